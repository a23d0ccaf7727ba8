/*
 * Shows a texture region that may arrive after it is asked for. It draws an optional blank
 * background behind the region and a spinning indicator while the loading flag is set. loadTexture
 * asks ImageService for the region and passes a TextureLoadCallback, which later feeds the
 * delivered region back into setRegion. setRegion clears the loading flag on every call, so
 * loadTexture sets it again when the returned region is the placeholder. The ImageClickListener
 * added in the constructor dims the image while pressed and forwards clicks to clickListener.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public class AsyncRegionImage extends Image {
	private TextureRegion region;
	public Object data;

	public AsyncRegionImage() {
		this.addListener(new ImageClickListener(this));
	}

	/**
	 * The shared blank region counts as no image, as null does: both leave region and the drawable
	 * null, so only the background is drawn. The invalidate and layout calls then fit the new
	 * drawable to the actor.
	 */
	protected void setRegion(TextureRegion region) {
		if (region != null
				&& region != GameController.game.assets.blankTexture.getRegion())
			this.region = region;
		else
			this.region = null;

		setDrawable(this.region != null ? new TextureRegionDrawable(this.region)
				: null);
		invalidate();
		layout();
		
		loading = false;
	}

	private boolean loading;
	private final VisibilityListener loadCallback = new TextureLoadCallback(this);
	private float spinnerAngle = 0f;
	public void loadTexture(String imageUrl) {
		if (imageUrl != null) {

			loading = true;
			
			// The blank region is passed as the fallback, and whatever comes back is shown at
			// once. The callback may replace it later through setRegion.
			TextureRegion region = ImageService.getWebImage(GameController.game.assets.blankTexture.getRegion(), imageUrl,
					loadCallback);
			setRegion(region);
			
			if(region == ImageService.getPlaceholderRegion()) 
				loading = true;
		}
	}

	/**
	 * When true, the blank region is stretched over the whole actor, with its rotation and scale,
	 * before the image is drawn.
	 */
	public boolean drawBackground = true;
	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(drawBackground) {
			TextureRegion bgRegion =  GameController.game.assets.blankTexture.getRegion();
			batch.draw(bgRegion, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
		super.draw(batch, parentAlpha);
		if(loading) {
			
			// The spinner turns 5 degrees per draw call, wrapping after 72 frames. It is centred
			// on the actor: a 100x100 actor with a 32x32 spinner draws it at x+34, y+34.
			spinnerAngle += 5f;
			spinnerAngle %= 360;
			TextureRegion region = GameController.game.assets.spinnerRegion;
			float spinnerHeight = region.getRegionHeight();
			float spinnerWidth = region.getRegionWidth();
			batch.draw( region,
					getX() + getWidth() / 2 - spinnerWidth/2,
					getY() + getHeight() / 2 - spinnerHeight/2, getOriginX(),
					getOriginY(), spinnerWidth, spinnerHeight, getScaleX(),
					getScaleY(), getRotation() + spinnerAngle);
		}
	}

	public ActionCallback clickListener;
}
