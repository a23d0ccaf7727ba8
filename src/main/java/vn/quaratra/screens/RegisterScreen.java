/*
 * Builds and drives the registration form: email and nick fields with indicator buttons, a captcha
 * bar, and login and register buttons in a panel that slides in from the right. Field listeners
 * and server replies (onCheckEmail, onCheckNick, onCaptchaInfo, onCaptchaResult,
 * onRegisterResponse) update the shared emailValid and nickValid flags and the captcha bar.
 * updateSubmitButton enables registering only when both flags hold and captcha text is present.
 * Registering validates locally, then sends the captcha check; a code 0 result submits the captcha
 * bar and starts an iWin logout.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.captcha.CaptchaResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AvatarBadge;
import vn.quaratra.screens.ui.CaptchaBar;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.screens.ui.TappableButton;
import vn.quaratra.services.ImageService;
import vn.quaratra.services.SoundManager;
import vn.quaratra.services.TrackingService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class RegisterScreen extends BaseScreen
{
	/**
	 * Gap left between the panel's right edge and the screen edge after the slide-in. It is 0 when
	 * the screen is 480 wide or less, otherwise half a margin.
	 */
	private float panelOffset;
	private TextButton loginNickButton;
	private TappableButton backButton;
	/**
	 * Register button
	 */
	private TextButton registerButton;
	private TextButton infoLabel;
	private Label footerLabel;
	/**
	 * Title Label
	 */
	private Label titleLabel7;
	/**
	 * Email field
	 */
	FilteredTextField emailField;

	/**
	 * Password Field
	 */
	FilteredTextField passwordField;
	/**
	 * Password confirm field
	 */
	FilteredTextField rePasswordField;
	/**
	 * Captcha Validator
	 */
	public CaptchaBar captchaBox;
	/**
	 * Three hidden icon buttons. Index 1 sits beside the email field and index 0 beside the nick
	 * field; showEmailTip and showNickTip show them, and they are hidden again once the matching
	 * valid flag is true. Index 2 opens a timed tip through ShowTipListener.
	 */
	public ImageButton[] socialButtons;
	/**
	 * Text of the last nick tip. onCheckNick overwrites it with either the joined suggestions or
	 * the server message.
	 */
	public String message;
	/**
	 * Both tips start as invisible empty layers, so listeners can call remove() on them before any
	 * tip has been shown. showNickTip and showEmailTip replace them with new layers.
	 */
	public ModalLayer nickTip;
	public ModalLayer emailTip;
	PasswordRulePanel keyboardHelper;
	/**
	 * Panel logo
	 */
	private Image logo;
	/**
	 * Row of hint, info link and help labels
	 */
	private Table linkTable;
	private Label helpLabel;
	private Label hintLabel;
	/**
	 * Nickname
	 */
	FilteredTextField nickField;
	boolean captchaValid;
	/**
	 * Set only from server replies in onCheckNick and onCheckEmail. Both start false, so the
	 * register button stays disabled until each check has succeeded.
	 */
	public boolean nickValid;
	public boolean emailValid;
	Table leftPanel;
	private Table buttonRow;
	private Table backgroundTable;

	private AvatarBadge versionButton;
	/**
	 * Decides which social sign-out back() performs before leaving. It stays iwin unless
	 * setPlatform changes it.
	 */
	LoginType loginType = LoginType.iwin;
	private Label versionLabel;
	private Label noticeLabel;

	public RegisterScreen(IWinGame g)
	{
		super(g);
		background = new TextureRegionDrawable(
				GameController.game.assets.backgroundRegion);
		buildScreen();
	}

	/**
	 * Set the type of platform login is Iwin, Facebook or Google
	 *
	 * @param type
	 */
	public void setPlatform(LoginType type)
	{
		this.loginType = type;
	}

	public boolean loginNickVisible = false;

	/**
	 * Checks the nick and the password before registering
	 * @return
     */
	private boolean validateNick() {
        // The focused field's on-screen keyboard is closed before any buzz or dialog below.
        if (getKeyboardFocus() instanceof FilteredTextField) {
            FilteredTextField selectedTextfield = (FilteredTextField)getKeyboardFocus();
            selectedTextfield.getOnscreenKeyboard().show(false);
        }
        // getNick trims, so a nick made only of spaces counts as empty and fails here without a
        // dialog.
        if (getNick().length() == 0) {
            GameController.playSound(SoundManager.SoundEffect.BUZZ);
            return false;
        }

        // The password check is left to GameController.isUnlisted on the raw, untrimmed password.
        // A false result buzzes and shows an info dialog.
        if(!GameController.isUnlisted(getPassword())) {
            GameController.playSound(SoundManager.SoundEffect.BUZZ);
            DialogUtil.showInfoDialog(MessageText.getText(1136));
            return false;
        }

        return true;
    }

	/**
	 * Validates the input and sends the captcha check
	 */
	final void sendRegister() {
        // The captcha check is sent only after the local checks pass. It uses the id stored by the
        // last onCaptchaInfo and the text typed into the captcha bar.
        if(validateNick()) {
            NetworkService.checkCaptcha(captchaBox.captchaId, captchaBox.textField.getText());
        }
	}

	/**
	 * Uses the single listener slot of from, so its action opens the keyboard on to. Any later
	 * assignment to from.listener replaces this chaining.
	 */
	private static void chainFocus(FilteredTextField from,
			final FilteredTextField to) {
		from.listener = new ActionCallback() {
			@Override
			public void actionPerformed(Object data) {
				// moves input on to the next field
				to.showKeyboard();
			}
		};
	}

	/**
	 * These field initializers run after super(g) and before the constructor calls buildScreen, so
	 * the handlers exist when the buttons are built.
	 */
	private ActionCallback onRegisterAction = new RegisterClickListener(this);
	private ActionCallback onFacebookAction = new TogglePopupHandler(this);
	final ActionCallback confirmCallback = new FacebookLoginHandler(this);
	final ActionCallback retryCallback = new GoogleLoginHandler(this);
	private final ActionCallback onLoginAction = new LoginNickHandler(this);
	final ActionCallback closeCallback = new RegisterHandler(this);

	/**
	 * Builds the widgets and the layout of the screen
	 */
	public void buildScreen() {
		nickTip = new ModalLayer();
		nickTip.setVisible(false);
		emailTip = new ModalLayer();
		emailTip.setVisible(false);
		socialButtons = new ImageButton[3];
		message = MessageText.getText(102);
		socialButtons[0] = UiFactory.createImageButton(
				GameController.game.assets.iconButtonDrawable,
				onFacebookAction);
		socialButtons[0].setVisible(false);
		socialButtons[1] = UiFactory.createImageButton(
				GameController.game.assets.iconButtonDrawable, new SuggestionListUpdater(
						this));
		socialButtons[1].setVisible(false);
		socialButtons[2] = UiFactory.createImageButton(
				GameController.game.assets.iconButtonDrawable,
				new ShowTipListener(this));
		socialButtons[2].setVisible(false);
		captchaValid = true;

		keyboardHelper = new PasswordRulePanel(this);

		loginNickButton = UiFactory.createTextButton(
				GameController.game.assets.buttonStyle,
				MessageText.getText(1162),
				onLoginAction);
		loginNickButton.setName("btnLoginNick");
		registerButton = UiFactory.createTextButton(
				GameController.game.assets.buttonStyle,
				MessageText.getText(1168),
				onRegisterAction);
		registerButton.setName("btnRegisterNick");
		// Disabled from the start; only updateSubmitButton turns it on.
		registerButton.setDisabled(true);

		logo = new Image(GameController.game.assets.logoTexture);
		logo.setName("LogoIwin");

		int margin = ScreenMetrics.margin;

		// Centres the logo at two thirds of the width and raises it three margins above its
		// top-aligned spot. For example, width 800 and logo width 200 give x = 533.3 - 100 =
		// 433.3.
		logo.setPosition(getWidth() * 2 / 3 - logo.getWidth() / 2,
				getHeight() - logo.getHeight() + margin * 3);

		addContent(logo);

		nickField = UiFactory.createTextField(Color.BLACK,
				GameController.game.assets.font,
				FilteredTextField.InputType.any,
				MessageText.getText(210),
				"");
		nickField.getStyle().fontColor = Color.WHITE;
		nickField.setName("txtnick");
		nickField.setHeight(ScreenMetrics.rowHeight);
		// Edits re-check the nick through NickChangedListener, while losing focus triggers
		// connectIfNeeded through NickFocusListener.
		nickField.textChangeListener = new NickChangedListener(this);
		nickField.addListener(new NickFocusListener(this));
		emailField = UiFactory.createTextField(Color.BLACK,
				GameController.game.assets.font,
				FilteredTextField.InputType.any,
				MessageText.getText(1224),
				"");
		emailField.getStyle().fontColor = Color.WHITE;
		emailField.setName("txtEmail");
		emailField.setHeight(ScreenMetrics.rowHeight);
		emailField.textChangeListener = new EmailChangedListener(this);
		emailField.addListener(new SearchFieldFocusListener(this));
		// The email field's action moves typing on to the nick field.
		chainFocus(emailField, nickField);

		passwordField = UiFactory.createTextField(Color.BLACK,
				GameController.game.assets.font,
				FilteredTextField.InputType.password,
				MessageText.getText(268),
				"");
		passwordField.getStyle().fontColor = Color.WHITE;
		passwordField.setName("txtpass");
		passwordField.textChangeListener = new SuggestionUpdater(this);
		rePasswordField = UiFactory.createTextField(Color.BLACK,
				GameController.game.assets.font,
				FilteredTextField.InputType.password,
				MessageText.getText(284),
				"");
		rePasswordField.getStyle().fontColor = Color.WHITE;
		rePasswordField.setName("txtRePass");
		chainFocus(passwordField, rePasswordField);

		// Confirmation edits go to MatchIndicatorUpdater and its action goes to SubmitValidator,
		// so this field does not chain on to another field like passwordField does.
		rePasswordField.textChangeListener = new MatchIndicatorUpdater(this);
		rePasswordField.listener = new SubmitValidator(this);
		captchaBox = new CaptchaBar();
		captchaBox.textField.textChangeListener = new RefreshHandler(this);
		captchaBox.textField.listener = new ReloadHandler(this);

		titleLabel7 = UiFactory.createLabel(GameController.game.assets.labelStyle,
				"iWin Online");

		noticeLabel = UiFactory.createLabel(
				new NinePatchDrawable(GameController.game.assets.noticeBackground),
				GameController.game.assets.font, ScreenMetrics.colorDarkGray,
				"    " + MessageText.getText(703));
		noticeLabel.setAlignment(Align.left);

		// dropdown
		final SelectBoxEx.SelectBoxStyleEx selectStyle = new SelectBoxEx.SelectBoxStyleEx(
				GameController.game.assets.buttonStyle);
		selectStyle.background = new NinePatchDrawable(
				GameController.game.assets.selectBackground);
		selectStyle.scrollStyle.background = new NinePatchDrawable(
				GameController.game.assets.selectScrollBackground);
		selectStyle.listStyle.selection = new NinePatchDrawable(
				GameController.game.assets.selectSelection);
		selectStyle.unusedBackground = new NinePatchDrawable(
				GameController.game.assets.selectUnused);
		selectStyle.font = GameController.game.assets.font;
		selectStyle.fontColor = Color.DARK_GRAY;
		selectStyle.unusedInt = ScreenMetrics.cellGap;

		final NinePatchDrawable background = new NinePatchDrawable(
				GameController.game.assets.tableBackground);

		leftPanel = new Table();
		buttonRow = new Table();
		backgroundTable = new Table();
		backgroundTable.left();
		backgroundTable.setBackground(background);
		Image temp = new Image(GameController.game.assets.decorTexture);
		temp.setPosition(-margin, 0);
		contentGroup.addActor(temp);

		/* back button */
		backButton = TappableButton.createButton(
				MessageText.getText(1161),
				GameController.game.assets.font,
				Color.WHITE,
				ScreenMetrics.colorRed,
				new ShowPanelHandler(
						this));
		backButton.setPosition(ScreenMetrics.margin, ScreenMetrics.margin);
		addContent(backButton);
		backButton.setVisible(false);

		linkTable = new Table();
		hintLabel = UiFactory
				.createLabel(
						GameController.game.assets.font,
						ScreenMetrics.colorWhite,
						MessageText.getText(931));
		infoLabel = UiFactory
				.createTextButton(
						MessageText.getText(932),
						GameController.game.assets.font, Color.RED, new Color(1.0f,
								0, 0, 0.5f), new ConnectHandler(this));
		helpLabel = UiFactory
				.createLabel(
						GameController.game.assets.font,
						ScreenMetrics.colorWhite,
						MessageText.getText(933));

		linkTable.add(hintLabel);
		linkTable.add(infoLabel);
		linkTable.add(helpLabel);

		final float buttonGap = ScreenMetrics.margin * 3;
		float topMargin;
		// Screens 480 wide or less get a quarter-margin gap and no slide offset; wider ones get a
		// full margin gap and a half-margin offset. For example, margin 8 gives 2 and 0, or 8 and
		// 4.
		if (getWidth() <= 480) {
			topMargin = ScreenMetrics.margin / 4;
			panelOffset = 0;
		}
		else {
			topMargin = ScreenMetrics.margin;
			panelOffset = ScreenMetrics.margin / 2;
		}

		// On viewports of 480 or less the panel is half the width plus three margins; on wider
		// ones it is exactly half the width.
		if (VIEWPORT_WIDTH <= 480) {
		    if (VIEWPORT_WIDTH < 480) {
                leftPanel.setSize(buttonGap + getWidth() / 2, getHeight() - ScreenMetrics.cellGap);
            } else {
                leftPanel.setSize(buttonGap + getWidth() / 2, getHeight());
            }
		}
		else {
			leftPanel.setSize(getWidth() / 2, getHeight());
		}
		// The panel fills the height below the logo, is right-aligned, and is raised by a fifth of
		// the logo height.
		leftPanel.setHeight(getHeight() - logo.getHeight());
		leftPanel.setPosition(getWidth() - leftPanel.getWidth(), 0);
		leftPanel.setY(logo.getHeight()/5);

		leftPanel.row();
		// Field width is the panel width minus one indicator button and two gaps, leaving the
		// second column for the button. For example, panel 400, button 40 and gap 8 give 344.
		leftPanel.add(emailField)
		.width(leftPanel.getWidth() - socialButtons[0].getWidth() - topMargin
				* 2).align(Align.left).left().padTop(margin);

		leftPanel.add(socialButtons[1])
		.width(socialButtons[1].getWidth()).align(Align.left)
				.padLeft(topMargin).top().padTop(margin);

		leftPanel.row();
		leftPanel.add(nickField)
		.width(leftPanel.getWidth() - socialButtons[0].getWidth() - topMargin
				* 2).align(Align.left).left().padTop(margin);
		leftPanel.add(socialButtons[0]).width(socialButtons[0].getWidth())
				.align(Align.left).padLeft(topMargin).top().padTop(margin);

		float w = getWidth() / 2 - ScreenMetrics.margin * 2
				- GameController.game.assets.iconButtonDrawable.getMinWidth();
		logo.setX(getWidth() * 2 / 3 - logo.getWidth() / 2);

		// Same width as the fields, so the captcha bar lines up with them.
		float x = leftPanel.getWidth() - socialButtons[0].getWidth() - topMargin
				* 2;

		leftPanel.row().padTop(ScreenMetrics.margin);
		leftPanel.add(captchaBox).width(x);

		// The bar's own width is set as well as its cell, and updateLayout is called afterwards so
		// the bar lays itself out for width x.
		captchaBox.setWidth(x);
		captchaBox.updateLayout();

		leftPanel.row().padTop(ScreenMetrics.margin);
		leftPanel.add(buttonRow);
		// The two buttons split the field width minus one more gap. With panel 400, button 40 and
		// gap 8, each is (400 - 40 - 24) / 2 = 168, and 168 + 8 + 168 = 344 matches the fields.
		float sz = (leftPanel.getWidth() - socialButtons[0].getWidth() - 3
				* topMargin)
				/ 2;
		buttonRow.add(loginNickButton).height(ScreenMetrics.cellSize)
				.width(sz).left();
		buttonRow.add(registerButton).height(ScreenMetrics.cellSize)
				.width(sz).padLeft(topMargin).right();

		leftPanel.row().padTop(margin * 2);
		// Spans both columns, right-aligned, two hint-label heights tall.
		leftPanel.add(linkTable).height(hintLabel.getPrefHeight() * 2).right()
				.padRight(ScreenMetrics.margin * 2).colspan(2);

		addContent(leftPanel);

		// The panel is first moved just past the right edge, then slides over 0.3 seconds to its
		// right-aligned spot less panelOffset. showPanel replays the same motion.
		leftPanel.setPosition(getWidth(), leftPanel.getY());

		MoveToAction action = Actions.moveTo(getWidth() - leftPanel.getWidth()
				- panelOffset, leftPanel.getY(), 0.3f);
		leftPanel.addAction(action);
		IconTextButton.IconTextButtonStyle style = new IconTextButton.IconTextButtonStyle();
		style.up = GameController.game.assets.buttonUp;
		style.font = GameController.game.assets.smallFont;
		style.fontColor = Color.WHITE;
		style.imageUp = GameController.game.assets.buttonImageUp;
		versionButton = new AvatarBadge(style);
		versionButton.clickListener = this;
		versionButton.setText("v" + DeviceProvider.getInstance().getVersion());
		versionButton.refresh();
		versionButton.setPosition(
				margin,
				getHeight() - margin
						- versionButton.getHeight());
		// This replaces the listener set a few lines above, so DisconnectHandler is what the badge
		// calls.
		versionButton.clickListener = new DisconnectHandler(this);

		versionLabel = UiFactory.createLabel(
				GameController.game.assets.smallFont, Color.WHITE,
				"v" + DeviceProvider.getInstance().getVersion());
		versionLabel.setPosition(
				margin,
				getHeight() - margin
						- versionLabel.getHeight());

		footerLabel = UiFactory.createLabel(
				GameController.game.assets.smallFont, Color.WHITE,
				MessageText.getText(1301));
		footerLabel.setPosition(
				getWidth() / 2 - footerLabel.getWidth() / 2,
				margin);

		addContent(versionLabel);

	}

	public void showNickTip(String mess) {
		socialButtons[0].setVisible(true);
		if (nickTip != null && nickTip.getParent() != null)
			nickTip.remove();
		// The tip's x subtracts the text width, half the icon width and half an offset of 3.5
		// margins on viewports wider than 480 (2 margins otherwise). For example, width 800, text
		// 300, icon 40 and margin 8 give 800 - 300 - 20 - 14 = 466.
		float offset = VIEWPORT_WIDTH > 480 ? ScreenMetrics.margin * 3.5f : ScreenMetrics.margin * 2;
		// The y is the nick field's top inside the panel plus the panel's y, which places the tip
		// level with that field.
		nickTip = UiFactory.createTipLayer(
				mess,
				getWidth()
						- TextUtils2
						.textWidth(
								GameController.game.assets.font,
								mess)
						- GameController.game.assets.iconButtonDrawable
						.getMinWidth() / 2 - offset / 2, nickField.getTop()
						+ leftPanel.getY());
		addLayer(nickTip);
		nickTip.setVisible(true);
		// Only one tip stays up: showing the nick tip removes any attached email tip.
		if (emailTip != null && emailTip.getParent() != null)
			emailTip.remove();
	}

	/**
	 * Check the email field exists
	 *
	 * @param email
	 */
	public void requestEmailCheck(String email) {
		if (!Utils.isEmpty(email)) {
			NetworkService.checkEmail(email);
		}
	}

	/**
	 * Works like showNickTip, but clears both tips first and places the new one level with the
	 * email field.
	 */
	public void showEmailTip(String mess) {
		socialButtons[1].setVisible(true);
		if (nickTip != null && nickTip.getParent() != null)
			nickTip.remove();
		if (emailTip != null && emailTip.getParent() != null)
			emailTip.remove();
		float offset = VIEWPORT_WIDTH > 480 ? ScreenMetrics.margin * 3.5f : ScreenMetrics.margin * 2;
		emailTip = UiFactory.createTipLayer(
				mess,
				getWidth()
						- TextUtils2.textWidth(GameController.game.assets.font, mess)
						- GameController.game.assets.iconButtonDrawable.getMinWidth() / 2
						- offset / 2,
				emailField.getTop() + leftPanel.getY());
		addLayer(emailTip);
		emailTip.setVisible(true);

	}

	@Override
	public void back() {
		ActionCallback callback = new BackTransitionHandler(
				this);
		// Facebook and Google sign-outs receive the back transition as their callback; an iwin
		// login runs it at once with null.
		if (loginType == LoginType.facebook)
			FacebookUtils.logout(callback);
		else if (loginType == LoginType.google)
			GooglePlus.signOut(callback);
		else
			callback.actionPerformed(null);

	}

	@Override
	public String getScreenName() {
		return "RegisterScreen";
	}

	@Override
	public void onLanguageChanged(Language l) {
		super.onLanguageChanged(l);

		backButton.setText(MessageText.getText(1161));
		loginNickButton.setText(MessageText.getText(1162));
		registerButton
				.setText(MessageText.getText(1168));

		nickField.setMessageText(MessageText
				.getText(210));
		emailField.setMessageText(MessageText
				.getText(1224));
		passwordField.setMessageText(MessageText
				.getText(268));
		rePasswordField.setMessageText(MessageText
				.getText(284));

		noticeLabel.setText("    " + MessageText.getText(703));

		hintLabel.setText(MessageText.getText(931));
		infoLabel.setText(MessageText.getText(932));
		helpLabel.setText(MessageText.getText(933));

		keyboardHelper.buildRows();

		captchaBox.resetMessage();
		footerLabel.setText(MessageText.getText(1301));

        UiFactory.packLayout(logo);
    }

	/**
	 * Connects to the server if needed, otherwise checks the nickname
	 */
	public void connectIfNeeded() {
		// When offline, only a connection is started and ShareHandler is installed as the
		// connection listener. The nick goes to checkUsername only while already connected.
		if (!NetworkService.isConnected()) {
			NetworkService.connectServer(true);
			NetworkService.connectionListener = new ShareHandler(this);
		} else {
			NetworkService.checkUsername(getNick());
		}
	}

	public void clearFields() {
		if (nickField != null && emailField != null) {
			nickField.setText("");
			emailField.setText("");
		}
	}

	@Override
	public void show() {
		super.show();

		showOverlay();
		// Each show reports screen id 13, stops music, hides both indicators and clears the
		// captcha text before deciding how to reach the server.
		NetworkService.sendScreenId(13);
		GameController.stopMusic();
		socialButtons[0].setVisible(false);
		socialButtons[1].setVisible(false);

		captchaBox.textField.setText("");
		GameController.game.getServerManager().attach();
		hideNotice();
		AppLog.info("RegisterScreen", "server dang ket noi " + NetworkService.currentServer.host);
		if (GameController.game.getServerManager().getCurrentServer() != null)
			AppLog.info("RegisterScreen", "server tren layer " + GameController.game.getServerManager().getCurrentServer().host);
		// Reconnects when offline, when the server manager holds a server that is not the same
		// object as NetworkService.currentServer, or when no captcha hint has been loaded.
		// Otherwise the captcha bar is submitted directly.
		if (!NetworkService.isConnected()
				|| ((GameController.game.getServerManager().getCurrentServer() != null) && (NetworkService.currentServer != GameController.game.getServerManager().getCurrentServer()))
				|| (captchaBox != null && Utils.isEmpty(captchaBox.hint))){

			NetworkService.reconnect();
			NetworkService.connectionListener = new ResetHandler2(this);
		}
		else
			captchaBox.submit();
		// Background music plays only when both the effect volume and the music volume are
		// non-zero.
		if (GameController.getEffectVolume() != 0 && GameController.getMusicVolume() != 0)
			playBackgroundMusic();
	}

	public void hideNotice() {
		backButton.setVisible(false);
	}

	/**
	 * A failed check buzzes only if the password is empty. A passed check opens the confirmation
	 * keyboard when that field is empty, or buzzes when it differs from the password.
	 */
	public void checkPasswords(boolean ok, String error) {
		if (!ok) {
			if (getPassword().length() == 0) {
				GameController
						.playSound(SoundManager.SoundEffect.BUZZ);
			}
		} else if (getRePassword().length() == 0) {
			rePasswordField.showKeyboard();
		} else if (!getRePassword().equals(getPassword())) {
			GameController
					.playSound(SoundManager.SoundEffect.BUZZ);

		}

	}

	public String getNick() {
		// Lowercased and trimmed, so "  Abc " becomes "abc"; connectIfNeeded and validateNick use
		// this form.
		return nickField.getText().toLowerCase().trim();
	}

	public String getPassword() {
		return passwordField.getText();
	}

	public String getEmail() {
		return emailField.getText().toString();
	}

	final String getRePassword() {
		return rePasswordField.getText();
	}

	public String getReferralCode() {
		return "";
	}

	public void onCheckEmail(boolean ok, String message) {
        AppLog.info("RegisterScreen", "onCheckEmail: " + ok + " " + message);
		emailValid = ok;
		// The email indicator shows exactly when the email is rejected, and the tip carries the
		// server message.
		socialButtons[1].setVisible(!ok);
		if (!ok) {
			GameController.playSound(SoundManager.SoundEffect.BUZZ);
			showEmailTip(message);
		}
		updateSubmitButton();
	}

	public void onCheckNick(boolean ok, String message,
							Array<String> suggestions) {
		this.nickValid = ok;
		if (!ok) {
			GameController.playSound(SoundManager.SoundEffect.BUZZ);
			// At most three suggestions are joined under the heading text 1171. For example, [a,
			// b, c, d] gives "a, b, c" on the line after it. A rejection reply needs a non-null
			// suggestions array.
			if (suggestions.size > 0) {
				this.message = suggestions.get(0);
				for (int i = 1; i < Math.min(3, suggestions.size); i++)
					this.message += ", " + suggestions.get(i);
				this.message = MessageText
						.getText(1171)
						+ "\n" + this.message;
				showNickTip(this.message);
			} else {
				// Without suggestions, the server message is cut to the screen width less one icon
				// width and two margins before it is shown.
				this.message = message;
				showNickTip(TextUtils2.truncateText(
						GameController.game.assets.font, this.message, getWidth()
								- GameController.game.assets.iconButtonDrawable
								.getMinWidth() - ScreenMetrics.margin*2));
			}
		}

		updateSubmitButton();
	}

	@Override
	protected boolean onKeyBack() {
		GameController.screens.showMainScreen(SlideDirection.fromLeft);
		return super.onKeyBack();
	}

	public void showPanel() {
		leftPanel.setPosition(getWidth(), leftPanel.getY());

		MoveToAction action = Actions.moveTo(getWidth() - leftPanel.getWidth()
				- panelOffset, leftPanel.getY(), 0.3f);
		leftPanel.addAction(action);
	}

	public void updateSubmitButton() {
		// Enabled only when both server checks have passed and some captcha text is typed; any
		// other case disables it.
		if (emailValid && nickValid && captchaBox.textField.getText().length() > 0)
			registerButton.setDisabled(false);
		else
			registerButton.setDisabled(true);
		// Indicators are only hidden here, never shown. Showing them is left to the tip methods
		// and onCheckEmail.
		if (emailValid)
			socialButtons[1].setVisible(false);

		if (nickValid)
			socialButtons[0].setVisible(false);
	}

	public void refreshCaptcha() {
		// The captcha image is fetched from the stored hint through ImageService's cache-or-web
		// lookup, with captchaListener passed along.
		captchaBox.image
				.setDrawable(new TextureRegionDrawable(
						ImageService.getCachedOrWebImage(captchaBox.hint, captchaListener)));
	}

	public void onCaptchaInfo(CaptchaInfo data) {
		// The id is kept for sendRegister's captcha check, and the image reference is kept for
		// refreshCaptcha.
		captchaBox.captchaId = data.id;
		captchaBox.hint = data.image;
		refreshCaptcha();
	}

	public void onCaptchaResult(CaptchaResult data) {
		// Code 0 submits the captcha bar and logs out of iWin with LoginTypeHandler. Codes 1 to 3
		// show the server description with no action, and any other code is ignored.
		if (data.code == 0) {
			captchaBox.submit();
			GameController.logoutIWin(new LoginTypeHandler(this));
		} else if (data.code == 1 || data.code == 2 || data.code == 3) {
			DialogUtil.showMessageAction(data.desc, (ActionCallback) null);
		}
	}

	public void reconnectServer() {
		// The server manager's choice wins when it is set and differs. The screen then reconnects
		// with ClearHandler as the connection listener.
		if (GameController.game.getServerManager().getCurrentServer() != null && NetworkService.currentServer != GameController.game.getServerManager().getCurrentServer()) {
			NetworkService.currentServer = GameController.game.getServerManager().getCurrentServer();
		}
		NetworkService.reconnect();
		NetworkService.connectionListener = new ClearHandler(this);
	}

	private VisibilityListener captchaListener = new ReloadListener(this);

	public boolean isValidEmail(String email) {
		Pattern pattern = Pattern
				.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public void onRegisterResponse(boolean ok, String message) {
		if (!Utils.isEmpty(message)) { // neu message KO rong
			if (!ok) {
				DialogUtil.showMessage(message).setLocked(false);
			} else {
				// On success, a valid email leads to a confirm dialog on iOS and Android with
				// AttachmentPickHandler or NoOpHandler; other platforms get a plain message.
				if (isValidEmail(emailField.getText().toString())) // email
				{
					if (Gdx.app.getType() == Application.ApplicationType.iOS
							|| Gdx.app.getType() == Application.ApplicationType.Android) {
						DialogUtil.showConfirmWithTitle(message, MessageText.getText(1304), new AttachmentPickHandler(this),
								MessageText.getText(241), new NoOpHandler(this)).setLocked(false);
					} else {
						DialogUtil.showMessage(message).setLocked(false);
					}
				} else // sdt hoac ko phai email hay sdt
				{
					// Otherwise the field is tried as a number. If it parses, mobile gets a
					// confirm dialog with SmsLaunchHandler; if parsing throws, checkPhone stays -1
					// and the plain message is shown below.
					Long checkPhone = -1L;
					try {
						checkPhone = Long.valueOf(emailField.getText().toString());

						if (Gdx.app.getType() == Application.ApplicationType.iOS
								|| Gdx.app.getType() == Application.ApplicationType.Android) {
							DialogUtil.showConfirmWithTitle(message, MessageText.getText(1331), new SmsLaunchHandler(this),
									MessageText.getText(241), new EmptyHandler(this)).setLocked(false);
						} else {
							DialogUtil.showMessage(message).setLocked(false);
						}

					} catch (Exception ex) {
					}
					if (checkPhone == -1) {
						DialogUtil.showMessage(message).setLocked(false);
					}
				}
			}
		}
		// After any dialogs, success goes to the main screen sliding in from the left. A failure
		// with a non-empty message is tracked as a login failure.
		if (ok) {
			GameController.screens.showMainScreen(SlideDirection.fromLeft);
		} else {
			if (!Utils.isEmpty(message))
				TrackingService.trackLoginFail(message);
		}
	}

	/** Slides the form panel back in. */
	static final class ShowPanelHandler implements ActionCallback {
		final RegisterScreen screen;

		ShowPanelHandler(RegisterScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object arg) {
			// The back button uses this to replay the panel's slide-in from the right edge.
			screen.showPanel();
		}
	}
}
