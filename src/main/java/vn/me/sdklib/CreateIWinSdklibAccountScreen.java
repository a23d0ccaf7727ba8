/*
 * Builds the Sdklib account screen, where the player picks a server and either logs in with the
 * Sdklib access token or registers a new account name with it. The constructor stacks the widgets
 * around the screen centre: the account label above the text field, then the server select box and
 * the play button below it. A help badge showing the app version sits top left, and a hint label
 * sits bottom right. The play button's callback reads the shared isLogin flag to choose login or
 * registration, and setLogin and setUsername change which widgets are shown and what the field
 * holds.
 */
package vn.me.sdklib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AvatarBadge;
import vn.quaratra.screens.ui.IconTextButton;
import vn.quaratra.screens.ui.SelectBoxEx;
import vn.quaratra.services.GuideService;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.Language;
import vn.me.util.Utils;

public class CreateIWinSdklibAccountScreen extends AbstractScreen<IWinGame> {
	private static final String TAG = "CreateIWinSdklibAccountScreen";

	/**
	 * Inset used for the help badge and the hint label near the screen corners; the other widgets
	 * use ScreenMetrics.margin directly.
	 */
	float pad = ScreenMetrics.margin;
	/**
	 * Chooses what the play button does. When true it logs in with the token; when false it
	 * validates the field and registers the name.
	 */
	boolean isLogin = true;
	/**
	 * Shown in the text field only by setLogin(true); setting it does not update the field by
	 * itself.
	 */
	private String username;

	FilteredTextField inputField;
	private SelectBoxEx slbselectServer;
	private TextButton btnPlay;
	private Label lblAccount;
	private AvatarBadge btnHelp;
	private Label lblHelp;

