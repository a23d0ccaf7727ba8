/*
 * A clipped Table that paints a nine-patch frame inset by 2 pixels and a full-size overlay. When a
 * marker is set and selectedIndex is not -1, it also draws the marker at markerX/markerY, rotated
 * by rotation, all before its own children. Each setter stores its value and re-runs layout.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import vn.quaririx.iwin.GameController;

public class FramedTable extends Table {
	/**
	 * These are built when the class loads, so GameController.game.assets must already hold the patches and
	 * texture.
	 */
	private static final NinePatchDrawable frameDrawable = new NinePatchDrawable(GameController.game.assets.framePatch);
	private static final NinePatchDrawable markerBackground = new NinePatchDrawable(GameController.game.assets.overlayPatch);
	private static final TextureRegion markerRegion = new TextureRegion(GameController.game.assets.markerTexture);
	public int selectedIndex;
	private Drawable background;
	private Drawable overlay;
	public int rotation;
	private int padding = 0;
	private TextureRegion marker;
	public int markerY;
	public int markerX;

	public FramedTable(float width, float height, int orientation) {
		this.setSize(width, height);
		this.setClip(true);
		background = frameDrawable;
		overlay = markerBackground;
		// With no marker, none is drawn until setSkins supplies one.
		marker = null;

	}

	public void setSkins(Drawable frame, TextureRegion marker, Drawable overlay) {
		background = frame;
		this.overlay = overlay;
		this.marker = marker;

		layout();
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
		layout();
	}

	public void setPadding(int padding) {
		this.padding = padding;
		layout();
	}

	public void layout() {
		super.layout();
	}

	public void draw(Batch batch, float alpha) {
		// The table's colour tints the frame, overlay and marker alike.
		batch.setColor(getColor());

		if (background != null) {
			// Example: width 200 at scale 1 draws from x + 2 with width 196, leaving 2 pixels on
			// each side.
			background.draw(batch, getX() + (1 * 2), getY() + (1 * 2), (getWidth() - (1 * 4)) * getScaleX(), (getHeight() - (1 * 4)) * getScaleY());
		}

		if (overlay != null) {
			overlay.draw(batch, getX(), getY(), getWidth() * getScaleX(), getHeight() * getScaleY());
		}
		if (selectedIndex != -1 && marker != null) {

			// The origin adds half the scaled marker size, so with a zero table origin the
			// rotation, in degrees, turns about the marker's centre. The scale arguments stay 1
			// because the size is already scaled.
			batch.draw(marker, (getX() + markerX * getScaleX()), (getY() + markerY * getScaleY()), getOriginX() + ((marker.getRegionWidth() * getScaleX()) / 2), getOriginY()
					+ ((marker.getRegionHeight() * getScaleY()) / 2), marker.getRegionWidth() * getScaleX(), marker.getRegionHeight() * getScaleY(), 1f, 1f,
					rotation);
		}
		// Children are drawn last, on top of frame, overlay and marker.
		super.draw(batch, alpha);
	}
}
