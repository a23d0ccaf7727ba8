/*
 * A libGDX actor that draws a countdown timer as a trail of round dots whose length shrinks as
 * time passes while its tint shifts from green through yellow to red. Shape 1 draws a horizontal
 * bar, shape 2 a vertical bar, and shape 0 traces the actor's rectangle outline starting from top
 * center. Each draw call works out the remaining length from the wall clock, then walks a
 * turtle-style pen (position and angle) to stamp dots along integer line steps. A caller sets a
 * positive duration with setDuration or startFor before start; when time runs out, stop hides the
 * actor and notifies the listener.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.TimeUtils;
import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

public class CountdownTrail extends Actor {
	public Vector2 position;
    private float remaining;
    /**
     * Leg lengths for shape 0 in drawing order; legs 0..segmentIndex are drawn, the last one only
     * partly.
     */
    private float[] segments;
    private int segmentIndex;
    private float totalLength;
    /**
     * Pen heading in radians, shared by setAngle, turnBy and drawAlongAngle.
     */
    private double angle = 0;
    private long duration;
    public long startTime;
    public long elapsed;
    private boolean running;
    public ActionCallback listener;
    private float red;
    private float green;
    private float blue;
    private Drawable background;
    private int padding;
    private int dotSize;
    private int radius;
    private int shape;
    private boolean playTickSound;
    private boolean warned;
    /**
     * Shared by every instance; the first constructor creates it.
     */
    public static Texture dotTexture = null;
    
    public CountdownTrail (int dotSize, int w, int h, int shape) {
        if (dotTexture == null) createDotTexture();
        
        this.dotSize = dotSize;
        this.shape = shape;
        radius = dotSize / 2;
        setSize(w, h);
        this.position = new Vector2();
        // Uses the size set just above; call updateLayout again after resizing.
        updateLayout(1);
    }

	public void updateLayout (int padding) {
		this.padding = padding;
		switch (shape) {
		case 1:
			// Dots are centered on path points, so a full dotSize (a radius at each end) and
			// padding on both sides come off the path. Width 200, dotSize 10, padding 1 gives 188.
			totalLength = MathUtils.roundPositive(getWidth()) - dotSize - padding * 2;
			break;
		case 2:
			totalLength = MathUtils.roundPositive(getHeight()) - dotSize - padding * 2;
			break;
		case 0:
			// Legs run from top center to the left corner, down the left side, along the bottom,
			// up the right side, then back to center. For 200x100 with dotSize 10 and padding 1
			// they are 94, 88, 188, 88 and 94, for a total of 552.
			segments = new float[] {
				MathUtils.roundPositive(getWidth()) / 2 - radius - padding,
				MathUtils.roundPositive(getHeight()) - dotSize - padding * 2,
				MathUtils.roundPositive(getWidth()) - dotSize - padding * 2,
				MathUtils.roundPositive(getHeight()) - dotSize - padding * 2,
				MathUtils.roundPositive(getWidth()) / 2 - radius - padding
			};
			
			totalLength = 0;
			for (int i = 0; i < segments.length; i++)
				totalLength += segments[i];
			break;
		default:
			break;
		}
	}
	
	public void setDuration (long duration) {
		this.duration = duration;
		
		reset();
	}
	
	public void startFor (long duration) {
		setDuration(duration);
		start();
	}

    private void reset() {
    	red = 0;
    	green = 1;
    	blue = 0;
    	// A fresh outline starts with every leg visible.
    	if (shape == 0 && segments != null)
    		segmentIndex = segments.length - 1;
    	else segmentIndex = 0;
    	warned = false;
    }

    protected void drawBackground (Batch batch, float parentAlpha) {
    	if (background != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
    }
    
    // ve phan duong con lai theo thoi gian, mau chuyen tu xanh sang do

	@Override
	public void draw (Batch batch, float parentAlpha) {
		drawBackground(batch, parentAlpha);
		if (running) {
			// Taking elapsed time from the clock rather than frame deltas keeps the trail in step
			// with real time when frames drop.
			elapsed = TimeUtils.millis() - startTime;
			
			// With duration 10000, elapsed 2500 and total 552, x is 138 and remaining is 414.
			float x = elapsed * totalLength / duration;
			remaining = totalLength - x;
			
			float hpt = totalLength / 2f;
			// Red climbs from 0 to 1 over the first half of the path, then green falls from 1 to 0
			// over the second half. At x=138 of 552, red is 0.5.
			if (red < 1) {
				red = x / hpt;
			} else {
				red = 1;
				if (green > 0)
					green = remaining / hpt;
			}
			
			// Integer division makes this true from 3999 down to 3000 ms left; warned keeps the
			// sound to a single play.
			if (playTickSound && (int)((duration - elapsed) / 1000L) == 3 && !warned) {
				warned = true;
				GameController.playSound(SoundEffect.DONG_HO_DEM_NGUOC);
			}
			
			// The copy lets the batch tint be restored after drawing.
			Color color = batch.getColor().cpy();
			batch.setColor(red, green, blue, color.a * parentAlpha);
			
			switch (shape) {
			case 1:
				moveTo(MathUtils.roundPositive(getX()) + padding + radius, MathUtils.roundPositive(getY() + getHeight() / 2f));
				setAngle(0);
				drawAlongAngle(batch, remaining);
				break;
			case 2:
				moveTo(MathUtils.roundPositive(getX() + getWidth() / 2f), MathUtils.roundPositive(getY()) + radius + padding);
				setAngle(90);
				drawAlongAngle(batch, remaining);
				break;
			case 0:
				// Subtracting the fully drawn earlier legs leaves the length of the current leg.
				// With remaining 414 and index 4, this gives 414-458=-44, so the index drops to 3,
				// and the next frame gets 44.
				int now = MathUtils.roundPositive(remaining);
				
				for (int i = segmentIndex - 1; i >=0 ; i--) {
					now -= segments[i];
				}
				
				// Turning by -90 adds 90°, so the pen goes left, down, right, up, left.
				moveTo(MathUtils.roundPositive(getX() + getWidth() / 2f), MathUtils.roundPositive(getY() + getHeight()) - radius - padding);
				setAngle(180);
				for (int i = 0; i <= segmentIndex; i++) {
					if (i < segmentIndex) { drawAlongAngle(batch, segments[i]); turnBy(-90); }
					else {
						drawAlongAngle(batch, now);
						if (now <= 0)
							segmentIndex--;
					}
				}
				break;
			default:
				break;
			}
			
			
			batch.setColor(color);
			
			// Kiem tra case het thoi gian
			if (elapsed >= duration)
				stop();
		}
	}

	public void start () {
		// A non-positive duration leaves the timer idle.
		if (duration > 0) {
			running = true;
			startTime = TimeUtils.millis();
			
			setVisible(true);
		}
	}

	public void stop () {
		running = false;
		reset();
		setVisible(false);
		// Runs on every stop, manual or timed.
		if (listener != null)
			listener.actionPerformed(0);
	}

    public static void createDotTexture() {
    	// The circle is white so the batch color can tint it.
    	Pixmap pixmap = new Pixmap(25, 25, Pixmap.Format.RGBA8888);
    	pixmap.setColor(Color.WHITE);
    	pixmap.fillCircle(13, 13, 12);

    	dotTexture = new Texture(pixmap);
    	dotTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	pixmap.dispose();
    }
    
    // line drawing
    private final void drawDot(Batch batch, int x, int y) {
    	// Centers the dot on (x, y).
    	batch.draw(dotTexture, x - radius, y - radius, dotSize, dotSize);
	}
    
    // ve canh theo nguyen tac BRESENHAM
    private final void drawLine(Batch batch, int x1, int y1, int x2, int y2) {
    	int dx, dy;
    	int xinc, yinc, cumul, x, y;
    	x = x1;
    	y = y1;
    	
    	xinc = x1 < x2 ? 1 : -1;
    	yinc = y1 < y2 ? 1 : -1;
    	
    	if (x1 == x2) { // thang dung
    		while (y != y2) {
    			drawDot(batch, x, y);
    			y += yinc;
    		}
    	} else if (y1 == y2) { // thang ngang
    		while (x != x2) {
    			drawDot(batch, x, y);
    			x += xinc;
    		}
    	} else { // duong xien
    		if (Math.abs(x2 - x1) >= Math.abs(y2 - y1)) { // truc hoanh
    			dx = Math.abs(x2 - x1);
    			dy = Math.abs(y2 - y1);
    			// Error term for the major-axis step: m1 keeps the minor coordinate and m2
    			// advances it.
    			cumul = -(dy << 1) + dx;
    			int m1 = (- ( dy << 1));
    			int m2 = ((dx << 1) - ( dy << 1));
    			
    			while (x != x2) {
    				drawDot(batch, x, y);
    				if (cumul >= 0) {
    					cumul += m1;
    				} else {
    					cumul += m2;
    					y += yinc;
    				}
    				x += xinc;
    			}
    		} else { // truc tung
    			dx = Math.abs(x2 - x1);
    			dy = Math.abs(y2 - y1);
    			cumul = -(dx << 1) + dy;
    			int m1 = (- ( dx << 1));
    			int m2 = ((dy << 1) - ( dx << 1));
    			
    			while (y != y2) {
    				drawDot(batch, x, y);
    				if (cumul >= 0)
    					cumul += m1;
    				else {
    					cumul += m2;
    					x += xinc;
    				}
    				y += yinc;
    			}
    		}
    	}
    }

    private final void moveTo(int x, int y) {
    	// don't have to "draw" a shiet
    	position.x = x;
    	position.y = y;
    }
    
    private final void drawLineTo(Batch batch, int x2, int y2) {
    	drawLine(batch, MathUtils.roundPositive(position.x), MathUtils.roundPositive(position.y), x2, y2);
    	moveTo(x2, y2);
    }
    
    private final void drawAlongAngle(Batch batch, double length) {
    	// Negative lengths draw nothing.
    	double x2 = position.x + Math.max(length, 0) * Math.cos(angle);
    	double y2 = position.y + Math.max(length, 0) * Math.sin(angle);
    	drawLineTo(batch, roundToInt(x2), roundToInt(y2));
    }

    // degrees to radians
    private final void turnBy(double deg) {
    	angle -= 0.017453292519943295 * deg;
    }

    private final void setAngle(double deg) {
    	angle = 0.017453292519943295 * deg;
    }

    private final int roundToInt(double a) {
    	// Rounds half up for non-negative input.
    	return (int) (0.5 + a);
    }
}
