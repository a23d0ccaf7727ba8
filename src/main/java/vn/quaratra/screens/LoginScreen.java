/*
 * Builds and drives a login screen with three swappable areas: a social-login panel that slides in
 * from the right, a username and password table shown in its place, and a forgot-password table
 * swapped in by the forgot button. buildUi creates every actor once from the constructor. After
 * that, show refreshes overlay order, music state and the visibility of the social buttons.
 * actionPerformed routes each click by comparing the clicked actor with the stored buttons. It
 * sends credential login through validateInputs and login, social logins through the Facebook,
 * Google and Apple helpers, and password recovery through connectWithNick. Social button layout
 * branches on the OS string, low-end status and isSocialSupported, so layoutLoginButtons,
 * updateSocialCells, setSocialVisible and layoutSocialPositions must keep the same branches.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.models.CategoryList;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AvatarBadge;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconTextButton.IconTextButtonStyle;
import vn.quaratra.screens.ui.TappableButton;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.GuideService;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.quaratra.social.ios.GameCenter;
import vn.quaratra.social.ios.GameCenterUtils;
import vn.quaratra.tracking.TrackingHolder;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.FilteredTextField.InputType;
import vn.me.a.screen.Language;
import vn.me.a.screen.LabelButton;
import vn.me.a.screen.ModalLayer;
import vn.me.a.platform.Platform;
import vn.me.util.NetworkType;
import vn.me.util.Utils;

public class LoginScreen extends BaseScreen {
	/**
	 * Static copies of the last validated credentials, shared with other code. validateInputs
	 * overwrites both on every call: the username is lowercased and trimmed, the password only
	 * trimmed.
	 */
	public static String userName = "";
	public static String password = "";
	private LabelButton guestButton;
	private TextButton getPassButton;
	private TextButton backButton;
	private TappableButton nickTitle;
	private TappableButton nickHint;
	FilteredTextField nickGetPassField;
	private Label logoLabel;
	private Label infoLabel;
	/**
	 * Two radio-style options in the forgot-password panel, managed by checkGroup; checkLabels
	 * holds the text beside each box at the same index.
	 */
	Button[] checkButtons;
	private Label[] checkLabels;
	private Table checkTable;
	private Label passHintLabel;
	private Label versionLabel;
	private Label copyrightLabel;
	ImageButton playButton;
	private ClipGroup socialPanel;
	private ImageButton facebookPanelButton;
	private ImageButton googlePanelButton;
	private ImageButton emailPanelButton;
	private Label socialTitleLabel;
	private Image socialDivider;
	private Label facebookLabel;
	private Label googleLabel;
	private Label iwinLabel;
	/**
	 * True while the social panel is the active mode. setTitleImage and refreshTitleImage read it
	 * so a title image that arrives late stays hidden while the credential table is showing.
	 */
	private boolean socialShown;
	public ImageButton toggleButton;
	public ModalLayer loadingSpinner;
	public ButtonGroup<Button> checkGroup;
	private ImageButton supportButton;
	private ImageButton loginTabButton;
	private AvatarBadge languageSelector;
	private Table loginTable;
	private Table forgotPassTable;
	private TextButton logoButton;
	private TappableButton forgotButton;
	private TextButton iwinLoginButton;
	private TextButton loginButton;
	private FilteredTextField nickField;
	private FilteredTextField passField;
	private ImageButton facebookButton;
	private ImageButton googleButton;
	private ImageButton socialLoginButton;
	private Image backgroundLeft;
	private Image background18;
	private Image logoImage;
	private Image titleImage;
	String screenId = "LoginScreen";
	CategoryList categories = null;
	byte mode = 0;

	/**
	 * Each callback is built once and receives this screen, so it can reach the fields when its
	 * button fires.
	 */
	private ActionCallback toggleListener=new ToggleVisibilityAction(this);
	private ActionCallback playListener = new ToggleMusicAction(this);
	public final ActionCallback loginListener = new ReloginAction(this); 

	/**
	 * The whole actor tree is built here, so fields used later by show, onLanguageChanged and
	 * actionPerformed exist after construction. The exception is socialLoginButton, which stays
	 * null when neither the iOS nor the Android check in buildUi passes.
	 */
	public LoginScreen(IWinGame iwinGame) {
		super(iwinGame);
		buildUi();
	}
	
	@Override
	public void show() {

		super.show();
		NetworkService.sendScreenId(14);
		// When an overlay exists and the full background is attached, the overlay is placed again
		// directly after the background in the content order. This keeps it above the background
		// and below the later content.
		if (overlay != null) {
			if (background18.getParent() != null) {
				addContentAfter(background18, overlay);
			}
		}
		onLoadFinished();
		showOverlay();
		GameController.game.refreshLoadedAssets();
		// Passing true rebuilds the social cells through updateSocialCells, so cell settings left
		// by an earlier setSocialVisible(false) are restored on every show.
		setSocialVisible(true);
		// Sound counts as off only when both volumes are zero; then the play button shows its off
		// image and no music starts. Any nonzero volume starts the music and shows the on image.
		if (GameController.getEffectVolume() == 0 && GameController.getMusicVolume() == 0) {
			playButton.getStyle().up = GameController.game.assets.playButtonOff;
		} else {
			playBackgroundMusic();
			playButton.getStyle().up = GameController.game.assets.playButtonOn;
		}
	}

	@Override
	public void hide() {
		super.hide();
	}

	private void buildUi() {
		// The order of addContent calls sets the draw order: full background, left strip, optional
		// overlay, labels, buttons, logo, title, spinner, social panel, then the play button.
		// loginTable is not added here; showSocialPanel adds it only when the credential mode is
		// chosen.
		final int margin = ScreenMetrics.margin;
		final float width = getWidth();
		final float height = getHeight();

		background18 = new Image(GameController.game.assets.backgroundFull);
		background18.setPosition(0, 0);
		background18.setWidth(getWidth());
		background18.setHeight(getHeight());

		addContent(background18);

		backgroundLeft = new Image(GameController.game.assets.backgroundLeftPart);
		backgroundLeft.setPosition(-margin, 0);
		addContent(backgroundLeft);
		if (overlay != null) {
			addContent(overlay);
		}
		versionLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.WHITE, "v" + DeviceProvider.getInstance().getVersion());
		copyrightLabel = UiFactory.createLabel(GameController.game.assets.smallFont, Color.valueOf("#bababa"), MessageText.getText(1301));
		addContent(copyrightLabel);
		addContent(versionLabel);
		IconTextButtonStyle buttonSt1 = new IconTextButtonStyle();
		buttonSt1.up = GameController.game.assets.buttonUpLight;
		buttonSt1.font = GameController.game.assets.smallFont;
		buttonSt1.fontColor = Color.WHITE;
		buttonSt1.imageUp = GameController.game.assets.buttonIconLight;
		supportButton = UiFactory.createImageButton(GameController.game.assets.supportIcon, this);
		addContent(supportButton);
		// Stacks the support button under the version label at the top left. Example with height
		// 480, margin 30, label height 20 and button height 60: y = 480-30-20-60-10 = 360, and x =
		// 30*5/6 = 25 by integer division.
		supportButton.setPosition(margin * 5 / 6, height - margin - versionLabel.getHeight() - supportButton.getHeight() - margin / 3);
		// Centres the version label horizontally on the support button and puts its top one margin
		// below the screen top.
		versionLabel.setPosition(supportButton.getX() + supportButton.getWidth() / 2 - versionLabel.getWidth() / 2, height - margin - versionLabel.getHeight());
		loginTabButton = UiFactory.createImageButton(GameController.game.assets.loginTabIcon, new ShowPanelAction(this));
		addContent(loginTabButton);
		loginTabButton.setPosition(margin, height - margin - loginTabButton.getHeight());
		IconTextButtonStyle buttonSt = new IconTextButtonStyle();
		buttonSt.up = GameController.game.assets.buttonUpDark;
		buttonSt.font = GameController.game.assets.smallFont;
		buttonSt.fontColor = Color.WHITE;
		buttonSt.imageUp = GameController.game.assets.buttonIconDark;
		languageSelector = new AvatarBadge(buttonSt);
		languageSelector.clickListener = this;
		languageSelector.refresh();
		languageSelector.setPosition(margin, margin);
		IconTextButtonStyle buttonSt2 = new IconTextButtonStyle();
		buttonSt2.up = GameController.game.assets.buttonUpLight;
		buttonSt2.font = GameController.game.assets.smallFont;
		buttonSt2.fontColor = Color.WHITE;
		buttonSt2.imageUp = GameController.game.assets.buttonIconAlt;		
		logoImage = new Image(GameController.game.assets.logoIcon);
		titleImage = new Image();
		loginTable = new Table();
		// The table leaves room for the toggle icon. Example with width 800, margin 30 and toggle
		// width 40: 400-60-40 = 300. Its height is the screen height minus the logo height.
		loginTable.setSize(width / 2 - ScreenMetrics.margin * 2 - GameController.game.assets.toggleIcon.getMinWidth(), height - logoImage.getHeight());
		// Starts flush with the right screen edge at a fifth of the logo height; the moveTo added
		// further down slides it horizontally to the logo's x.
		loginTable.setPosition(width - loginTable.getWidth(), logoImage.getHeight() / 5);
		logoLabel = UiFactory.createLabel(GameController.game.assets.labelFont, "iWin Online");
		
		logoButton = UiFactory.createTextButton(GameController.game.assets.logoButtonIcon, GameController.game.assets.labelFont, Color.WHITE, " iWin Online", this);
		logoButton.setName("LogoIwin");
		toggleButton=UiFactory.createImageButton(GameController.game.assets.toggleIcon, toggleListener);
		// Hidden at start but still added as the seventh cell of the first row, so it keeps its
		// width in the layout.
		toggleButton.setVisible(false);
		// Centres the logo at two thirds of the width; its top sits three margins above the screen
		// top, so part of it is cut off.
		logoImage.setPosition(width * 2 / 3 - logoImage.getWidth() / 2, height - logoImage.getHeight() + margin * 3);
		copyrightLabel.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - copyrightLabel.getWidth() / 2, margin / 2);
		// titleImage has no drawable yet, so its width is zero here; setTitleImage positions it
		// again once a texture is set.
		titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2, copyrightLabel.getTop() + margin / 5);
		
		addContent(logoImage);
		addContent(titleImage);
		loadingSpinner=UiFactory.createTipLayer(MessageText.getText(1209));
		loadingSpinner.setVisible(false);
		loadingSpinner.toFront();
		addContent(loadingSpinner);

		nickField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.mediumFont, InputType.any, MessageText.getText(210), "");
		nickField.getStyle().fontColor = Color.WHITE;
		nickField.setName("txtnick");
		nickField.setMessageText(MessageText.getText(1280));

		passField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.mediumFont, InputType.password, MessageText.getText(268), "");
		passField.getStyle().fontColor = Color.WHITE;
		passField.setName("txtpass");
		passField.setMessageText(MessageText.getText(268));
		// linkFields gives the nick field a SubmitFormAction that holds the password field. The
		// password field gets its own ContinueAction listener on the next line.
		linkFields(nickField, passField);
		passField.listener= new ContinueAction(this); 
		final TextButton.TextButtonStyle buttonSt3 = new TextButton.TextButtonStyle();
		buttonSt3.font = GameController.game.assets.smallFont;
		buttonSt3.fontColor = Color.WHITE;
		forgotButton = TappableButton.createButton(MessageText.getText(121) + " ?", GameController.game.assets.mediumFont, Color.WHITE, ScreenMetrics.colorRed, this);
		iwinLoginButton = UiFactory.createSecondaryButton(GameController.game.assets.textButtonSkin, MessageText.getText(1168), this);
		loginButton = UiFactory.createPrimaryButton(GameController.game.assets.textButtonSkin, MessageText.getText(192), this);
		infoLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, MessageText.getText(1193));
		facebookButton = UiFactory.createImageButton(GameController.game.assets.facebookIcon, null, this, true);
		googleButton = UiFactory.createImageButton(GameController.game.assets.googleIcon, null, this, true);
		// The top-row Google button exists on every platform but shows only where
		// isSocialSupported is true.
		googleButton.setVisible(isSocialSupported());
		// socialLoginButton uses the Apple icon when the iOS check passes and the Google icon on
		// Android; otherwise it stays null.
		if (GameCenter.isIosSupported()) {
			socialLoginButton = UiFactory.createImageButton(GameController.game.assets.appleIcon, null, this, true);
		} else if (AndroidGameCenter.isAndroid()) {
			socialLoginButton = UiFactory.createImageButton(GameController.game.assets.googleIcon, null, this, true);
		}
		// The table uses a six-column grid so rows can split 6, 3+3 or 2+2+2; the first row has
		// the nick field across six columns plus the toggle as an extra cell.
		loginTable.add(nickField).width(width / 2 - ScreenMetrics.margin * 2 - GameController.game.assets.toggleIcon.getMinWidth()).align(Align.left).colspan(6).padTop(ScreenMetrics.margin);
		loginTable.add(toggleButton).width(toggleButton.getWidth()).align(Align.left).padLeft(margin).top().padTop(margin);
		loginTable.row();
		loginTable.add(passField).width(width / 2 - ScreenMetrics.margin * 2 - GameController.game.assets.toggleIcon.getMinWidth()).align(Align.left).colspan(6).padTop(ScreenMetrics.margin);
		loginTable.row();
		loginTable.add(forgotButton).align(Align.right).colspan(6).padTop(ScreenMetrics.margin);
		loginTable.row();
		// Two buttons share the row. Example with width 800, margin 30 and toggle 40: 200 - 7 - 30
		// - 20 = 143 each, since 30/4 is 7 in integer division.
		loginTable.add(iwinLoginButton).align(Align.left).colspan(3).padTop(ScreenMetrics.margin).width(width / 4 - ScreenMetrics.margin / 4 - ScreenMetrics.margin - GameController.game.assets.toggleIcon.getMinWidth() / 2)
				.height(ScreenMetrics.cellSize);
		loginTable.add(loginButton).align(Align.right).colspan(3).padTop(ScreenMetrics.margin).width(width / 4 - ScreenMetrics.margin / 4 - ScreenMetrics.margin - GameController.game.assets.toggleIcon.getMinWidth() / 2)
				.height(ScreenMetrics.cellSize);
		loginTable.row();
		loginTable.add(infoLabel).align(Align.center).colspan(6).padTop(ScreenMetrics.margin);
		loginTable.row();
		// Adds the last row of social buttons. It must run before any getCell call in
		// updateSocialCells or setSocialVisible, because those look up the cells created here.
		layoutLoginButtons();
		
		logoImage.setX(width * 2 / 3 - logoImage.getWidth() / 2);
		titleImage.setX(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2);
		// Slides the table from the right edge to the logo's x over 0.3 seconds, keeping its
		// current y.
		MoveToAction moveToAction=Actions.moveTo(logoImage.getX(), loginTable.getY(), 0.3f);
		loginTable.addAction(moveToAction);

		// Both builders read logoImage's final position, so they must run after the logo is
		// placed.
		buildForgotPanel();
		layoutSocialPanel();
		addContent(socialPanel);
		// The play button's image follows the music-enabled flag at build time; show later updates
		// it from the volumes.
		if (GameController.isMusicEnabled()) {
			playButton = UiFactory.createImageButton(GameController.game.assets.playButtonOn, playListener);
		} else {
			playButton = UiFactory.createImageButton(GameController.game.assets.playButtonOff, playListener);

		}
		addContent(playButton);
		playButton.setPosition(margin, margin);
		// The screen starts in social mode: this removes loginTable, slides the panel in and shows
		// the support, play, version and title actors.
		showSocialPanel(true);
		
		TextureSelectListener textureSelect=new TextureSelectListener(this);
		// The title stays hidden until it has a drawable. setTitleImage and refreshTitleImage size
		// it and show it only in social mode.
		titleImage.setVisible(false);
		ImageService.getWebImage3(null, "http://av.cdn.example/wf/logo_title/***/logo_title.png", textureSelect);
		
	}

	/**
	 * Branches on the OS string. Android is matched case-insensitively: a non-low-end device gets
	 * facebook and socialLoginButton split 3+3, a low-end one gets socialLoginButton alone across
	 * six columns. Exactly "iOS" gets three buttons split 2+2+2. Any other OS gets facebook and
	 * google split 3+3. updateSocialCells repeats these cell settings, so a change here must be
	 * mirrored there.
	 */
	void layoutLoginButtons() {
		if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
			if(!GameController.isLowEndDevice()){
			loginTable.add(facebookButton).padTop(ScreenMetrics.margin).padRight(ScreenMetrics.margin).colspan(3).align(Align.right);
			loginTable.add(socialLoginButton).padTop(ScreenMetrics.margin).padLeft(ScreenMetrics.margin).colspan(3).align(Align.left);
			}else{
				loginTable.add(socialLoginButton).padTop(ScreenMetrics.margin).padLeft(ScreenMetrics.margin).colspan(6).align(Align.center);
			}
		}else if(DeviceProvider.getInstance().getOs().equals("iOS")){
			loginTable.add(facebookButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.right);
			loginTable.add(googleButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.center);
			loginTable.add(socialLoginButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.left);
		}else{
			loginTable.add(facebookButton).padTop(ScreenMetrics.margin).padRight(ScreenMetrics.margin).colspan(3).align(Align.right);
			loginTable.add(googleButton).padTop(ScreenMetrics.margin).padLeft(ScreenMetrics.margin).colspan(3).align(Align.left);
		}
		
	}

	/**
	 * The panel is four sixths of the screen wide and starts at x = 4/6 of the width.
	 * showSocialPanel later moves it to the right edge and slides it to VIEWPORT_WIDTH*2/6.
	 * Example with width 900: the panel is 600 wide, lands at 300, and its right edge meets 900.
	 */
	public void layoutSocialPanel() {
		final int margin = ScreenMetrics.margin;
		socialPanel = new ClipGroup();
		socialPanel.setWidth(getWidth() * 4 / 6);
		socialPanel.setHeight(getHeight());
		socialPanel.setPosition(getWidth() * 4 / 6, 0);
		facebookPanelButton = UiFactory.createImageButton(GameController.game.assets.facebookPanelIcon, null, this, true);
		googlePanelButton = UiFactory.createImageButton(GameController.game.assets.googlePanelIcon, null, this, true);
		emailPanelButton = UiFactory.createImageButton(GameController.game.assets.emailPanelIcon, null, this, true);
		socialDivider = new Image(GameController.game.assets.socialDividerIcon);
		socialDivider.setWidth(socialPanel.getWidth() - margin * 2);
		socialTitleLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, MessageText.getText(1278));
		facebookLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, "Facebook");
		googleLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, "Google");
		iwinLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, "iWin");
		socialPanel.addActor(facebookPanelButton);
		socialPanel.addActor(googlePanelButton);
		socialPanel.addActor(emailPanelButton);
		socialPanel.addActor(socialDivider);
		socialPanel.addActor(socialTitleLabel);
		socialPanel.addActor(facebookLabel);
		socialPanel.addActor(googleLabel);
		socialPanel.addActor(iwinLabel);
		// The panel title lines up with the logo's y, and the divider sits one margin below it,
		// centred across the panel.
		socialTitleLabel.setPosition((socialPanel.getWidth() - socialTitleLabel.getWidth()) / 2, logoImage.getY());
		socialDivider.setWidth(socialPanel.getWidth());
		socialDivider.setPosition(socialPanel.getWidth() / 2 - socialDivider.getWidth() / 2, logoImage.getY() - socialDivider.getHeight() - margin);
		// These first positions use the single margin; layoutSocialPositions at the end recomputes
		// them with a doubled margin.
		facebookPanelButton.setPosition(socialPanel.getWidth() / 2 - facebookPanelButton.getWidth() / 2, socialDivider.getY() - facebookPanelButton.getHeight() - margin);
		googlePanelButton.setPosition(facebookPanelButton.getX() - margin - googlePanelButton.getWidth(), facebookPanelButton.getY());
		emailPanelButton.setPosition(margin + facebookPanelButton.getRight(), facebookPanelButton.getY());
		googlePanelButton.setVisible(isSocialSupported());
		layoutSocialPositions();
	}

	/**
	 * Uses twice the screen margin. With Google visible, the three buttons sit in a row with
	 * Facebook centred. Without Google, Facebook and email are split around the centre. Example
	 * with panel width 600, doubled margin 60 and buttons 100 wide: Facebook x = 300-100-30 = 170,
	 * email x = 330, leaving a 60 gap. Each label is centred under its button, half the doubled
	 * margin below it.
	 */
	public void layoutSocialPositions() {
		final int margin = ScreenMetrics.margin * 2;
		// Keeps the Google label in step with its button before any positions are computed.
		googleLabel.setVisible(googlePanelButton.isVisible());
		if (googlePanelButton.isVisible()) {
			facebookPanelButton.setPosition(socialPanel.getWidth() / 2 - facebookPanelButton.getWidth() / 2, socialDivider.getY() - facebookPanelButton.getHeight() - margin);
			googlePanelButton.setPosition(facebookPanelButton.getX() - margin - googlePanelButton.getWidth(), facebookPanelButton.getY());
			emailPanelButton.setPosition(facebookPanelButton.getRight() + margin, facebookPanelButton.getY());
		} else {
			facebookPanelButton.setPosition(socialPanel.getWidth() / 2 - facebookPanelButton.getWidth() - margin / 2, socialDivider.getY() - facebookPanelButton.getHeight()
					- margin);
			emailPanelButton.setPosition(socialPanel.getWidth() / 2 + margin / 2, facebookPanelButton.getY());
		}
		facebookLabel.setPosition(facebookPanelButton.getX() + facebookPanelButton.getWidth() / 2 - facebookLabel.getWidth() / 2, facebookPanelButton.getY() - margin / 2
				- facebookLabel.getHeight());
		googleLabel.setPosition(googlePanelButton.getX() + googlePanelButton.getWidth() / 2 - googleLabel.getWidth() / 2, googlePanelButton.getY() - margin / 2 - googleLabel.getHeight());
		iwinLabel.setPosition(emailPanelButton.getX() + emailPanelButton.getWidth() / 2 - iwinLabel.getWidth() / 2, emailPanelButton.getY() - margin / 2 - iwinLabel.getHeight());
		// Low-end Android overrides the result: Facebook and its label are hidden, and Google and
		// email pair up around the centre using the single margin.
		if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
			if(GameController.isLowEndDevice()){
				facebookPanelButton.setVisible(false);
				facebookLabel.setVisible(false);
				googlePanelButton.setPosition(socialPanel.getWidth() / 2 - facebookPanelButton.getWidth() - ScreenMetrics.margin,  socialDivider.getY() - googlePanelButton.getHeight() - margin);	
				emailPanelButton.setPosition(socialPanel.getWidth() / 2 + ScreenMetrics.margin ,  socialDivider.getY() - emailPanelButton.getHeight() - margin);	
				googleLabel.setPosition(googlePanelButton.getX() + googlePanelButton.getWidth() / 2 - googleLabel.getWidth() / 2, googlePanelButton.getY() - margin / 2 - googleLabel.getHeight());
				iwinLabel.setPosition(emailPanelButton.getX() + emailPanelButton.getWidth() / 2 - iwinLabel.getWidth() / 2, emailPanelButton.getY() - margin / 2 - iwinLabel.getHeight());
			}
		}
	}

	/**
	 * The table is parked off screen at x = twice the width plus two margins; the forgot button
	 * moves it into view and the back button parks it at twice the width. Its y works out to zero,
	 * because the height equals the same expression subtracted in setPosition.
	 */
	public void buildForgotPanel() {
		final int margin = ScreenMetrics.margin;
		final float width = getWidth();

		forgotPassTable = new Table();
		forgotPassTable.setWidth(width / 2);
		forgotPassTable.setHeight(logoImage.getY() + logoImage.getHeight() * 0.29f);
		forgotPassTable.setPosition(width * 2 + margin * 2, logoImage.getY() + logoImage.getHeight() * 0.29f - forgotPassTable.getHeight());
		final TextButton.TextButtonStyle buttonSt1 = new TextButton.TextButtonStyle();
		buttonSt1.font = GameController.game.assets.boldFont;
		buttonSt1.fontColor = Color.valueOf("#FFCC00");
		nickTitle = new TappableButton(MessageText.getText(1166), buttonSt1);
		final TextButton.TextButtonStyle buttonSt3 = new TextButton.TextButtonStyle();
		buttonSt3.font = GameController.game.assets.mediumFont;
		buttonSt3.fontColor = Color.WHITE;
		nickHint = new TappableButton(MessageText.getText(1167), buttonSt3);
		nickHint.getLabel().setWrap(true);
		nickHint.getLabel().setAlignment(Align.left);
		nickGetPassField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.mediumFont, InputType.any, MessageText.getText(210), "");
		nickGetPassField.getStyle().fontColor = Color.WHITE;
		nickGetPassField.setName("txtNickGetPass");
		nickGetPassField.setMessageText(MessageText.getText(1280));
		nickGetPassField.listener = new SubmitTextAction(this);
		passHintLabel = UiFactory.createLabel(GameController.game.assets.mediumFont, Color.WHITE, MessageText.getText(1248));
		checkTable = new Table();
		checkGroup = new ButtonGroup<Button>();
		// A maximum and minimum of one make the pair act as radio buttons, so clicking the checked
		// box cannot leave both unchecked.
		checkGroup.setMaxCheckCount(1);
		checkGroup.setMinCheckCount(1);
		checkTable.defaults();
		checkButtons = new Button[2];
		checkLabels = new Label[checkButtons.length];
		for (int i = 0; i < checkButtons.length; i++) {
			Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
			buttonStyle.up = new TextureRegionDrawable(GameController.game.assets.checkUnchecked);
			buttonStyle.checked = new TextureRegionDrawable(GameController.game.assets.checkChecked);

			checkButtons[i] = new Button(buttonStyle);
			checkButtons[i].setName("Check");
			checkButtons[i].setChecked(false);
			checkButtons[i].align(Align.left);
			checkGroup.add(checkButtons[i]);
			checkButtons[i].invalidate();
			checkButtons[i].layout();
			checkTable.add(checkButtons[i]);
			checkButtons[i].addListener(new EmailOptionClickListener(this, i));	
			// Index 0 has the fixed text "Email" and index 1 a localized text, which is why
			// onLanguageChanged updates only checkLabels[1].
			if (i == 0) {
				checkLabels[i] = UiFactory.createLabel(GameController.game.assets.mediumFont, Color.WHITE, "Email", Align.left);
			} else {
				checkLabels[i] = UiFactory.createLabel(GameController.game.assets.mediumFont, Color.WHITE, MessageText.getText(1249), Align.left);
			}
			checkTable.add(checkLabels[i]).width(checkLabels[i].getWidth()).padLeft(margin / 4).left().expandX();
			// The label shares the button's ClickListener, so tapping the text also toggles the
			// box; it also gets an OptionSelectListener with the same index.
			checkLabels[i].addListener(checkButtons[i].getClickListener());
			checkLabels[i].addListener(new OptionSelectListener(this, i));
		}
		backButton = UiFactory.createSecondaryButton(GameController.game.assets.textButtonSkin, MessageText.getText(1162), this);
		getPassButton = UiFactory.createPrimaryButton(GameController.game.assets.textButtonSkin, MessageText.getText(1163), this);
		guestButton = new LabelButton(MessageText.getText(1332), GameController.game.assets.mediumFont, Color.valueOf("#F7A60F"), Color.valueOf("#F7A60F"), GameController.game.assets.guestButtonIcon,
				this);
		guestButton.updateText();
		int cellCount = 7;
		float labelHeight;
		float buttonHeight;
		int factor;
		// Viewports 240 or less in height get a taller hint area (four label heights minus half a
		// margin), buttons one margin shorter and a top pad factor of 1. Larger viewports use
		// three label heights plus half a margin, full cell height and a factor of 4.
		if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
			labelHeight = passHintLabel.getHeight() * 4 - margin / 2;
			buttonHeight = ScreenMetrics.cellSize - margin;
			factor = 1;
		} else {
			labelHeight = passHintLabel.getHeight() * 3 + margin / 2;
			buttonHeight = ScreenMetrics.cellSize;
			factor = 4;
		}
		// Spreads the height left after the fixed rows over seven gaps. Example with table height
		// 400, title 30, factor 4, hint 60, field 40, label 20, check row 35, buttons 50 and guest
		// 40: 117/7 ≈ 16.7. If the rows need more than the table height, the result is negative
		// and is used as it is.
		float padTop = (forgotPassTable.getHeight() - nickTitle.getHeight() - factor * 2 - labelHeight - nickGetPassField.getHeight() - passHintLabel.getHeight()
				- (GameController.game.assets.checkUnchecked.getMinHeight() + margin / 10) - buttonHeight - guestButton.getHeight())
				/ cellCount;
		// Caps the gap at one margin, so tall screens do not spread the rows apart.
		if (padTop > margin) padTop = margin;
		forgotPassTable.add(nickTitle).padTop(factor).height(nickTitle.getHeight()).align(Align.left).colspan(2);
		forgotPassTable.row();
		forgotPassTable.add(nickHint).width(forgotPassTable.getWidth() - margin).padTop(factor).height(labelHeight).align(Align.left).colspan(2);
		forgotPassTable.row();
		forgotPassTable.add(nickGetPassField).width(forgotPassTable.getWidth() - margin).padTop(padTop).height(nickGetPassField.getHeight()).colspan(2).align(Align.left);
		forgotPassTable.row();
		forgotPassTable.add(passHintLabel).padTop(padTop).colspan(2).height(passHintLabel.getHeight()).align(Align.left);
		forgotPassTable.row();
		forgotPassTable.add(checkTable).width(forgotPassTable.getWidth() - margin).padTop(padTop).height(GameController.game.assets.checkUnchecked.getMinHeight() + margin / 10).colspan(2)
				.align(Align.left);
		forgotPassTable.row();
		forgotPassTable.add(backButton).width(forgotPassTable.getWidth() / 2 - margin).height(buttonHeight).padTop(padTop).colspan(1).align(Align.left);
		forgotPassTable.add(getPassButton).width(forgotPassTable.getWidth() / 2 - margin).height(buttonHeight).padTop(padTop).colspan(1).align(Align.right);
		forgotPassTable.row();
		// The guest button's cell is as wide as its localized text in the medium font.
		forgotPassTable.add(guestButton).width(TextUtils2.textWidth(GameController.game.assets.mediumFont, MessageText.getText(1332))).height(guestButton.getHeight()).padTop(padTop).colspan(2)
				.align(Align.center);
	}

	/**
	 * Guards on nickField alone; passField is created right after it in buildUi.
	 */
	public void fillCredentials(String nick, String pass, boolean rememberChecked) {
		if (nickField != null) {
			nickField.setText(nick);
			passField.setText(pass);
		}
	}

	/**
	 * Shows the exit confirmation, which showExitDialog limits to Android and desktop, and clears
	 * running content actions. It then goes to the current screen if one is set, or else to the
	 * main screen sliding in from the right.
	 */
	@Override
	public void back() {
		showExitDialog();
		contentGroup.clearActions();
		if (GameController.currentScreen != null) {
			GameController.game.showScreen(GameController.currentScreen, false);
		} else {
			GameController.screens.showMainScreen(SlideDirection.fromRight);
		}
	}

	@Override
	public String getScreenName() {
		return "LoginScreen";
	}

	@Override
	public void onLanguageChanged(Language lang) {
		super.onLanguageChanged(lang);
		nickField.setMessageText(MessageText.getText(1280));
		passField.setMessageText(MessageText.getText(268));
		iwinLoginButton.setText(MessageText.getText(1168));
		loginButton.setText(MessageText.getText(192));
		nickTitle.setText(MessageText.getText(1166));
		nickHint.setText(MessageText.getText(1167));
		backButton.setText(MessageText.getText(1162));
		getPassButton.setText(MessageText.getText(1163));
		passHintLabel.setText(MessageText.getText(1248));
		checkLabels[1].setText(MessageText.getText(1249));
		forgotButton.setText(MessageText.getText(121));
		infoLabel.setText(MessageText.getText(1193));
		nickGetPassField.setMessageText(MessageText.getText(1280));
		copyrightLabel.setText(MessageText.getText(1301));
	}

	public void showMessage(String message) {
		DialogUtil.showMessage(message);
	}

	public void reloadResources() {
		GameController.game.resourceManager.reload();
	}

	/**
	 * cond is unboxed, so null throws a NullPointerException. Android toggles socialLoginButton,
	 * any other non-iOS OS toggles both Google buttons, and iOS ignores cond and follows
	 * isSocialSupported.
	 */
	public void setSocialVisible(Boolean cond) {
		if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
			socialLoginButton.setVisible(cond);
		}else if(DeviceProvider.getInstance().getOs().equals("iOS")){
			if(isSocialSupported()){
				googleButton.setVisible(true);
				googlePanelButton.setVisible(true);
			}else{
				googleButton.setVisible(false);
				googlePanelButton.setVisible(false);
			}
		}else{
			googleButton.setVisible(cond);
			googlePanelButton.setVisible(cond);
		}
		// True restores the normal cell split through updateSocialCells. False centres Facebook
		// across six columns, or on supported iOS pulls the social and Facebook cells toward each
		// other with negative padding of three margins.
		if (cond) {			
			updateSocialCells();
			loginTable.invalidate();
		} else {
			if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
				loginTable.getCell(facebookButton).colspan(6).align(Align.center).padRight(0);
			}else if(DeviceProvider.getInstance().getOs().equals("iOS")){
				if(isSocialSupported()){
					loginTable.getCell(socialLoginButton).padLeft(-ScreenMetrics.margin*3);
					loginTable.getCell(facebookButton).padRight(-ScreenMetrics.margin*3);
				}else{
					loginTable.getCell(facebookButton).colspan(6).align(Align.center).padRight(0);
				}
			}else{
				loginTable.getCell(facebookButton).colspan(6).align(Align.center).padRight(0);
			}
			
			loginTable.invalidate();
		}
		// Google's visibility may have changed above, so the panel buttons are placed again.
		layoutSocialPositions();
	}
	
	/**
	 * Applies the cell settings of layoutLoginButtons to existing cells through getCell. Each
	 * branch only touches actors that the matching branch of layoutLoginButtons added.
	 */
	void updateSocialCells(){
		if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
			if(!GameController.isLowEndDevice()){
				loginTable.getCell(facebookButton).padTop(ScreenMetrics.margin).padRight(ScreenMetrics.margin).colspan(3).align(Align.right);
				loginTable.getCell(socialLoginButton).padTop(ScreenMetrics.margin).padLeft(ScreenMetrics.margin).colspan(3).align(Align.left);
			}else{
				// On a low-end Android device, socialLoginButton takes all six columns and is
				// centred.
				loginTable.getCell(socialLoginButton).colspan(6).align(Align.center).padRight(0);
			}
		}else if(DeviceProvider.getInstance().getOs().equals("iOS")){
			if(isSocialSupported()){
				loginTable.getCell(facebookButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.right);
				loginTable.getCell(googleButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.center);
				loginTable.getCell(socialLoginButton).padTop(ScreenMetrics.margin).colspan(2).align(Align.left);
			}else{
				loginTable.getCell(facebookButton).colspan(6).align(Align.center).padRight(0);
			}
		}else{
			loginTable.getCell(facebookButton).padTop(ScreenMetrics.margin).padRight(ScreenMetrics.margin).colspan(3).align(Align.right);
			loginTable.getCell(googleButton).padTop(ScreenMetrics.margin).padLeft(ScreenMetrics.margin).colspan(3).align(Align.left);
		}
	}

	/**
	 * Dispatches by identity against the stored buttons; a null socialLoginButton simply never
	 * matches. The top-row and panel Google buttons share a branch.
	 */
	@Override
	public void actionPerformed(final Object actor) {
		if (supportButton == actor) {
			GuideService.getInstance().showLoginHelp();
		} else if (iwinLoginButton == actor) {
			// Registration is tracked only on iOS and Android before the screen hands off to the
			// register screen with LoginType.iwin.
			if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
				TrackingHolder.getInstance().trackRegistration();

			}
			hide();
			GameController.screens.showRegister(SlideDirection.fromRight, LoginType.iwin);
		} else if (loginButton == actor) {
			// login() runs validateInputs again and shows its own wait dialog.
			if (validateInputs()) {
				login();
			}
		} else if (forgotButton == actor) {
			// Swaps the credential table for the forgot table and hides the tab and play buttons.
			// The forgot table is then centred on the logo's midpoint using the login table's
			// width.
			addContent(forgotPassTable);
			remove(loginTable);
			loginTabButton.setVisible(false);
			playButton.setVisible(false);
			forgotPassTable.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - loginTable.getWidth() / 2, forgotPassTable.getY());
		} else if (facebookButton == actor) {
			GameController.setLoginType(LoginType.facebook);
			loginFacebook();
		} else if (socialLoginButton == actor) {
			if (AndroidGameCenter.isAndroid()) {
				// On Android, Google sign-in shows a wait dialog and passes SaveAccountAction as
				// the completion callback.
				DialogUtil.showWaitDialog(MessageText.getText(1199) + "Google");
				GameController.setLoginType(LoginType.google);
				AndroidGameCenter.getService().login(new SaveAccountAction(this));
			} else {
				GameController.setLoginType(LoginType.appleId);
				loginApple();
			}
		} else if (backButton == actor) {
			// Restores the credential table, parks the forgot table at twice the width for the
			// next slide-in, and clears the password.
			remove(forgotPassTable);
			addContent(loginTable);
			loginTabButton.setVisible(true);
			playButton.setVisible(false);
			forgotPassTable.setPosition(getWidth() * 2, forgotPassTable.getY());
			passField.setText("");
		} else if (getPassButton == actor) {
			connectWithNick(nickGetPassField.getText());
		} else if (facebookPanelButton == actor) {
			GameController.setLoginType(LoginType.facebook);
			loginFacebook();
		} else if (googlePanelButton == actor || googleButton == actor) {
			GameController.setLoginType(LoginType.google);
			if (AndroidGameCenter.isAndroid()) {
				AndroidGameCenter.getService().login(new SaveAccountNameAction(this));
			} else {
				loginWithSocial();
			}
		} else if (emailPanelButton == actor) {
			// The email panel button switches to the credential table mode.
			showSocialPanel(false);
		} else if (guestButton == actor) {
			// The guest button opens the same login help as the support button.
			GuideService.getInstance().showLoginHelp();
		}

	}

	/**
	 * Has side effects as well as a result: it writes the static userName and password. An empty
	 * nick opens the keyboard on the nick field, and an empty password opens it on the password
	 * field. A whitespace-only entry counts as empty after trim. Example: "  Bob " becomes "bob".
	 */
	final boolean validateInputs() {
		boolean valid = false;
		userName = nickField.getText().toLowerCase().trim();
		if (userName.length() == 0) {
			nickField.showKeyboard();
		} else {
			password = passField.getText().trim();
			if (password.length() == 0) {
				passField.showKeyboard();
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * The wait dialog appears before validation, and the keyboard of a focused text field is
	 * closed. With no network, a confirm dialog with ExitFromDialogAction is shown instead of
	 * connecting; otherwise connectAndRun receives a new IWinLoginAction.
	 */
	public void login() {
		DialogUtil.showWaitDialog(MessageText.getText(1199) + "iWin");
		if (getKeyboardFocus() instanceof FilteredTextField) {
			(((FilteredTextField) getKeyboardFocus())).getOnscreenKeyboard().show(false);
		}
		if (validateInputs()) {
			if (Platform.instance.getNetworkType() == NetworkType.none) {
				DialogUtil.showConfirm(MessageText.getText(674), new ExitFromDialogAction(this), null);
			} else {
				GameController.connectAndRun(new IWinLoginAction());
			}
		}
	}

	public void onSocialToggle(boolean shown) {

	}

	/**
	 * Gives prevField a SubmitFormAction holding nextField, replacing any listener prevField had.
	 */
	private void linkFields(FilteredTextField prevField, FilteredTextField nextField) {
		prevField.listener = new SubmitFormAction(this, nextField);
	}

	/**
	 * An active Facebook session is ended first, with GoogleLogoutAction as the continuation. Only
	 * without one does the network check run and Google sign-in start.
	 */
	private void loginWithSocial() {
		if (FacebookUtils.isLoggedIn()) {
			FacebookUtils.logout(new GoogleLogoutAction(this));
		} else {
			if (checkNetwork()) {
				GooglePlus.login();
			}
		}
	}

	/**
	 * Only NetworkType.none fails: it shows a confirm dialog with ExitGameAction and returns
	 * false. Every other network type returns true without a dialog.
	 */
	final boolean checkNetwork() {
		boolean ok = true;
		if (Platform.instance.getNetworkType() == NetworkType.none) {
			DialogUtil.showConfirm(MessageText.getText(674), new ExitGameAction(this), null);
			ok = false;
		}
		return ok;
	}

	/**
	 * On Android, a signed-in AndroidGameCenter session is logged out first with
	 * SocialLogoutAction. Elsewhere, a Google Plus session is signed out first with
	 * SocialSignOutAction. Only when no such session exists does the network check run and
	 * FacebookUtils.retryPending get called.
	 */
	private void loginFacebook() {
		if(DeviceProvider.getInstance().getOs().equalsIgnoreCase("android")){
			if (AndroidGameCenter.isAndroid() && AndroidGameCenter.getService().isLoggedIn()) {
			AndroidGameCenter.getService().logout(new SocialLogoutAction(this));
		}else{
			if (checkNetwork()) {
				FacebookUtils.retryPending();		
			}
		}		
		}else{
			if (GooglePlus.isSignedIn()) {
				GooglePlus.signOut(new SocialSignOutAction(this));
			} else {
				if (checkNetwork()) {
					FacebookUtils.retryPending();
					
				}
			}
		}
	}

	/**
	 * For the Google login type, the callback runs at once and the screen returns to the current
	 * screen if one is set. For other types, it runs only when not already logged in.
	 */
	public void loginAs(String service) {
		ActionCallback actionCallback = new GoogleLoginAction2(this, service);
		if (GameController.getLoginType() == LoginType.google) {
			actionCallback.actionPerformed(null);
			if (GameController.currentScreen != null) {
				GameController.game.showScreen(GameController.currentScreen, false);
			}
		} else {
			if (!GameController.isLoggedIn()) {
				actionCallback.actionPerformed(null);
			}
		}
	}

	/**
	 * Ends an existing Facebook session, else a Google session, each with its own continuation.
	 * Only when neither is active does the default Game Center login start, and at most one branch
	 * runs per call.
	 */
	public void loginApple() {
		if (FacebookUtils.isLoggedIn()) {
			FacebookUtils.logout(new SocialInviteAction(this));
		} else if (GooglePlus.isSignedIn()) {
			GooglePlus.signOut(new SocialPostAction(this));
		} else {
			GameCenterUtils.loginDefault();
		}
	}

	/**
	 * Parks the table at the right screen edge, then slides it to the logo's x over 0.3 seconds.
	 */
	public void slideInLogin() {
		loginTable.setPosition(getWidth(), loginTable.getY());
		MoveToAction move = Actions.moveTo(logoImage.getX(), loginTable.getY(), .3f);
		loginTable.addAction(move);
	}

	/**
	 * With an empty nick field, loads the saved nick and password, resetting the placeholder when
	 * the saved password is empty. A typed nick that differs from the saved one, ignoring case, is
	 * kept with its password. A matching nick is replaced by the saved pair; for example, typed
	 * "Bob" with saved "bob" becomes "bob" and the saved password.
	 */
	public void restoreSavedAccount() {
		FileImageCache imageService = GameController.game.getUserSettings();
		String savedNick = imageService.getUserName();
		String savedPass = imageService.getPassword();
		if (nickField != null) {
			String tmpNick = nickField.getText().toString();
			String tmpPass = passField.getText().toString();
			if (!tmpNick.equalsIgnoreCase("")) {
				if (!tmpNick.equalsIgnoreCase(savedNick)) {
					nickField.setText(tmpNick);
					passField.setText(tmpPass);
				} else {
					nickField.setText(savedNick);
					passField.setText(savedPass);
				}
			} else {
				nickField.setText(savedNick);
				if ("".equalsIgnoreCase(savedPass)) {
					passField.setMessageText(MessageText.getText(268));
				}
				passField.setText(savedPass);
			}

		}
	}

	/**
	 * Guards on nickField alone; passField is created right after it in buildUi.
	 */
	public void clearFields() {
		if (nickField != null) {
			nickField.setText("");
			passField.setText("");
		}
	}

	/**
	 * iOS and other application types get no exit dialog.
	 */
	private void showExitDialog() {
		if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.Desktop) {
			DialogUtil.showConfirm(MessageText.getText(110), new ExitGameAction2(this), null);
		}

	}

	/**
	 * The nick is stored in emailBodySuffix even when empty, but an empty nick does nothing else.
	 * Otherwise a ForgotPasswordAction becomes the connection listener: it runs at once when
	 * connected, or stays set while a reconnect is requested.
	 */
	public void connectWithNick(String nick) {
		GameController.emailBodySuffix = nick;
		if (!Utils.isEmpty(nick)) {
			NetworkService.connectionListener = new ForgotPasswordAction(this, nick);
			if (NetworkService.isConnected()) {
				NetworkService.connectionListener.actionPerformed(null);
			} else {
				NetworkService.reconnect();
			}
		}
	}

	// False only on iOS versions below 7.
	public static boolean isSocialSupported() {
		boolean ios = DeviceProvider.getInstance().getOs().equals("iOS");
		int osVersion = Integer.parseInt(DeviceProvider.getInstance().getOsVersion());
		boolean oldVersion = (osVersion < 7)	? true : false;
		if (ios && oldVersion) {
			return false;
		}
		return true;
	}
	

	public void showSocialPanel(boolean cond) {
		socialShown = cond;
		if (cond) {
			addContent(socialPanel);
			socialPanel.setX(getWidth());
			slidePanelIn(socialPanel);
			remove(loginTable);
			supportButton.setVisible(true);
			loginTabButton.setVisible(false);
			playButton.setVisible(true);
			versionLabel.setVisible(true);
			copyrightLabel.setVisible(true);
			copyrightLabel.setX(logoImage.getX() + logoImage.getWidth() / 2 - copyrightLabel.getWidth() / 2);
			titleImage.setVisible(true);
		} else {
			addContent(loginTable);
			loginTable.setX(getWidth());
			slideTable(loginTable);
			remove(socialPanel);
			supportButton.setVisible(false);
			loginTabButton.setVisible(true);
			playButton.setVisible(false);
			versionLabel.setVisible(false);
			copyrightLabel.setVisible(true);
			copyrightLabel.setX(ScreenMetrics.margin / 2);
			titleImage.setVisible(false);
		}
	}

	/**
	 * Clears any running actions first so a new slide does not compete with an unfinished one; the
	 * target x is two sixths of the viewport width.
	 */
	public void slidePanelIn(ClipGroup panel) {
		if (panel.getActions().size > 0) {
			panel.clearActions();
		}
		MoveToAction move = Actions.moveTo(VIEWPORT_WIDTH * 2 / 6, panel.getY(), .3f);
		panel.addAction(move);
	}

	/**
	 * The target comes from the logo's x and loginTable's y whatever table is passed, so it only
	 * fits tables meant to land where loginTable does.
	 */
	public void slideTable(Table tbl) {
		if (tbl.getActions().size > 0) {
			tbl.clearActions();
		}
		MoveToAction move = Actions.moveTo(logoImage.getX(), loginTable.getY(), .3f);
		tbl.addAction(move);
	}
	
	void setTitleImage(TextureRegion texture) {
		if (texture != null) {
			int margin = ScreenMetrics.margin;
			TextureRegionDrawable drawable= new TextureRegionDrawable(texture);
			titleImage.setDrawable(drawable);
			titleImage.setSize(titleImage.getDrawable().getMinWidth(), titleImage.getDrawable().getMinHeight());
			titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2, copyrightLabel.getTop() + margin / 5);
			titleImage.setVisible(socialShown);
		} 
	}

	/**
	 * Requires a drawable already set by setTitleImage; before that, getDrawable returns null and
	 * the size call throws.
	 */
	final void refreshTitleImage() {
		int margin = ScreenMetrics.margin;
		titleImage.setSize(titleImage.getDrawable().getMinWidth(), titleImage.getDrawable().getMinHeight());
		titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2, copyrightLabel.getTop() + margin / 5);
		titleImage.setVisible(socialShown);
	}

}
