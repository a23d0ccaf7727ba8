package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.LoginScreen;
import vn.stub.server.StandInServer;

/**
 * From the phone's start (MainActivity on AndroidPlatform), pointed at the server stand-in on
 * loopback: the loading screen, then the login screen; an empty user name is refused by the
 * screen, a made-up user name and password reach the lobby.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class LoginToLobbyTest {
	private static final long WAIT = 20000;

	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private GameHost host;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0);
		host = GameHost.start(server);
		controller = host.controller();
	}

	@After
	public void stop() {
		GameHost.stop(server);
	}

	@Test
	public void loadingThenLoginThenLobby() throws Exception {
		IWinGame game = host.game();
		assertTrue(game.getCurrentScreen() instanceof LoadingScreen);
		assertTrue("the login screen follows the loading screen",
				host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen, WAIT));
		LoginScreen login = (LoginScreen) game.getCurrentScreen();
		assertSame(login, GameController.screens.loginScreen);

		// empty user name: the screen refuses it and nothing is sent
		GameHost.typeLogin(login, "", "secret1");
		assertEquals("", LoginScreen.userName);
		host.frame();
		assertFalse(GameController.isLoggedIn());
		assertSame(login, game.getCurrentScreen());

		// a made-up account
		GameHost.typeLogin(login, "Tester7", "secret1");
		assertEquals("tester7", LoginScreen.userName);
		assertTrue("the lobby opens after the login", host.frameUntil(
				() -> GameController.isLoggedIn() && game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
		// a JSON message of a command this client does not know is dropped
		new vn.quaratra.network.MessageHandler(null).handleMessage("{\"cmd\":\"NO_SUCH_COMMAND\",\"pay\":{}}");
	}
}