	public CreateIWinSdklibAccountScreen(IWinGame game) {
		super(game);
		setBackground(GameController.game.resourceManager.screenBackground);

		inputField = UiFactory.createTextField(Color.BLACK, GameController.game.resourceManager.normalFont,
				FilteredTextField.InputType.any, MessageText.getText(1123), "");
		inputField.getStyle().disabledFontColor = Color.WHITE;
		inputField.setColor(Color.WHITE);
		inputField.setAlignment(Align.center);
		// The field stays read-only until setLogin(false) enables it for registration.
		inputField.setDisabled(true);
		inputField.setWidth(getWidth() / 2.2f);
		inputField.setHeight(getHeight() / 10.f);
		// The field's lower-left corner is placed at the screen centre, not the field itself. For
		// example, on an 800-wide screen the field is about 363.6 wide and starts at x = 400.
		inputField.setX(getWidth() / 2);
		inputField.setY(getHeight() / 2);
		addActor(inputField);

		initServerSelectBox();
		// The select box copies the field's size and sits one margin below it, so both columns
		// line up.
		slbselectServer.setSize(inputField.getWidth(), inputField.getHeight());
		slbselectServer.setPosition(inputField.getX(), inputField.getY()
				- slbselectServer.getHeight() - ScreenMetrics.margin);
		addActor(slbselectServer);

		btnPlay = UiFactory.createTextButton(GameController.game.resourceManager.buttonBackground,
				MessageText.getText(790), new ActionCallback() {

					@Override
					public void actionPerformed(Object data) {
						if (isLogin) {
							// Log in with the Sdklib access token once connected
							NetworkService.connectionListener = new ActionCallback() {
								@Override
								public void actionPerformed(Object data) {
									DialogUtil.showWaitDialog(MessageText.getText(191));
									NetworkService
											.loginWithToken(
													"sdklib",
													SdklibService
															.getManager()
															.getAccessToken());
								}
							};
							// The server is chosen before reconnecting, so the connection goes to
							// the entry picked in the select box.
							NetworkService.currentServer = getSelectedServer();
							NetworkService.reconnect();
							// The wait dialog text is formatted with the name of the server just
							// chosen.
							DialogUtil.showWaitDialog(String.format(
									MessageText.getText(1057),
									NetworkService.currentServer.name));
						} else if (checkForLogin()) {
							// Register the entered account name with the Sdklib access token once connected
							NetworkService.connectionListener = new ActionCallback() {
								@Override
								public void actionPerformed(Object data) {
									DialogUtil.showWaitDialog(MessageText.getText(191));
									NetworkService.registerWithToken("sdklib",
											SdklibService.getManager().getAccessToken(),
											inputField.getText(), "", "");
								}
							};
							// Same sequence as login: set the listener, choose the server,
							// reconnect. The difference is that the listener registers
							// inputField's text as the new account name.
							NetworkService.currentServer = getSelectedServer();
							NetworkService.reconnect();
							DialogUtil.showWaitDialog(String.format(
									MessageText.getText(1057),
									NetworkService.currentServer.name));
						}
					}
				});
		btnPlay.setWidth(inputField.getWidth() / 2);
		// Centres the button under the field. Its width is half the field's, so x = fieldX +
		// fieldW/4.
		btnPlay.setX(inputField.getX() + inputField.getWidth() / 2
				- btnPlay.getWidth() / 2);
		btnPlay.setY(slbselectServer.getY() - btnPlay.getHeight()
				- ScreenMetrics.margin);
		addActor(btnPlay);

		lblAccount = UiFactory.createLabel(GameController.game.resourceManager.normalFont,
				MessageText.getText(1122));
		lblAccount.setWidth(inputField.getWidth());
		lblAccount.setAlignment(Align.left);
		lblAccount.setWrap(true);
		// Lays out the label before its height is read for positioning below.
		lblAccount.layout();
		lblAccount.setX(inputField.getX() + inputField.getWidth() / 2
				- lblAccount.getWidth() / 2);
		// Puts the label's y one label height plus one margin above the top of the field.
		lblAccount.setY(inputField.getY() + inputField.getHeight()
				+ lblAccount.getHeight() + ScreenMetrics.margin);
		addActor(lblAccount);

		IconTextButton.IconTextButtonStyle style = new IconTextButton.IconTextButtonStyle();
		style.up = GameController.game.resourceManager.helpButtonUp;
		style.font = GameController.game.resourceManager.smallFont;
		style.fontColor = Color.WHITE;
		style.imageUp = GameController.game.resourceManager.helpIcon;

		btnHelp = new AvatarBadge(style);
		btnHelp.clickListener = new ActionCallback() {
			@Override
			public void actionPerformed(Object data) {
				GuideService.getInstance().showGuide(
						GuideService.getInstance().getGuides().help);

			}
		};
		// The badge text is the device's app version with a "v" prefix. The click listener opens
		// the help guide.
		btnHelp.setText("v" + DeviceProvider.getInstance().getVersion());
		btnHelp.setPosition(pad, getHeight() - pad - btnHelp.getHeight());
		btnHelp.refresh();
		addActor(btnHelp);

		lblHelp = UiFactory.createLabel(GameController.game.resourceManager.hintFont,
				MessageText.getText(1124));
		// Right-aligns the hint label 1.5 pads in from the right edge, one pad above the bottom.
		lblHelp.setX(getWidth() - lblHelp.getWidth() - 1.5f * pad);
		lblHelp.setY(pad);
		addActor(lblHelp);

		// Must run last, because setLogin touches both lblAccount and inputField, and both have to
		// exist by then.
		setLogin(true);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void onLanguageChanged(Language currentLanguage) {
	}

	/**
	 * When inReview is true the hint label is hidden. Does nothing if the label is not created yet.
	 */
	public void setAppReview(boolean inReview) {
		if (lblHelp != null) {
			lblHelp.setVisible(!inReview);
		}
	}

	final ServerInfo getSelectedServer() {
		int selectedIndex = slbselectServer.getSelectedIndex();
		// Returns the server at the selected index only while that index is inside the current
		// server list. Otherwise, for example at -1 when nothing is selected, it falls back to
		// NetworkService.currentServer.
		return selectedIndex > -1
				&& selectedIndex < GameController.game.getServerList().size ? GameController.game
				.getServerList().get(selectedIndex) : NetworkService.currentServer;
	}

	final boolean checkForLogin() {
		boolean valid = true;
		// Text of only spaces trims to length 0. In that case the keyboard is opened and false is
		// returned, so no registration is sent.
		if (inputField.getText().toLowerCase().trim().length() == 0) {
			inputField.showKeyboard();
			valid = false;
		}

		return valid;

	}

	private void initServerSelectBox() {
		SelectBoxEx.SelectBoxStyleEx style = new SelectBoxEx.SelectBoxStyleEx(GameController.game.resourceManager.skin);
		style.unusedInt = ScreenMetrics.cellGap;
		// Removes the bottom inset of the select box background.
		style.background.setBottomHeight(0);

		style.scrollStyle.background = GameController.game.resourceManager.listBackground;
		style.listStyle.selection = GameController.game.resourceManager.listSelection;
		style.unusedBackground = new NinePatchDrawable(
				GameController.game.resourceManager.selectBoxPatch);
		style.font = GameController.game.resourceManager.normalFont;
		style.fontColor = Color.WHITE;

		style.unusedInt = ScreenMetrics.cellGap;
		// The names array follows the server list order, which lets getSelectedServer map a select
		// box index straight back to the same list entry.
		slbselectServer = new SelectBoxEx(getServerNames(), style, null);
	}

	private String[] getServerNames() {
		// An empty server list gives an empty array.
		String[] ret = new String[GameController.game.getServerList().size];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = GameController.game.getServerList().get(i).name;
		}
		return ret;
	}

	@Override
	public String getScreenName() {
		return TAG;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
		if (isLogin) {
			// In login mode the label is always hidden. The field is shown, filled with the stored
			// username, only when one has been set.
			if (Utils.isEmpty(username)) {
				lblAccount.setVisible(false);
				inputField.setVisible(false);
			} else {
				lblAccount.setVisible(false);
				inputField.setText(username);
				inputField.setVisible(true);
			}
		} else {
			// Register mode makes the field editable and shows both the label and the field.
			inputField.setDisabled(false);
			lblAccount.setVisible(true);
			inputField.setVisible(true);
		}
	}

	public void createAccount() {
	}

	@Override
	public void back() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		Gdx.app.log(TAG, "setUsername: " + username);
		// Only stores the value; call setLogin(true) afterwards to show it in the field.
		this.username = username;
	}

}
