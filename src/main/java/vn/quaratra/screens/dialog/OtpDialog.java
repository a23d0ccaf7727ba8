/*
 * Dialog for a one-time-password step described by a RequireAuthenOTP. setupDialog builds a
 * content panel with a message, an optional image loaded from the request data, an optional
 * read-only row showing the secret key, an input field and buttons chosen by the OTP type.
 * layoutContent then positions them and puts the panel into the content table, and checkClipboard
 * sets up the paste handling. The constructor calls these in that order because layout reads the
 * actors that setupDialog creates. Submitting from the input field and pressing the confirm button
 * both go through the same SendRequestListener.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.activeOTP.RequireAuthenOTP;

import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.ImageService;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

public class OtpDialog extends CloseableDialog {

	/**
	 * A quarter margin on viewports 480 wide or less, otherwise half: with margin 16 that is 4 or
	 * 8.
	 */
	private static final float PADDING = AbstractScreen.VIEWPORT_WIDTH <= 480 ? ScreenMetrics.margin / 4
			: ScreenMetrics.margin / 2;

	private ClipGroup contentPanel, infoPanel;
	private Label messageLabel;
	private Label fieldLabel;
	FilteredTextField otpField;
	private Table formTable;
	private TextButton confirmButton, cancelButton;
	TextButton resendButton;
	ImageButton pasteButton;
	private Label pasteHintLabel;
	FilteredTextField pasteField;
	private Image qrImage;
	private final String dialogName = "CopyPasteDialogWithCloseButton";
	/**
	 * The callbacks are built by field initialisers, which run before the constructor body, so
	 * setupDialog can hand them to widgets.
	 */
	private ActionCallback pasteAction = new SendRequestListener(this);
	private ActionCallback cancelAction = new CloseAction(this);
	private ActionCallback resendAction = new ResendCodeAction(this);
	VisibilityListener imageCallback = new ResultCallback(this);
	private ActionCallback copyAction = new SubmitAction(this);
	/**
	 * The request driving which widgets exist; package-private so the helper listeners can read
	 * it.
	 */
	RequireAuthenOTP otp;

	public OtpDialog(RequireAuthenOTP otp) {
		super(MessageText.getText(223), true);

		this.otp = otp;

		// Three fifths of the width and two fifths of the height plus one cell: 800 x 480 with
		// cellSize 40 gives 480 x 232.
		setSize(AbstractScreen.VIEWPORT_WIDTH * 3 / 5, AbstractScreen.VIEWPORT_HEIGHT * 2 / 5 + ScreenMetrics.cellSize);
		setupDialog();
		layoutContent();
		checkClipboard();
	}

	private void setupDialog() {

		contentPanel = new ClipGroup();
		contentPanel.setSize(getWidth(), getHeight());
		contentPanel.setPosition(getRight(), 0);
		addActor(contentPanel);

		messageLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,
				MessageText.getText(1335), Align.left);

		// With request data the message takes two thirds of the width, leaving room for the image
		// on its right: panel 480 and PADDING 8 give 312 instead of 472.
		if (!Utils.isEmpty(otp.getData())) {
			messageLabel.setWidth((contentPanel.getWidth() / 1.5f) - PADDING);
		} else {
			messageLabel.setWidth(contentPanel.getWidth() - PADDING);
		}

		messageLabel.setHeight(ScreenMetrics.cellSize);
		messageLabel.setWrap(true);

		infoPanel = new ClipGroup();
		// Twice the message height, so the image and the message are both centred in it.
		infoPanel.setSize(contentPanel.getWidth() - PADDING * 2, messageLabel.getHeight() * 2);
		infoPanel.addActor(messageLabel);

		if (!Utils.isEmpty(otp.getData())) {
			qrImage = new Image();
			qrImage.setSize(ScreenMetrics.buttonHeight, ScreenMetrics.buttonHeight);
			// The drawable comes from getWebImage with imageCallback; refreshImage later swaps it
			// for getCachedOrWebImage's result.
			qrImage.setDrawable(new TextureRegionDrawable(ImageService.getWebImage(otp.getData(), imageCallback)));
			qrImage.setX(messageLabel.getRight() + (PADDING * 3));
			qrImage.setY((infoPanel.getHeight() / 2) - (qrImage.getHeight() / 2));
			qrImage.addListener(new ImageTapListener(this));
			infoPanel.addActor(qrImage);
		}

		fieldLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE,
				MessageText.getText(1341) + ":", Align.left);

		otpField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font,
				FilteredTextField.InputType.any, MessageText.getText(210), "");
		// Disabled so the secret key is shown read-only, drawn in yellow.
		otpField.setDisabled(true);
		otpField.getStyle().disabledFontColor = Color.YELLOW;

		pasteField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font,
				FilteredTextField.InputType.any, MessageText.getText(1342), "");
		pasteField.getStyle().disabledFontColor = Color.YELLOW;
		// The same action as the confirm button, so submitting from the field and from the button
		// behave alike.
		pasteField.listener = pasteAction;

		pasteHintLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE,
				MessageText.getText(1326));
		// Hidden until onPasted.
		pasteHintLabel.setVisible(false);

		pasteButton = UiFactory.createImageButton(GameController.game.assets.closeIcon,
				copyAction);
		pasteButton.setTouchable(Touchable.enabled);

		formTable = new Table();
		formTable.setSize(contentPanel.getWidth() - PADDING * 2, ScreenMetrics.headerHeight);
		// The secret-key row appears only when the request carries a key; the input field always
		// follows, spanning six columns at full dialog width.
		if (!Utils.isEmpty(otp.getSecretKey())) {
			formTable.add(fieldLabel).left();
			formTable.add(otpField).width(getWidth() / 2f).padLeft(PADDING).left();
			formTable.add(pasteButton).padLeft(PADDING);
			formTable.add(pasteHintLabel);
			formTable.row();
		}
		formTable.add(pasteField).width(getWidth()).colspan(6).padTop(PADDING / 2);

		confirmButton = UiFactory.createPrimaryButton(GameController.game.assets.buttonSkin,
				MessageText.getText(1333), pasteAction);
		confirmButton.setWidth((contentPanel.getWidth() / 2) - (PADDING * 2));

		cancelButton = UiFactory.createSecondaryButton(GameController.game.assets.buttonSkin,
				MessageText.getText(50), cancelAction);
		cancelButton.setWidth((contentPanel.getWidth() / 2) - (PADDING * 2));

		resendButton = UiFactory.createTextButton(GameController.game.assets.buttonSkin,
				MessageText.getText(1356), resendAction);
		resendButton.setWidth((contentPanel.getWidth() / 2) - (PADDING * 2));

		contentPanel.addActor(infoPanel);
		contentPanel.addActor(formTable);

		contentPanel.addActor(confirmButton);

		// Types 2 and 3 get a resend button, any other type but 1 gets cancel, and type 1 gets
		// only confirm.
		if (otp.getTypeOTP() == 2 || otp.getTypeOTP() == 3) {
			contentPanel.addActor(resendButton);

			// java.util.Timer runs CountdownTask2 on its own background thread, at once and then
			// every 1000 ms, and the task receives the timer itself.
			Timer t = new Timer();
			t.schedule(new CountdownTask2(this, t), 0, 1000);
		} else if (otp.getTypeOTP() != 1) {
			contentPanel.addActor(cancelButton);
		}

		// A non-empty description replaces the default message text.
		if (!Utils.isEmpty(otp.getDesc())) {
			messageLabel.setText(otp.getDesc());
		}

		if (!Utils.isEmpty(otp.getSecretKey())) {
			otpField.setText(otp.getSecretKey());
		}
	}

	/**
	 * Shows the hint and stops the button taking touches so it cannot be pressed again.
	 */
	final void onPasted() {
		pasteHintLabel.setVisible(true);
		pasteButton.setTouchable(Touchable.disabled);
	}

	public void checkClipboard() {
		// Outside Android the hint shows at once if the platform's getLocale value equals
		// otpField's text; on Android a SubmitListener is registered with the platform instead.
		if (Gdx.app.getType() != Application.ApplicationType.Android) {
			if (!Utils.isEmpty(Platform.instance.getLocale())) {
				if (Platform.instance.getLocale().equals(otpField.getText().toString())) {
					onPasted();
				}
			}
		} else {

			SubmitListener pasteListener = new SubmitListener(this);

			Platform.instance.setListener(pasteListener);
		}
	}

	private void layoutContent() {

		messageLabel.setPosition(PADDING / 2, (infoPanel.getHeight() / 2) - (messageLabel.getHeight() / 2));
		// Panels stack top-down: the info panel at the top, the form PADDING below it, and the
		// buttons along the bottom.
		infoPanel.setPosition(PADDING, getTop() - infoPanel.getHeight());
		formTable.setPosition(PADDING, infoPanel.getY() - PADDING - formTable.getHeight());
		confirmButton.setPosition(PADDING, getY() - PADDING / 2);
		// Cancel and resend share the slot right of confirm; setupDialog adds at most one of them.
		cancelButton.setPosition(confirmButton.getRight() + PADDING * 2, getY() - PADDING / 2);
		if (otp.getTypeOTP() == 2 || otp.getTypeOTP() == 3) {
			resendButton.setPosition(confirmButton.getRight() + PADDING * 2, getY() - PADDING / 2);
		}

		if (otp.getTypeOTP() == 1) {
			// Type 1 has no second button, so confirm is centred; cancelButton's width equals
			// confirm's, since both are half the panel less two paddings.
			confirmButton.setPosition((getWidth() - cancelButton.getWidth())/2, getY() - PADDING / 2);
		}

		Table contentTable = getContentTable();
		contentTable.defaults().fillY().center()
				.padBottom(AbstractScreen.VIEWPORT_HEIGHT == 240 ? 0.0F : 5.0F);
		contentTable.add(contentPanel).width(contentPanel.getWidth());
	}

	public void refreshImage() {
		// Non-empty data is also the condition under which setupDialog created the image, so it
		// exists here.
		if(!Utils.isEmpty(otp.getData())) {
			qrImage.setDrawable(new TextureRegionDrawable(ImageService.getCachedOrWebImage(otp.getData(), imageCallback)));
		}
	}
}
