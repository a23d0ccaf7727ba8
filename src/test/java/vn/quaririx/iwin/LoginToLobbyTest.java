package vn.quaririx.iwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import vn.me.a.screen.FilteredTextField;
import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.device.DeviceProvider;
import vn.stub.desktop.DesktopDevice;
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
		System.setProperty(IWinGame.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		// The Android device facts (vn.quaratra.device.DeviceManager) stay out of the build (its
		// version is a hidden string), so the device facts here come from the desktop device
		// stand-in: a stand-in, like the server.
		DeviceProvider.setInstance(new DesktopDevice());
		controller = Robolectric.buildActivity(MainActivity.class).create();
		host = new GameHost(controller.get());
		host.create();
	}

	@After
	public void stop() {
		System.clearProperty(IWinGame.SERVER_PROPERTY);
		DeviceProvider.setInstance(null);
		if (server != null) {
			server.stop();
		}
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
		field(login, "nickField", FilteredTextField.class).setText("");
		field(login, "passField", FilteredTextField.class).setText("secret1");
		login.actionPerformed(field(login, "loginButton", Object.class));
		assertEquals("", LoginScreen.userName);
		host.frame();
		assertFalse(GameController.isLoggedIn());
		assertSame(login, game.getCurrentScreen());

		// a made-up account
		field(login, "nickField", FilteredTextField.class).setText("Tester7");
		field(login, "passField", FilteredTextField.class).setText("secret1");
		login.actionPerformed(field(login, "loginButton", Object.class));
		assertEquals("tester7", LoginScreen.userName);
		assertTrue("the lobby opens after the login", host.frameUntil(
				() -> GameController.isLoggedIn() && game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));
	}

	private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return type.cast(field.get(owner));
	}
}
