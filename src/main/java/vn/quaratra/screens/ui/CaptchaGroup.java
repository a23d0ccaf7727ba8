/*
 * A captcha input row that loads its own image. The refresh button calls refreshCaptcha, which
 * loads the image for captchaId through ImageService and clears the input. imageListener is handed
 * to the image service and calls loadImage again on both show and hide callbacks, so the drawable
 * is rebuilt from whatever getCachedOrWebImage returns at that moment. updateLayout places the
 * three children and must run after the width is set.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;

public class CaptchaGroup extends ClipGroup {
	public Image image;
	public FilteredTextField textField;
	public ImageButton refreshButton;

	public String captchaId;
	/**
	 * Tag passed to Gdx.app.log.
	 */
	private final String tag = "CaptchaGroupWinfree";
	public String hint = "";
	private float gapSize = ScreenMetrics.margin;

	/**
	 * Both listeners are built in field initializers, before the constructor's buildUi gives
	 * refreshListener to the button.
	 */
	private VisibilityListener imageListener = new CaptchaGroupImageListener(this);
	private ActionCallback refreshListener = new CaptchaGroupRefreshListener(this);

	public CaptchaGroup() {
		buildUi();
	}

	public void refreshCaptcha() {
		Gdx.app.log(tag, "refreshCaptcha");
		loadImage();
		textField.setText("");
	}

	/**
	 * Nothing happens while captchaId is null. Each call wraps the returned region in a new
	 * TextureRegionDrawable. The method is package-private so that the image listener can call it.
	 */
	final void loadImage() {
		if (captchaId != null) {
			image.setDrawable(new TextureRegionDrawable(ImageService.getCachedOrWebImage(captchaId, imageListener)));
		}
	}

	private void buildUi() {
		image = new Image(GameController.game.assets.captchaPlaceholder);
		textField = UiFactory.createTextField(Color.WHITE, GameController.game.assets.inputStyle, FilteredTextField.InputType.any, MessageText.getText(1250), "");
		textField.getStyle().background = GameController.game.assets.inputBackground;
		textField.getStyle().fontColor = Color.WHITE;
		textField.getStyle().font = GameController.game.assets.defaultFont;
		textField.setAlignment(Align.center);
		refreshButton = UiFactory.createImageButton(GameController.game.assets.refreshIcon, refreshListener);
		addActor(image);
		addActor(textField);
		addActor(refreshButton);
	}

	/**
	 * The height follows the image's preferred height, and the text field gets the remaining
	 * width. A width of 500 minus an image of 150, a button of 50 and a gap of 20 leaves 280. The
	 * image sits 1 px in from the top and bottom, with half the gap between neighbours, and the
	 * button is centred vertically.
	 */
	public void updateLayout() {
		setHeight(image.getPrefHeight());
		float textWidth = getWidth() - image.getWidth() - refreshButton.getWidth() - gapSize;

		image.setSize(image.getWidth(), getHeight() - 2);
		refreshButton.setSize(refreshButton.getPrefWidth(), refreshButton.getPrefHeight());
		textField.setSize(textWidth, getHeight());

		textField.setPosition(0, 0);
		image.setPosition(textField.getRight() + gapSize / 2, 1);
		refreshButton.setPosition(image.getRight() + gapSize / 2, getHeight() / 2 - refreshButton.getHeight() / 2);
	}
}
