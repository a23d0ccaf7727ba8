/*
 * Draws a vertical progress bar as a scene2d actor: a nine-patch background stretched around the
 * actor's bounds plus padding, and a fill whose height eases toward level times unitSize. setLevel
 * only records the new target and the starting height, and draw then moves the height 3 units per
 * call, so the animation advances per frame rather than per second. The bonus value is only stored
 * for callers and does not affect drawing.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;

public class ProgressBar2 extends Actor {

	float unitSize;
	float displayedSize;
	Drawable emptyDrawable = new NinePatchDrawable(GameController.game.assets.progressBackground);
	Drawable fillDrawable = new NinePatchDrawable(GameController.game.assets.progressFill);
	float padding = 0f;
	boolean increasing = true;
	private int level = 0;
	
	private int bonus = 0;
	
	public void reset() {
		setBonus(0);
		setLevel(0);
	}
	
	public void setBonus(int value) {
		this.bonus = value;
	}
	
	public int getBonus() {
		return this.bonus;
	}
	
	/**
	 * Starts the animation from the old level's height, so going from level 0 to 2 with unitSize
	 * 10 grows 0, 3, 6 up to 18, then 21 is clamped to 20.
	 */
	public void setLevel(int level) {
		this.displayedSize = (float)this.level * unitSize;
		this.increasing = level > this.level;
		this.level = level;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float alpha) {

		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * alpha);

		emptyDrawable.draw(batch, getX() - padding, getY() - padding,
				getWidth() + padding * 2f, getHeight() + padding * 2f);

		// animate the fill towards the target height, 3 units per frame
		if (displayedSize != (float) level * unitSize) {

			if (increasing) {
				displayedSize += 3;
				if (displayedSize > (float) level * unitSize) {
					displayedSize = (float) level * unitSize;
				}
			} else {
				displayedSize -= 3;
				if (displayedSize < (float) level * unitSize) {
					displayedSize = (float) level * unitSize;
				}
			}

			if (displayedSize > 3) {
				fillDrawable.draw(batch, getX(), getY(), getWidth(),
						displayedSize);
			}
		} else {
			if (this.level > 0) {
				fillDrawable.draw(batch, getX(), getY(), getWidth(),
						((float) level) * unitSize);
			}
		}
	}
}
