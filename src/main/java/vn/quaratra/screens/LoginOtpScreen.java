/*
 * Screen where the player enters a one-time code, built from the RequireAuthenOTP passed to the
 * constructor. initUi() places the background, close button and hidden tip layer, then
 * buildScreen() creates the form inside a clipped panel, starts a one-second countdown, and
 * layoutPanel() stacks the widgets top to bottom; setPanelVisible() then slides the panel into
 * place. Action objects such as SubmitOtpAction and ResendOtpAction read this screen's package
 * fields, and countdown timers are collected in timers so hide() can cancel them. onOtpResult(),
 * showOtpOptions() and resetCountdown() are public entry points that update the form after it is
 * built.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.activeOTP.RequireAuthenOTP;

import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.models.LoginType;
import vn.quaratra.models.SecurityMethod;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.tracking.TrackingHolder;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;

public class LoginOtpScreen extends BaseScreen {

	/**
	 * Tag for the Gdx log line that prints the expiry time.
	 */
	String logTag = "LoginScreen";


	/**
	 * Clipped container for the whole OTP form; buildScreen() creates it and setPanelVisible()
	 * adds or removes it.
	 */
	private ClipGroup optionsPanel;




	/**
	 * Holds the hint label and the alternative OTP method buttons; showOtpOptions() and
	 * resetCountdown() clear it.
	 */
	private Table optionsTable;

	/**
	 * Copied once at construction from ScreenMetrics.margin; used for button widths and table
	 * padding.
	 */
	private float margin = ScreenMetrics.margin;

	private Image backgroundImage;
	private Image panelImage;
	private Image titleImage;
	private TextButton logoButton;
	private TextButton loginButton;
	private ImageButton closeButton;

	public ImageButton backButton;

	private Label titleLabel5;
	private Label countdownLabel;
	private Table countdownTable;
	public ModalLayer otpPanel;
	private TextButton submitButton;
	/**
	 * Timers started by buildScreen(), resetCountdown() and ResendOtpAction are added here so
	 * hide() can cancel them all.
	 */
	Array<Timer> timers;
	/**
	 * Its checked state is sent along with the code by SubmitOtpAction; show() resets it to
	 * unchecked.
	 */
	CheckBox showCodeCheckBox;
	/**
	 * Server request that drives the screen: its OTP type, description, expiry time and purpose
	 * are read by this screen and its actions.
	 */
	public RequireAuthenOTP requireAuthenOTP;
	TextButton resendButton;
	FilteredTextField otpInput;


	/**
	 * Wired to backButton; flips the visibility of otpPanel.
	 */
	private ActionCallback togglePanelAction = new ToggleCodeVisibilityAction(
			LoginOtpScreen.this);

	/**
	 * Shared by submitButton and the text field's listener, so both paths submit through the same
	 * action.
	 */
	private ActionCallback submitAction = new SubmitOtpAction(
			LoginOtpScreen.this);
	private ActionCallback resendAction = new ResendOtpAction(
			LoginOtpScreen.this);


	/**
	 * requireAuthenOTP must be set before initUi(), because buildScreen() reads its description
	 * and the countdown task reads its expiry time.
	 */
	public LoginOtpScreen(IWinGame game, RequireAuthenOTP requireAuthenOTP1) {
		super(game);
		requireAuthenOTP = requireAuthenOTP1;
		initUi();
	}



	/**
	 * Runs on every show, not just the first: resend is enabled for any OTP type other than 1 and
	 * disabled for type 1, and the checkbox is unchecked. The countdown is not restarted here.
	 */
	@Override
	public void show() {
		super.show();
		NetworkService.sendScreenId(14);
		onLoadFinished();
		showOverlay();
		NetworkService.requestOtpStatus();
		if (requireAuthenOTP.getTypeOTP() != 1) {
			if (resendButton != null) {
				resendButton.setDisabled(false);
			}

		} else {
			if (resendButton != null) {
				resendButton.setDisabled(true);

			}
		}
		showCodeCheckBox.setChecked(false);
	}


	/**
	 * Cancels every collected timer, including ones that already finished; cancelling a
	 * java.util.Timer again has no effect, and null entries are skipped. The array itself is not
	 * emptied.
	 */
	@Override
	public void hide() {
		super.hide();
		for (int i = 0; i < timers.size; i++) {
			if (timers.get(i) != null) {
				timers.get(i).cancel();
			}
		}

	}

	/**
	 * Builds the screen once, from the constructor. buildScreen() must run before
	 * addContent(optionsPanel) and setPanelVisible(), which would otherwise receive a null panel.
	 */
	private void initUi() {
		// This must exist before buildScreen() schedules the first countdown.
		timers = new Array<>();
		int axiMargin = ScreenMetrics.margin;
		panelImage = new Image(GameController.game.assets.panelTexture);
		panelImage.setPosition(0, 0);
		panelImage.setWidth(getWidth());
		panelImage.setHeight(getHeight());
		addContent(panelImage);
		backgroundImage = new Image(GameController.game.assets.backgroundTexture);
		// Shifted left by one margin, so its left edge starts outside the screen.
		backgroundImage.setPosition(-axiMargin, 0);
		addContent(backgroundImage);
		// Style buttons
		IconTextButton.IconTextButtonStyle primaryStyle = new IconTextButton.IconTextButtonStyle();
		primaryStyle.up = GameController.game.assets.primaryButtonUp;
		primaryStyle.font = GameController.game.assets.buttonFont;
		primaryStyle.fontColor = Color.WHITE;

		primaryStyle.imageUp = GameController.game.assets.primaryIcon;
		closeButton = UiFactory.createImageButton(GameController.game.assets.closeTexture,
				new BackAction(this));
		addContent(closeButton);
		// Pinned to the top-left corner, one margin in from each edge.
		closeButton.setPosition(axiMargin, getHeight() - axiMargin - closeButton.getHeight());
		IconTextButton.IconTextButtonStyle secondaryStyle = new IconTextButton.IconTextButtonStyle();
		secondaryStyle.up = GameController.game.assets.secondaryButtonUp;
		secondaryStyle.font = GameController.game.assets.buttonFont;
		secondaryStyle.fontColor = Color.WHITE;
		secondaryStyle.imageUp = GameController.game.assets.secondaryIcon;

		IconTextButton.IconTextButtonStyle tertiaryStyle = new IconTextButton.IconTextButtonStyle();
		tertiaryStyle.up = GameController.game.assets.primaryButtonUp;
		tertiaryStyle.font = GameController.game.assets.buttonFont;
		tertiaryStyle.fontColor = Color.WHITE;
		tertiaryStyle.imageUp = GameController.game.assets.tertiaryIcon;
		// Main content
		titleImage = new Image(GameController.game.assets.titleTexture);
		titleImage.setVisible(false);
		{
			logoButton = UiFactory.createTextButton(GameController.game.assets.logoTexture,
					GameController.game.assets.labelFont, Color.WHITE, " iWin Online", this);
			logoButton.setName("LogoIwin");
		}
		{
			// Starts hidden; if shown, a press toggles otpPanel through togglePanelAction.
			backButton = UiFactory.createImageButton(GameController.game.assets.backTexture,
					togglePanelAction);
		}
		backButton.setVisible(false);
		// Centred on the point two thirds across: with a width of 800 and an image width of 200, x
		// is 533.3 - 100 = 433.3. The y puts the image's top edge three margins above the screen
		// height.
		titleImage.setPosition(getWidth()*2 / 3 - titleImage.getWidth() / 2, axiMargin
				* 3 + (getHeight() - titleImage.getHeight()));
		addContent(titleImage);
		otpPanel = UiFactory.createTipLayer(MessageText.getText(1209));
		otpPanel.setVisible(false);
		otpPanel.toFront();
		addContent(otpPanel);
		titleImage.setX(getWidth()*2 / 3 - titleImage.getWidth() / 2);

		buildScreen();
		addContent(optionsPanel);
		setPanelVisible(true);//hiển thị option login with OTP

		// resendButton was created in buildScreen(), so the null checks pass here.
		if (requireAuthenOTP.getTypeOTP() != 1) {
			if (resendButton != null) {
				resendButton.setDisabled(false);

			}

		} else {
			if (resendButton != null) {
				resendButton.setDisabled(true);

			}

		}


	}

	/**
	 * Creates every form widget, starts the first countdown, then positions everything with
	 * layoutPanel(). The panel is two thirds of the screen width and the form four sevenths: a
	 * width of 840 gives 560 and 480.
	 */
	public void buildScreen() {
		float panelWidth = getWidth() * 4 / 6;//*2/3
		float formWidth = getWidth() * 4 / 7;

		optionsPanel = new ClipGroup();
		optionsPanel.setWidth(panelWidth);
		optionsPanel.setHeight(getHeight());
		optionsPanel.setPosition(panelWidth, 0);
		BitmapFont defaultFont = GameController.game.assets.font;
		// Screens under 320 units tall get the small font for every widget made from defaultFont.
		if (AbstractScreen.VIEWPORT_HEIGHT < 320) {
			defaultFont = GameController.game.assets.smallFont;}




		titleLabel5 = UiFactory.createLabel(GameController.game.assets.labelFont, MessageText.getText(1344));


		countdownTable = new Table();
		countdownLabel = UiFactory.createLabel(defaultFont, requireAuthenOTP
				.getDesc());
		countdownLabel.setWidth(formWidth);
		countdownLabel.setWrap(true);
		countdownTable.add(countdownLabel).width(formWidth);
		countdownTable.setHeight(countdownLabel.getHeight());
		countdownLabel.setAlignment(Align.left);


		otpInput = UiFactory.createTextField(Color.BLACK, defaultFont, FilteredTextField.InputType.any, MessageText.getText(1345),"");
		otpInput.getStyle().fontColor= Color.WHITE;
		otpInput.setName("txtCodeOTP");
		otpInput.setMessageText(MessageText.getText(1345));
		otpInput.setWidth(formWidth);
		// Hands submitAction to the text field, the same action submitButton uses.
		otpInput.listener = submitAction;

		CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
		checkBoxStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkedTexture);
		checkBoxStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.uncheckedTexture);
		checkBoxStyle.fontColor = Color.WHITE;
		checkBoxStyle.font = defaultFont;
		// No callback is attached; the state is read by SubmitOtpAction when the code is sent.
		showCodeCheckBox =UiFactory.createCheckBox(checkBoxStyle.checkboxOn,checkBoxStyle.checkboxOff, defaultFont, MessageText.getText(1358), Color.WHITE, null);
		showCodeCheckBox.setChecked(false);
		showCodeCheckBox.setWidth(formWidth);


		submitButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle,
				MessageText.getText(241), submitAction);
		// Submit and resend share a row: half the form minus half a margin, a margin gap, then
		// half the form. With formWidth 480 and margin 10 that is 235 + 10 + 240.
		submitButton.setWidth(formWidth / 2 - (margin / 2));

		resendButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle,
				MessageText.getText(1356), resendAction);

		Gdx.app.log(logTag," _______________" + requireAuthenOTP.getExpireTime() );



		Timer timerD = new Timer();
		// The option buttons are created below this line; each tick runs on the render thread, after
		// this build.
		timerD.schedule(new OtpCountdownTask(this,timerD), 0, 1000);
		timers.add(timerD);
		resendButton.setWidth(formWidth / 2);

		// Not placed yet; showOtpOptions() puts it at the top of optionsTable when at least one
		// alternative method is active.
		hintLabel = UiFactory.createLabel(defaultFont, MessageText.getText(1357));
		hintLabel.setWidth(formWidth);
		hintLabel.setWrap(true);
		hintLabel.setAlignment(Align.left);



		//put into table optionsPanel
		optionsTable = new Table();
		optionsTable.defaults();
		optionsTable.setWidth(formWidth);
		// These three buttons are only added to optionsTable by showOtpOptions(); the first two
		// switch the OTP type to 2 and 3 through their actions.
		firstOptionButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(1224), new FirstOptionAction(this));
		secondOptionButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle,MessageText.getText(1249), new SecondOptionAction(this));
		thirdOtpButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle,MessageText.getText(1351), new ConnectRetryAction(this));
		// Fixed at two cell sizes plus two margins; layoutPanel() uses this height to place the
		// table below the button row.
		optionsTable.setHeight(ScreenMetrics.cellSize*2 + margin*2);


		optionsPanel.addActor(titleLabel5);
		optionsPanel.addActor(countdownTable);
		optionsPanel.addActor(otpInput);
		optionsPanel.addActor(showCodeCheckBox);
		optionsPanel.addActor(submitButton);
		optionsPanel.addActor(resendButton);
		optionsPanel.addActor(optionsTable);



		layoutPanel();
	}

	/**
	 * Stacks the widgets downward from the top, each centred in the panel. Each y is taken from
	 * the widget above, so the order of these calls matters. With a height of 480, a title 30 tall
	 * and a margin of 10, the title sits at y = 480 - 30 - 20 = 430.
	 */
	public void layoutPanel() {
		// The offset is 0 while the panel sits at x = its own width, as buildScreen() leaves it.
		float panelOffsetX = optionsPanel.getX() - optionsPanel.getWidth();
		float gap = ScreenMetrics.margin;
		titleLabel5.setPosition(
				optionsPanel.getWidth() / 2 - titleLabel5.getWidth() / 2
						+ panelOffsetX, getHeight() - titleLabel5.getHeight()
						- gap * 2);
		countdownTable.setPosition(optionsPanel.getWidth()/2 - countdownTable.getWidth()/2
				+ panelOffsetX,
				titleLabel5.getY() - countdownTable.getHeight()
						- gap * 2);
		otpInput.setPosition(optionsPanel.getWidth() / 2 - otpInput.getWidth()/ 2 + panelOffsetX,
				countdownTable.getY() - otpInput.getHeight()
						- gap * 2);

		showCodeCheckBox.setPosition(optionsPanel.getWidth()/2 - showCodeCheckBox.getWidth()/2
				+ panelOffsetX,
				otpInput.getY() - showCodeCheckBox.getHeight()
						- gap * 2);
		// Centres the submit and resend pair. With panel width 560, widths 235 and 240 and gap 10,
		// submit starts at 280 - 117.5 - 120 - 5 = 37.5 and resend at 37.5 + 235 + 10 = 282.5, so
		// the pair spans 37.5 to 522.5 around 280.
		submitButton.setPosition(optionsPanel.getWidth() / 2 - submitButton.getWidth()/2 - resendButton.getWidth()/2-gap/2+ panelOffsetX,
				showCodeCheckBox.getY() - submitButton.getHeight()
						- gap );


		resendButton.setPosition(submitButton.getRight()+gap, showCodeCheckBox.getY() - resendButton.getHeight() - gap);

		optionsTable.setPosition(optionsPanel.getWidth() / 2 - optionsTable.getWidth() / 2
				+ panelOffsetX,
				resendButton.getY() - optionsTable.getHeight()-gap);


	}


	private  Label hintLabel;
	TextButton firstOptionButton;
	TextButton secondOptionButton;
	TextButton thirdOtpButton;

	@Override
	public String getScreenName() {
		return "LoginScreenOTP";
	}

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
	}

	/**
	 * Handles events whose object is loginButton: it hides this screen and opens registration with
	 * LoginType.iwin.
	 */
	@Override
	public void actionPerformed(Object object) {
		if (loginButton == object) {
			// Tracking runs only on iOS and Android; other platforms skip it.
			if ((Gdx.app.getType() == Application.ApplicationType.iOS) || (Gdx.app.getType() == Application.ApplicationType.Android)) {
				TrackingHolder.getInstance().trackLogin();
			}
			this.hide();
			GameController.screens.showRegister(SlideDirection.fromRight, LoginType.iwin);
		}

	}

	/**
	 * Showing re-adds the panel, parks it at the screen's right edge and animates it in; hiding
	 * just removes it, with no animation.
	 */
	public void setPanelVisible(boolean visible) {
		if (visible) {
			addContent(optionsPanel);
			optionsPanel.setX(getWidth());
			slidePanelIn(optionsPanel);
		} else {
			remove(optionsPanel);
		}
	}

	/**
	 * Running actions are dropped first, so an earlier slide cannot keep pulling the panel. The
	 * panel then moves over 0.3 seconds to one third of the viewport width, keeping its y: with a
	 * viewport width of 840 it stops at 280.
	 */
	public void slidePanelIn(ClipGroup panel) {
		// remove all actions on panel
		if (panel.getActions().size > 0) {
			panel.clearActions();
		}
		panel.addAction(Actions.moveTo( VIEWPORT_WIDTH*2/6, panel.getY(), 0.3f));
	}

	/**
	 * Only a successful result for type 1 changes anything, by disabling resend; failures and
	 * other types leave the form as it is.
	 */
	public void onOtpResult(int type, boolean success,
			String logMessage) {
		if (success) {
			if (type == 1) {
				resendButton.setDisabled(true);
			}

		}
	}

	/**
	 * Clears the typed code and the alternative methods, refreshes the description and starts a
	 * new one-second countdown tracked in timers. optionsTable, otpInput and resendButton must
	 * already exist, so this must run after buildScreen().
	 */
	public void resetCountdown() {

		otpInput.setText("");
		optionsTable.clear();
		if(requireAuthenOTP!=null&&countdownLabel!=null){
			countdownLabel.setText(requireAuthenOTP.getDesc());
		}
		Timer timeD = new Timer();
		timeD.schedule(new CountdownTask(LoginOtpScreen.this, timeD), 0, 1000);
		timers.add(timeD);
		if(requireAuthenOTP.getTypeOTP()==1){
			resendButton.setDisabled(true);
		}
	}

	/**
	 * An entry is offered when getStatus() equals SecurityMethod.STATUS_ACTIVE and getType() differs
	 * from the current OTP type. An empty array leaves the table untouched.
	 */
	public void showOtpOptions(Array<SecurityMethod> playerProgresses) {
		if (playerProgresses.size > 0) {
			optionsTable.clear();
			// This first pass only decides whether the hint label goes on top; it stops at the
			// first qualifying entry. A non-empty array with no qualifying entry still clears the
			// table and leaves it empty.
			boolean isOk = false;
			for (int i = 0; i < playerProgresses.size; i++) {
				if ((playerProgresses.get(i).getStatus() == SecurityMethod.STATUS_ACTIVE) && playerProgresses.get(i).getType() != requireAuthenOTP.getTypeOTP()) {
					isOk = true;
					break;
				}
			}
			if (isOk) {
				optionsTable.add(hintLabel).padTop(margin * 3).expandX().fillX().padBottom(margin).row();
			}

			// This second pass adds one row per qualifying entry, in array order: type 2 adds
			// firstOptionButton, 3 adds secondOptionButton, and 1 enables and adds thirdOtpButton.
			// Other types are skipped. For example, with current type 1 and active entries of
			// types 3 and 2, the rows are the hint, the second button, then the first.
			for (int i = 0; i < playerProgresses.size; i++) {
				int isExists = playerProgresses.get(i).getStatus();
				int type = playerProgresses.get(i).getType();
				if (type == 2 && (type != requireAuthenOTP.getTypeOTP())) {
					if (isExists == SecurityMethod.STATUS_ACTIVE) {
						optionsTable.add(firstOptionButton)
								.width(optionsPanel.getWidth() / 2).padBottom(margin).row();
					}
				} else if (type == 3  && (type != requireAuthenOTP.getTypeOTP())) {
					if (isExists == SecurityMethod.STATUS_ACTIVE) {
						optionsTable.add(secondOptionButton)
								.width(optionsPanel.getWidth() / 2).padBottom(margin).row();
					}
				} else if (type == 1 && (type != requireAuthenOTP.getTypeOTP())) {
					if (isExists == SecurityMethod.STATUS_ACTIVE) {
						thirdOtpButton.setDisabled(false);
						optionsTable.add(thirdOtpButton)
								.width(optionsPanel.getWidth() / 2).padBottom(margin).row();
					}
				}
			}
		}
	}

	/**
	 * Called after every countdown tick, so for OTP type 1 resend ends each tick disabled even
	 * when the tick enabled it. It does nothing while resendButton is still null.
	 */
	public void updateResendState() {
		if (requireAuthenOTP.getTypeOTP() == 1 && resendButton != null) {
			resendButton.setDisabled(true);
		}
	}
}
