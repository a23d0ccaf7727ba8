/*
 * Loading spinner that turns 10 degrees around its centre on each draw, wrapping from 360 to 0, so
 * one full turn takes 36 draws and its speed follows the frame rate.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;

public class RotatingImage extends Image {
	float rotation = 0;

	public RotatingImage() {
		super(GameController.game.assets.loadingSpinner);
		// set center so that we rotate around center
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
	    rotation += 10;
		if (rotation >= 360) {
			rotation = 0;
		}
        
        setRotation(rotation);
		super.draw(batch, parentAlpha);
	}
}
