/*
 * Dialog that stacks a title, an image loaded from a URL and an accent-coloured description, each
 * centred. setContent sets the texts and asks the image service for the picture, and
 * ImagePreviewListener replaces the placeholder when the picture arrives. It does so only while
 * selectedIndex matches index, which is the case when the picture was not ready at request time.
 */
package vn.quaratra.dialog.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

/**
 * Simple dialog showing two texts and an image.
 */
public class ImageDialog extends CloseableDialog {
	int index;
	private Label titleLabel;
	private Label descLabel;
	private Image imageView;
	/**
	 * Set to index when the requested image was still a placeholder and to -1 when it was ready,
	 * so that ImagePreviewListener reacts only in the first case.
	 */
	int selectedIndex;
	private final TextureRegionDrawable drawable;
	private final VisibilityListener previewListener;

	public ImageDialog() {
		super(MessageText.getText(984), true);
		this.drawable = new TextureRegionDrawable();
		this.previewListener = new ImagePreviewListener(this);
		setupDialog();
	}

	/**
	 * padding is an int, so the divisions below truncate: a margin of 7 gives a top padding of 3
	 * for the title and image and 1 for the description.
	 */
	private void setupDialog() {
		int padding = ScreenMetrics.margin;

		titleLabel = UiFactory.createLabel(GameController.game.assets.labelFont, "");
		descLabel = UiFactory.createLabel(GameController.game.assets.labelFont, ScreenMetrics.colorAccent, "");
		imageView = new Image(ImageService.getPlaceholderRegion());
		imageView.setScaling(Scaling.fit);

		this.getContentTable().defaults();
		this.getContentTable().add(titleLabel).center().padTop(padding / 2).padLeft(padding).padRight(padding);
		this.getContentTable().row();
		this.getContentTable().add(imageView).center().padTop(padding / 2).padLeft(padding).padRight(padding);
		this.getContentTable().row();
		this.getContentTable().add(descLabel).center().padTop(padding / 5).padLeft(padding).padRight(padding);
		this.getContentTable().row();
		this.getContentTable().row();
	}

	public void setContent(int index, String title, String imageUrl, String description, boolean keepSelection) {
		this.index = index;
		titleLabel.setText(title);
		descLabel.setText(description);

		TextureRegion preview = ImageService.getWebImage(imageUrl, this.previewListener);

		// Comparing by identity with the placeholder region is how a not-yet-loaded image is
		// detected; the loader then calls previewListener later.
		if (preview == ImageService.getPlaceholderRegion())
			selectedIndex = index;
		else
			selectedIndex = -1;

		this.setPreview(preview);
	}

	void setPreview(TextureRegion region) {
		this.drawable.setRegion(region);
		this.imageView.setDrawable(this.drawable);
	}
}
