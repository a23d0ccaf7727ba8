/*
 * Shows a TextureRegion inside a circle. update draws a filled circle inset by borderWidth, and
 * draw2 fits the region into a square of the same diameter, centred on the actor. PressListener
 * drives setState, which scales the actor to 0.9 about its centre while touched, and a tap goes
 * through clickHandler to clickListener. The actor owns its ShapeRenderer: it is disposed when the
 * actor leaves its stage or is cleared, and recreated when the actor joins a stage again.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

/**
 * Image clipped to a circle; shrinks slightly while pressed.
 */
public class CircularImage extends StencilMaskActor {

	private IconButton.ButtonState	state						= IconButton.ButtonState.up;
	public ActionCallback		clickListener;
	/**
	 * Plays the click sound and forwards taps from PressListener to clickListener.
	 */
	final ActionCallback		clickHandler				= new ClickHandler(this);
	private boolean				pressed;

	public void setRegion(TextureRegion textureRegion) {
		this.region = textureRegion;
	}

	public void setScaling(Scaling scaling) {
		if (scaling != null) {
			this.scaling = scaling;
		}
	}

	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}


	protected TextureRegion region;
	protected Scaling scaling = Scaling.fill;

	protected float borderWidth = 5;
	protected ShapeRenderer shapeRenderer2;

	protected Vector2 tempSize;


	public CircularImage() {
		initialize();
	}

	private void initialize() {
		// Smaller screens get a thinner border; this overrides the field's initial 5.
		if (AbstractScreen.VIEWPORT_HEIGHT >= 640) {
			borderWidth = 5;
		} else {
			borderWidth = 3;
		}
		shapeRenderer2 = new ShapeRenderer();
		tempSize = new Vector2();

		addListener(new PressListener(this));
	}

	@Override
	public void update() {
		if (getStage() == null || shapeRenderer2 == null) {
			return;
		}
		shapeRenderer2.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer2.setProjectionMatrix(getStage().getBatch().getProjectionMatrix());
		shapeRenderer2.setTransformMatrix(getStage().getBatch().getTransformMatrix());
		shapeRenderer2.setColor(Color.RED);

		// Uses the scaled size, so the circle shrinks with the 0.9 press scale; the centre stays
		// put because setState places the origin at the actor's centre.
		int radius = Math.round(Math.min(getWidth() * getScaleX(), getHeight() * getScaleY()) / 2);
		shapeRenderer2.circle(getX() + getWidth() / 2, getY() + getHeight() / 2, radius - borderWidth, 100);
		shapeRenderer2.end();
	}

	@Override
	public void draw2(Batch batch, float parentAlpha) {
		if (region == null) {
			return;
		}

		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();
		float originX = getOriginX();
		float originY = getOriginY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		int radius = Math.round(Math.min(width, height) / 2);
		// Example: a 100x80 actor with borderWidth 5 gives radius 40 and a 70x70 box; Scaling.fill
		// turns a 200x100 region into 140x70, which overflows sideways.
		tempSize.set(scaling.apply(region.getRegionWidth(), region.getRegionHeight(), (radius - borderWidth) * 2, (radius - borderWidth) * 2));
		float rotation = getRotation();
		float imageWidth = tempSize.x;
		float imageHeight = tempSize.y;
		// These offsets centre the image, here (50 - 70, 40 - 35) = (-20, 5); subtracting them
		// from the origin keeps rotation and scale pivoting on the actor's own origin.
		float centerX = width / 2 - imageWidth / 2;
		float centerY = height / 2 - imageHeight / 2;
		batch.draw(region, x + centerX, y + centerY, originX - centerX, originY - centerY, imageWidth, imageHeight, scaleX, scaleY, rotation);

	}

	@Override
	public void drawOverlay(Batch batch, float parentAlpha) {
	}

	public boolean isPressed() {
		return pressed;
	}

	void setState(IconButton.ButtonState state) {
		this.state = state;

		float scale = 1;
		// disabled keeps scale 1 and only lowers alpha to 0.7; up also keeps scale 1.
		switch (state) {
			case down:
				scale = 0.9f;
				break;
			case disabled:
				getColor().a = .7f;
				break;
		}

		setOrigin(getWidth() / 2, getHeight() / 2);
		setScale(scale);
	}

	@Override
	public void clear() {
		Gdx.app.log("CircularImage", "Clear in circleImage");
		// After disposal update returns early, so the circle is not drawn until the actor is added to a stage again.
		if (shapeRenderer2 != null) {
			shapeRenderer2.dispose();
			shapeRenderer2 = null;
		}
		super.clear();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Leaving a stage disposes the renderer, and joining one creates it when missing,
		// including after clear.
		if (stage == null) {
			if (shapeRenderer2 != null) {
				shapeRenderer2.dispose();
				shapeRenderer2 = null;
			}
		} else if (shapeRenderer2 == null) {
			shapeRenderer2 = new ShapeRenderer();
		}
	}

}
