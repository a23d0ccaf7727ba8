package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vn.quaririx.iwin.GameHost.typeLogin;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.FilteredTextField;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.RegisterScreen;
import vn.quaratra.screens.ScreenJobsHost;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CaptchaBar;
import vn.quaratra.services.FileImageCache;

/**
 * The start, login and account jobs from the phone's start against the server
 * stand-in, each once with a harmless mistake the code checks for.
 */
public class AccountJobsTest extends ScreenJobsHost {

	/** Each test is a new start of the app: no login left over from the test before (same JVM). */
	@org.junit.Before
	public void noLoginLeft() {
		GameController.setLoginType(null);
		GameController.currentUser.seat = -1;
	}

	/** Log in with name and password: a wrong password is refused with the server's text. */
	@Test
	public void logInWithNameAndPassword() throws Exception {
		OtherPlayer other = otherPlayer("Owner1");
		other.close();
		LoginScreen login = loginScreen();
		// to the register screen and back ("already have an account"): this login screen again
		login.actionPerformed(field(login, "iwinLoginButton", Object.class));
		// the register screen connects as it shows: its captcha tells the connection is up (a login sent
		// before the server's handshake is lost)
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof RegisterScreen
				&& ((RegisterScreen) game.getCurrentScreen()).captchaBox.captchaId != null, WAIT));
		tap(field(game.getCurrentScreen(), "loginNickButton", Actor.class));
		assertTrue("the login screen", host.frameUntil(() -> game.getCurrentScreen() == login, WAIT));
		typeLogin(login, "owner1", "secret1");
		assertTrue("wrong password refused", host.frameUntil(() -> dialogSays("Wrong password"), WAIT));
		assertFalse(GameController.isLoggedIn());
		dismissDialogs();
		typeLogin(login, "Owner1", "secret2");
		assertTrue("lobby", host.frameUntil(() -> inLobby(), WAIT));
		assertTrue(GameController.currentUser.name.equalsIgnoreCase("owner1"));
		assertTrue("home shows the account", host.frameUntil(() -> homeName().equalsIgnoreCase("owner1"), WAIT));
		assertEquals("owner1", FileImageCache.getInstance().getUserName());
		assertEquals("secret2", FileImageCache.getInstance().getPassword());
	}

	/** Register: a taken name and a bad e-mail are refused, a wrong captcha too; then the account. */
	@Test
	public void register() throws Exception {
		otherPlayer("Taken1").close();
		LoginScreen login = loginScreen();
		login.actionPerformed(field(login, "iwinLoginButton", Object.class));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof RegisterScreen, WAIT));
		RegisterScreen register = (RegisterScreen) game.getCurrentScreen();
		CaptchaBar captcha = register.captchaBox;
		assertTrue("a captcha", host.frameUntil(() -> captcha.captchaId != null && captcha.hint != null, WAIT));
		// its picture, loaded by URL from the stand-in, takes the place of the waiting icon
		com.badlogic.gdx.graphics.Texture icon = GameController.game.resourceManager.captchaIcon.getRegion().getTexture();
		assertTrue("the captcha picture", host.frameUntil(() -> ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) captcha.image.getDrawable())
				.getRegion().getTexture() != icon, WAIT));

		FilteredTextField nick = field(register, "nickField", FilteredTextField.class);
		FilteredTextField email = field(register, "emailField", FilteredTextField.class);
		nick.setText("taken1");
		focus(register, nick);
		focus(register, email);
		assertTrue("name taken", host.frameUntil(() -> !bool(register, "nickValid") && register.nickTip.getStage() != null, WAIT));
		nick.setText("fresh1");
		focus(register, nick);
		email.setText("fresh1-at-mail");
		focus(register, email);
		focus(register, nick);
		assertTrue("name free", host.frameUntil(() -> bool(register, "nickValid"), WAIT));
		assertTrue("bad e-mail", host.frameUntil(() -> register.emailTip.getStage() != null, WAIT));
		assertFalse(bool(register, "emailValid"));
		email.setText("fresh1@mail.example");
		focus(register, email);
		focus(register, nick);
		assertTrue("e-mail accepted", host.frameUntil(() -> bool(register, "emailValid"), WAIT));

		captcha.textField.setText("x" + server.getWorld().captchaAnswer(captcha.captchaId));
		register.updateSubmitButton();
		tap(field(register, "registerButton", Actor.class));
		assertTrue("wrong captcha", host.frameUntil(() -> dialogSays("Wrong captcha"), WAIT));
		dismissDialogs();
		Thread.sleep(500);
		captcha.textField.setText(server.getWorld().captchaAnswer(captcha.captchaId));
		register.updateSubmitButton();
		tap(field(register, "registerButton", Actor.class));
		assertTrue(state("registered"), host.frameUntil(() -> dialogSays("registered"), WAIT));
		// the home screen of the new account, logged in (its password went to the e-mail address)
		assertTrue("logged in as the new account", host.frameUntil(() -> inLobby() && homeName().equalsIgnoreCase("fresh1"), WAIT));
		dismissDialogs();
	}

	/** Recover the password: an unknown name is refused; a known one gets a new password by mail. */
	@Test
	public void recoverPassword() throws Exception {
		OtherPlayer other = otherPlayer("Lost1");
		other.send(511, 0, "lost1@mail.example");
		assertNotNull(other.take(520, WAIT));
		other.close();
		LoginScreen login = loginScreen();
		login.actionPerformed(field(login, "forgotButton", Object.class));
		field(login, "nickGetPassField", FilteredTextField.class).setText("nobody9");
		login.actionPerformed(field(login, "getPassButton", Object.class));
		assertTrue("unknown name", host.frameUntil(() -> dialogSays("no account nobody9"), WAIT));
		dismissDialogs();
		field(login, "nickGetPassField", FilteredTextField.class).setText("lost1");
		login.actionPerformed(field(login, "getPassButton", Object.class));
		assertTrue("mailed", host.frameUntil(() -> dialogSays("lost1@mail.example"), WAIT));
		dismissDialogs();
		login.actionPerformed(field(login, "backButton", Object.class));
		typeLogin(login, "lost1", server.getWorld().lastSent("lost1"));
		assertTrue("the new password logs in", host.frameUntil(() -> inLobby(), WAIT));
	}

	/** Change password from the settings menu: a wrong old password is refused. */
	@Test
	public void changePassword() throws Exception {
		logIn("Changer1");
		openSettings();
		tap(menuRow("menuButtons", 0));
		assertTrue(host.frameUntil(() -> dialogWith("txt0") != null, WAIT));
		typePasswords("wrong1", "secret9", "secret9");
		assertTrue("old password wrong", host.frameUntil(() -> dialogSays("old password is wrong"), WAIT));
		dismissDialogs();
		openSettings();
		tap(menuRow("menuButtons", 0));
		assertTrue(host.frameUntil(() -> dialogWith("txt0") != null, WAIT));
		typePasswords("secret1", "secret9", "secret9");
		assertTrue("changed", host.frameUntil(() -> dialogSays("Password changed"), WAIT));
		assertEquals("secret9", server.getWorld().lastSent("changer1"));
		restart();
		assertTrue(state("auto-login with the new password"), host.frameUntil(() -> inLobby(), WAIT));
	}

	/** Play as guest: the stand-in makes a guest; the login screen logs a guest out again. */
	@Test
	public void playAsGuest() throws Exception {
		playAsGuestFromTheLoginScreen();
		assertSame(vn.quaratra.models.LoginType.guest, GameController.getLoginType());
		assertTrue(GameController.currentUser.name.startsWith("guest"));
		assertEquals("no password kept for a guest", "", FileImageCache.getInstance().getPassword());
		GameController.screens.showLogin(SlideDirection.fromRight);
		assertTrue("the guest is logged out", host.frameUntil(() -> !GameController.isLoggedIn(), WAIT));
	}

	/** From the login screen, as its guest button does: the stand-in makes a guest, who reaches the lobby. */
	private void playAsGuestFromTheLoginScreen() throws Exception {
		loginScreen();
		java.lang.reflect.Constructor<?> guest = Class.forName("vn.quaratra.screens.account.DefaultLoginCallback")
				.getDeclaredConstructor(vn.quaratra.screens.account.ServerLayer.class);
		guest.setAccessible(true);
		GameController.connectAndRun((vn.me.a.screen.ActionCallback) guest.newInstance(game.getServerManager()));
		assertTrue("lobby as guest", host.frameUntil(() -> inLobby(), WAIT));
	}

	/** A guest's play is not kept as a Google login: the next start stays at the login screen. */
	@Test
	public void guestIsNotLoggedInWithGoogleAtTheNextStart() throws Exception {
		android.accounts.Account account = new android.accounts.Account("g2@example.com", "com.google");
		org.robolectric.Shadows.shadowOf(android.accounts.AccountManager.get(controller.get())).addAccount(account);
		android.accounts.AccountManager.get(controller.get()).setAuthToken(account, "oauth2:profile email", "token-g2");
		playAsGuestFromTheLoginScreen();
		restart();
		loginScreen();
		frames(10);
		assertFalse("no Google log-in", vn.quaratra.social.google.GooglePlus.isSignedIn());
	}

	/** Login OTP: a wrong code is refused, the code the stand-in sent logs in. */
	@Test
	public void logInWithOtp() throws Exception {
		otherPlayer("Otp1").close();
		server.getWorld().enableLoginOtp("otp1", 2);
		LoginScreen login = loginScreen();
		typeLogin(login, "otp1", "secret2");
		assertTrue("the OTP screen", host.frameUntil(() -> game.getCurrentScreen() instanceof vn.quaratra.screens.LoginOtpScreen, WAIT));
		vn.quaratra.screens.LoginOtpScreen otp = (vn.quaratra.screens.LoginOtpScreen) game.getCurrentScreen();
		assertCountsInFramesOnly(field(otp, "resendButton", com.badlogic.gdx.scenes.scene2d.ui.TextButton.class));
		field(otp, "otpInput", FilteredTextField.class).setText("000000x");
		tap(field(otp, "submitButton", Actor.class));
		assertTrue("wrong code", host.frameUntil(() -> dialogSays("code is wrong"), WAIT));
		assertFalse(GameController.isLoggedIn());
		dismissDialogs();
		Thread.sleep(500);
		field(otp, "otpInput", FilteredTextField.class).setText(server.getWorld().lastSent("otp1"));
		tap(field(otp, "submitButton", Actor.class));
		assertTrue("lobby", host.frameUntil(() -> inLobby(), WAIT));
	}

	/** Log out (screen 21): cancelling the question keeps the login; confirming ends it. */
	@Test
	public void logOut() throws Exception {
		logIn("Leaver1");
		GameController.screens.openScreen(21, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> AbstractScreen.dialogs.size > 0, WAIT));
		key(AbstractScreen.dialogs.peek(), Input.Keys.ESCAPE);
		frames(10);
		assertTrue("cancel keeps the login", GameController.isLoggedIn());
		GameController.screens.openScreen(21, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> AbstractScreen.dialogs.size > 0, WAIT));
		String question = vn.quaratra.screens.MessageText.getText(645);
		assertNotNull("the question drawn without its colour tag", find(AbstractScreen.dialogs.peek(),
				com.badlogic.gdx.scenes.scene2d.ui.Label.class, label -> drawnText(label).equals(question.replace(" ", ""))));
		key(AbstractScreen.dialogs.peek(), Input.Keys.ENTER);
		assertTrue("logged out", host.frameUntil(() -> !GameController.isLoggedIn(), WAIT));
		assertFalse(NetworkService.isConnected());
		// the nick stays for the login form
		assertEquals("leaver1", FileImageCache.getInstance().getUserName());
		// the login screen as at the start (its server button, no password left in the form), where
		// another account logs in (and logs out)
		LoginScreen login = loginScreen();
		assertSame(login, GameController.game.getServerManager().serverButton.getStage());
		assertEquals("", field(login, "passField", FilteredTextField.class).getText());
		typeLogin(login, "Stayer1", "secret1");
		assertTrue("another account in the lobby", host.frameUntil(() -> inLobby()
				&& homeName().equalsIgnoreCase("stayer1"), WAIT));
		GameController.screens.openScreen(21, SlideDirection.fromRight, (byte) -1);
		assertTrue(host.frameUntil(() -> AbstractScreen.dialogs.size > 0, WAIT));
		key(AbstractScreen.dialogs.peek(), Input.Keys.ENTER);
		loginScreen();
		assertFalse(GameController.isLoggedIn());
		restart();
		loginScreen();
		frames(10);
		assertFalse("the next start does not log in", GameController.isLoggedIn());
	}

	/** The server drops the connection: declining the reconnect stays out; accepting logs in again. */
	@Test
	public void reconnectAfterLostConnection() throws Exception {
		logIn("Lost2");
		server.getWorld().drop("lost2");
		assertTrue(state("asked to reconnect"), host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen
				&& AbstractScreen.dialogs.size > 0, WAIT));
		assertFalse(GameController.isLoggedIn());
		key(AbstractScreen.dialogs.peek(), Input.Keys.ESCAPE);
		frames(10);
		assertFalse("declined: still out", GameController.isLoggedIn());
		typeLogin((LoginScreen) game.getCurrentScreen(), "lost2", "secret1");
		assertTrue("lobby", host.frameUntil(() -> inLobby(), WAIT));
		server.getWorld().drop("lost2");
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen
				&& AbstractScreen.dialogs.size > 0, WAIT));
		key(AbstractScreen.dialogs.peek(), Input.Keys.ENTER);
		assertTrue("logged in again", host.frameUntil(() -> inLobby(), WAIT));
		assertTrue("home shows the account again", host.frameUntil(() -> homeName().equalsIgnoreCase("lost2"), WAIT));
	}

	/**
	 * Auto-login after a restart from the saved nick, password (sealed by the phone's key store, also
	 * the one an older version kept as typed) and server; a stale password is refused.
	 */
	@Test
	public void autoLoginAfterRestart() throws Exception {
		logIn("Keep1");
		FileImageCache store = FileImageCache.getInstance();
		assertEquals("no password as typed", "", store.getString("password"));
		assertFalse(store.getString("savedPassword").isEmpty() || store.getString("savedPassword").contains("secret1"));
		restart();
		assertTrue("lobby without the login screen", host.frameUntil(() -> inLobby(), WAIT));
		assertTrue(GameController.currentUser.name.equalsIgnoreCase("keep1"));
		store.saveString("savedPassword", "");
		store.saveString("password", "secret1");
		restart();
		assertTrue("the older version's password logs in, sealed then", host.frameUntil(() -> inLobby()
				&& store.getString("password").isEmpty() && !store.getString("savedPassword").isEmpty(), WAIT));
		// the password is changed on another device
		OtherPlayer owner = new OtherPlayer(server.getPort());
		assertTrue(host.frameUntil(owner::isReady, WAIT));
		owner.send(1, "keep1", "secret1");
		assertNotNull(owner.take(3, WAIT));
		owner.send(1003, "secret1", "secret3");
		assertNotNull(owner.take(1003, WAIT));
		owner.close();
		restart();
		assertTrue(state("the saved password is refused"), host.frameUntil(() -> dialogSays("Wrong password"), WAIT));
		frames(10);
		assertFalse(inLobby());
	}

	/**
	 * Change server from the server list: the same server changes nothing; another logs in there, and
	 * is the one shown and logged in to at the next start (one without a network at first).
	 */
	@Test
	public void changeServer() throws Exception {
		vn.stub.server.StandInServer second = vn.stub.server.StandInServer.start(0);
		try {
			com.badlogic.gdx.utils.Array<vn.me.a.crypto.ServerInfo> list = vn.me.a.crypto.ServerInfo
					.parseServerList(server.getServerList().replace("Stand-in", "One") + ";"
							+ second.getServerList().replace("Stand-in", "Two"));
			game.setServerList(list);
			NetworkService.currentServer = list.get(0);
			logIn("Mover1");
			vn.quaratra.screens.account.ServerLayer layer = game.getServerManager();
			layer.actionPerformed(NetworkService.currentServer);
			frames(10);
			assertTrue("the same server: still logged in", GameController.isLoggedIn());
			layer.show(false, true);
			frames(3);
			assertEquals("the chooser lists both servers", 2, layer.serverList.getAdapter().getCount());
			tap(find(layer, vn.quaratra.screens.account.ServerLayer.ServerItem.class, row -> row.getUserObject() == list.get(1)));
			assertTrue("logged in on the other server", host.frameUntil(() -> inLobby()
					&& NetworkService.currentServer == list.get(1), 30000));
			assertEquals("Two", FileImageCache.getInstance().getServerInfo().name);
			// the next start without a network shows the saved server; the login, once the network is
			// back, goes there
			restart();
			android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) controller.get()
					.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
			android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
			org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
			assertTrue(host.frameUntil(() -> dialogSays(vn.quaratra.screens.MessageText.getText(674)), WAIT));
			key(AbstractScreen.dialogs.peek(), Input.Keys.ESCAPE);
			org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
			typeLogin(loginScreen(), "mover1", "secret1");
			assertTrue("logged in on the server shown", host.frameUntil(() -> inLobby()
					&& NetworkService.currentServer.port == second.getPort(), WAIT));
		} finally {
			second.stop();
		}
	}

	/** Start with a dead server: the retry fetches the server list (svr.txt) and connects to it. */
	@Test
	public void startFetchesServerList() throws Exception {
		LoginScreen login = loginScreen();
		vn.me.a.crypto.ServerInfo dead = new vn.me.a.crypto.ServerInfo("127.0.0.1", 1, "Dead");
		com.badlogic.gdx.utils.Array<vn.me.a.crypto.ServerInfo> list = new com.badlogic.gdx.utils.Array<>();
		list.add(dead);
		game.setServerList(list);
		NetworkService.currentServer = dead;
		typeLogin(login, "start1", "secret1");
		assertTrue(state("connection failed: retry offered"), host.frameUntil(() -> AbstractScreen.dialogs.size > 0
				&& dialogSays(vn.quaratra.screens.MessageText.getText(1137)), WAIT));
		key(AbstractScreen.dialogs.peek(), Input.Keys.ENTER);
		assertTrue("the fetched list", host.frameUntil(() -> game.getServerList().size == 1
				&& game.getServerList().get(0).port == server.getPort(), WAIT));
		assertTrue("connected", host.frameUntil(() -> NetworkService.isConnected(), WAIT));
	}

	/**
	 * The settings menu: block invitations (510), vibration, language (100/1; picking the language
	 * already set sends nothing), support mail (72/17 to the mail app); the choices survive a restart.
	 */
	@Test
	public void settingsMenu() throws Exception {
		logIn("Setter1");
		// the server's (or a notice's) screen 18 opens the menu too
		GameController.screens.openScreen(18, SlideDirection.fromRight, (byte) -1);
		frames(3);
		assertNotNull("screen 18: the settings menu", openMenu());
		openMenu().remove();
		openSettings();
		Actor invites = menuRow("menuButtons", 1);
		tap(field(invites, "checkBox", Actor.class));
		assertFalse(FileImageCache.getInstance().isInviteAllowed());
		assertTrue("the server blocks invitations", host.frameUntil(
				() -> server.getWorld().settings("setter1").contains("invites=false"), WAIT));
		tap(field(menuRow("menuButtons", 2), "checkBox", Actor.class));
		assertFalse("vibration off", GameController.isVibrationEnabled());
		tap(field(menuRow("menuButtons", 3), "checkBox", Actor.class));
		tap(field(menuRow("menuButtons", 4), "checkBox", Actor.class));
		assertEquals("sound off", 0f, GameController.getEffectVolume(), 0f);
		assertEquals("music off", 0f, GameController.getMusicVolume(), 0f);

		// the language already set: nothing changes
		pickLanguage(0);
		frames(5);
		assertTrue(server.getWorld().settings("setter1").contains("language=vi"));
		pickLanguage(1);
		assertTrue("the server is told", host.frameUntil(
				() -> server.getWorld().settings("setter1").contains("language=en"), WAIT));
		assertEquals("Language", vn.quaratra.screens.MessageText.getText(178));

		// support: the server's mail goes to the phone's mail app
		tap(menuRow("socialButtons", 2));
		assertTrue("the mail app opens", host.frameUntil(
				() -> org.robolectric.Shadows.shadowOf(controller.get()).peekNextStartedActivity() != null, WAIT));
		android.content.Intent mail = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity()
				.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
		assertTrue(mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0].startsWith("support@"));
		assertTrue(mail.getStringExtra(android.content.Intent.EXTRA_SUBJECT).contains("setter1"));

		restart();
		assertTrue(host.frameUntil(() -> inLobby(), WAIT));
		assertFalse(FileImageCache.getInstance().isInviteAllowed());
		assertFalse(GameController.isVibrationEnabled());
		assertEquals("Language", vn.quaratra.screens.MessageText.getText(178));
		FileImageCache.getInstance().setLanguage(vn.me.a.screen.Language.vi);
		assertEquals("sound still off", 0f, GameController.getEffectVolume(), 0f);
		openSettings();
		assertFalse("the sound tick off", ((vn.quaratra.screens.ui.OptionRow) menuRow("menuButtons", 3)).isChecked());
		assertFalse("the music tick off", ((vn.quaratra.screens.ui.OptionRow) menuRow("menuButtons", 4)).isChecked());
		tap(field(menuRow("menuButtons", 3), "checkBox", Actor.class));
		tap(field(menuRow("menuButtons", 4), "checkBox", Actor.class));
		assertEquals("sound on again", 1f, GameController.getEffectVolume(), 0f);
	}

	/**
	 * Google log-in of a new Google account: the token reaches the stand-in, which asks for a user
	 * name; the sign-up form (an empty captcha keeps it closed) registers the account with the
	 * token (REGISTER_WITH_TOKEN) and the lobby opens.
	 */
	@Test
	public void googleSignUp() throws Exception {
		LoginScreen login = loginScreen();
		android.accounts.Account account = new android.accounts.Account("g1@example.com", "com.google");
		org.robolectric.Shadows.shadowOf(android.accounts.AccountManager.get(controller.get())).addAccount(account);
		android.accounts.AccountManager.get(controller.get()).setAuthToken(account, "oauth2:profile email", "token-g1");
		login.actionPerformed(field(login, "googlePanelButton", Object.class));
		assertTrue("the stand-in asks for a name", host.frameUntil(
				() -> dialogSays("Choose a user name for this google account."), WAIT));
		tap(find(AbstractScreen.dialogs.peek(), com.badlogic.gdx.scenes.scene2d.ui.TextButton.class, b -> true));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof RegisterScreen, WAIT));
		RegisterScreen register = (RegisterScreen) game.getCurrentScreen();
		CaptchaBar captcha = register.captchaBox;
		assertTrue("a captcha", host.frameUntil(() -> captcha.captchaId != null, WAIT));
		FilteredTextField nick = field(register, "nickField", FilteredTextField.class);
		FilteredTextField email = field(register, "emailField", FilteredTextField.class);
		nick.setText("gamer1");
		focus(register, nick);
		email.setText("g1@example.com");
		focus(register, email);
		focus(register, nick);
		assertTrue(host.frameUntil(() -> bool(register, "nickValid") && bool(register, "emailValid"), WAIT));
		field(register, "passwordField", FilteredTextField.class).setText("pass11");
		// no captcha text: the register button stays off
		register.updateSubmitButton();
		assertTrue(field(register, "registerButton", com.badlogic.gdx.scenes.scene2d.ui.Button.class).isDisabled());
		captcha.textField.setText(server.getWorld().captchaAnswer(captcha.captchaId));
		register.updateSubmitButton();
		tap(field(register, "registerButton", Actor.class));
		assertTrue(state("lobby"), host.frameUntil(() -> inLobby(), WAIT));
		assertTrue(GameController.currentUser.name.equalsIgnoreCase("gamer1"));
	}

	/**
	 * Switch two-step login on from the profile's security tab (1014): the OTP dialog asks for the
	 * first code; a wrong one is refused, the right one switches it on (the next login asks for a code).
	 */
	@Test
	public void switchOnTwoStepLogin() throws Exception {
		logIn("Guard1");
		GameController.screens.showProfile(GameController.currentUser.seat);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof vn.quaratra.screens.ProfileScreen, WAIT));
		vn.quaratra.screens.ProfileScreen profile = (vn.quaratra.screens.ProfileScreen) game.getCurrentScreen();
		profile.selectTab(vn.quaratra.screens.ProfileScreen.tabSecurity);
		frames(10);
		tap(field(profile, "googleButton", Actor.class));
		assertTrue("the OTP dialog", host.frameUntil(() -> otpDialog() != null, WAIT));
		vn.quaratra.screens.dialog.OtpDialog dialog = otpDialog();
		field(dialog, "pasteField", FilteredTextField.class).setText("000000x");
		tap(field(dialog, "confirmButton", Actor.class));
		assertTrue(state("wrong code"), host.frameUntil(() -> dialogSays("The code is wrong"), WAIT));
		assertTrue(server.getWorld().settings("guard1").contains("otp=0"));
		Thread.sleep(500);
		field(dialog, "pasteField", FilteredTextField.class).setText(server.getWorld().lastSent("guard1"));
		tap(field(dialog, "confirmButton", Actor.class));
		assertTrue(state("switched on"), host.frameUntil(() -> dialogSays("Two-step login is on"), WAIT));
		assertNull("the OTP dialog closed", otpDialog());
		assertTrue(server.getWorld().settings("guard1").contains("otp=1"));
	}

	/** OTP from the security tab's hint button (1014, by e-mail): a wrong code refused, the right one switches it on; its off button (1015) switches it off. */
	@Test
	public void switchOtpOnAndOff() throws Exception {
		logIn("Guard2");
		NetworkService.requestVerifyEmail("guard2@example.com");
		GameController.screens.showProfile(GameController.currentUser.seat);
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof vn.quaratra.screens.ProfileScreen, WAIT));
		vn.quaratra.screens.ProfileScreen profile = (vn.quaratra.screens.ProfileScreen) game.getCurrentScreen();
		dismissDialogs();
		profile.selectTab(vn.quaratra.screens.ProfileScreen.tabSecurity);
		Actor hint = field(profile, "hintButton", Actor.class);
		assertTrue(host.frameUntil(() -> hint.getParent().isVisible(), WAIT));
		tap(hint);
		assertTrue(state("the OTP dialog"), host.frameUntil(() -> otpDialog() != null, WAIT));
		vn.quaratra.screens.dialog.OtpDialog dialog = otpDialog();
		assertCountsInFramesOnly(field(dialog, "resendButton", com.badlogic.gdx.scenes.scene2d.ui.TextButton.class));
		field(dialog, "pasteField", FilteredTextField.class).setText("000000x");
		tap(field(dialog, "confirmButton", Actor.class));
		assertTrue(state("wrong code"), host.frameUntil(() -> dialogSays("The code is wrong"), WAIT));
		Thread.sleep(500);
		field(dialog, "pasteField", FilteredTextField.class).setText(server.getWorld().lastSent("guard2"));
		tap(field(dialog, "confirmButton", Actor.class));
		assertTrue(state("switched on"), host.frameUntil(() -> dialogSays("Two-step login is on"), WAIT));
		assertTrue(server.getWorld().settings("guard2").contains("otp=2"));
		dismissDialogs();
		Actor off = field(profile, "confirmButton", Actor.class);
		assertTrue(host.frameUntil(() -> off.getParent().isVisible(), WAIT));
		tap(off);
		assertTrue(state("switched off"), host.frameUntil(() -> server.getWorld().settings("guard2").contains("otp=0"), WAIT));
	}

	/** An OTP resend countdown (a timer's ticks) changes its button on the render thread: only in a frame. */
	private void assertCountsInFramesOnly(com.badlogic.gdx.scenes.scene2d.ui.TextButton resend) throws Exception {
		assertTrue(host.frameUntil(() -> resend.getText().toString().endsWith("s)"), WAIT));
		String shown = resend.getText().toString();
		Thread.sleep(1500);
		assertEquals("no change between frames", shown, resend.getText().toString());
		assertTrue("the count goes on in frames", host.frameUntil(() -> !resend.getText().toString().equals(shown), WAIT));
	}

	private static vn.quaratra.screens.dialog.OtpDialog otpDialog() {
		for (Window dialog : AbstractScreen.dialogs) {
			if (dialog instanceof vn.quaratra.screens.dialog.OtpDialog) {
				return (vn.quaratra.screens.dialog.OtpDialog) dialog;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ helpers

	/** Opens the language list, picks an entry (0 Vietnamese, 1 English), the list closes. */
	private void pickLanguage(int index) throws Exception {
		vn.quaratra.screens.ui.SelectBoxEx box = field(menuRow("menuButtons", 5), "dropdown",
				vn.quaratra.screens.ui.SelectBoxEx.class);
		box.setOpen(true);
		box.setIndex(index);
		box.setOpen(false);
	}


	/** The open dialogs are dismissed (one left on a screen that was cleared is only forgotten). */
	private static void dismissDialogs() {
		for (Window dialog : new com.badlogic.gdx.utils.Array<>(AbstractScreen.dialogs)) {
			DialogUtil.closeDialog(dialog);
		}
		AbstractScreen.dialogs.clear();
	}

	/** What the player sees, for a failing step's message. */
	private String state(String step) {
		StringBuilder text = new StringBuilder(step).append(": screen ").append(game.getCurrentScreen())
				.append(", logged in ").append(GameController.isLoggedIn()).append(", connected ")
				.append(NetworkService.isConnected()).append(", dialogs");
		for (Window dialog : AbstractScreen.dialogs) {
			for (com.badlogic.gdx.scenes.scene2d.ui.Label label : labels(dialog, new com.badlogic.gdx.utils.Array<>())) {
				text.append(" [").append(label.getText()).append(']');
			}
		}
		return text.toString();
	}

	private static com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.ui.Label> labels(Actor actor,
			com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.ui.Label> found) {
		if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) {
			found.add((com.badlogic.gdx.scenes.scene2d.ui.Label) actor);
		} else if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
			for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).getChildren()) {
				labels(child, found);
			}
		}
		return found;
	}

	/** The app is closed and started again (same device store); the stand-in keeps running. */
	private void restart() throws Exception {
		vn.me.a.crypto.NetworkManager.getInstance().disconnect();
		controller.pause().stop().destroy();
		// a new process: no login in memory, only what the store kept
		noLoginLeft();
		controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).create();
		host = new GameHost(controller.get());
		host.create();
		game = host.game();
	}


	/** Keys reach the focused register field as key-downs: Home puts the cursor before the name. */
	@Test
	public void homeKeyInField() throws Exception {
		LoginScreen login = loginScreen();
		login.actionPerformed(field(login, "iwinLoginButton", Object.class));
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof RegisterScreen, WAIT));
		RegisterScreen register = (RegisterScreen) game.getCurrentScreen();
		FilteredTextField nick = field(register, "nickField", FilteredTextField.class);
		nick.setText("abc");
		focus(register, nick);
		register.keyDown(Input.Keys.HOME);
		assertEquals(0, nick.getCursorPosition());
	}

	private LoginScreen loginScreen() throws Exception {
		assertTrue(state("the login screen"), host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen, WAIT));
		return (LoginScreen) game.getCurrentScreen();
	}

	private boolean inLobby() {
		return GameController.isLoggedIn() && game.getCurrentScreen() == GameController.screens.mainScreen;
	}

	/** The keyboard focus moves to a field, as a tap on it does (the one left gets its focus-lost). */
	private static void focus(AbstractScreen<?> screen, Actor field) {
		screen.setKeyboardFocus(field);
	}

	private static boolean bool(Object owner, String name) {
		try {
			return field(owner, name, Boolean.class);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The name under the home screen's avatar. */
	private String homeName() {
		try {
			return field(GameController.screens.mainScreen, "accountLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class).getText().toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The lobby's settings button opens the settings menu. */
	private vn.quaratra.screens.account.AccountMenuLayer openSettings() throws Exception {
		GameController.screens.mainScreen.actionPerformed(field(GameController.screens.mainScreen, "giftButton", Object.class));
		frames(5);
		vn.quaratra.screens.account.AccountMenuLayer menu = find(game.getCurrentScreen().getRoot(),
				vn.quaratra.screens.account.AccountMenuLayer.class, m -> true);
		assertNotNull("the settings menu is open", menu);
		return menu;
	}

	private Actor menuRow(String group, int index) throws Exception {
		return ((Actor[]) field(openMenu(), group, Object.class))[index];
	}

	private vn.quaratra.screens.account.AccountMenuLayer openMenu() {
		return find(game.getCurrentScreen().getRoot(), vn.quaratra.screens.account.AccountMenuLayer.class, m -> true);
	}

	private void typePasswords(String... texts) throws Exception {
		Window dialog = dialogWith("txt0");
		for (int i = 0; i < texts.length; i++) {
			((FilteredTextField) dialog.findActor("txt" + i)).setText(texts[i]);
		}
		// the fields see the new text when drawn (FilteredTextField.draw), then OK is enabled
		frames(3);
		tap(dialog.findActor("btnok"));
		frames(5);
	}

	/** A key on a dialog (Enter accepts, Escape denies), as a hardware keyboard gives it. */
	private static void key(Window dialog, int keycode) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.keyDown);
		event.setKeyCode(keycode);
		event.setStage(dialog.getStage());
		dialog.fire(event);
	}
}
