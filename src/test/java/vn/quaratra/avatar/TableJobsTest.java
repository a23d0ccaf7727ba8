package vn.quaratra.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.me.a.screen.FilteredTextField;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameHost;
import vn.me.a.crypto.NetworkManager;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.services.FileImageCache;
import vn.stub.desktop.DesktopDevice;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.MainActivity;
import vn.quaririx.iwin.ShadowAndroidGraphics;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.ui.SeatBubble;
import vn.stub.server.StandInServer;

/**
 * The shared table jobs from the phone's start against the server stand-in: sit at a Tien Len
 * table (the local player is seat view 0 and the owner), try to start alone (refused, nothing
 * changes), chat (the line comes back over the own seat), get ready (the seat's ready flag), then
 * leave the table for the game's lobby.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class TableJobsTest {
	private static final long WAIT = 20000;

	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private GameHost host;

	@Before
	public void start() throws Exception {
		// a connection and a saved login left by an earlier test in this JVM would take the login
		NetworkManager.getInstance().disconnect();
		if (Gdx.app != null) {
			FileImageCache.getInstance().clearLoginInfo();
		}
		server = StandInServer.start(0);
		System.setProperty(IWinGame.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		// the device facts come from the device stand-in (the Android DeviceManager is left out)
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
	public void sitStartAloneChatReadyLeave() throws Exception {
		IWinGame game = host.game();
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen, WAIT));
		LoginScreen login = (LoginScreen) game.getCurrentScreen();
		field(login, "nickField", FilteredTextField.class).setText("Tester8");
		field(login, "passField", FilteredTextField.class).setText("secret1");
		login.actionPerformed(field(login, "loginButton", Object.class));
		assertTrue("lobby", host.frameUntil(
				() -> GameController.isLoggedIn() && game.getCurrentScreen() == GameController.screens.mainScreen, WAIT));

		// pick the game, then sit at the first table of the first room
		byte tienLen = GameId.GAMEID_TIENLEN.getId();
		GameController.joinGame(tienLen);
		assertTrue("game type set", host.frameUntil(() -> GameController.currentGameId == tienLen, WAIT));
		BoardCommands.joinBoard((byte) 0, (byte) 0, "", 0);
		assertTrue("the table opens", host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT));
		GameScreen table = (GameScreen) game.getCurrentScreen();
		assertSame(table, GameController.currentScreen);
		assertNotNull(table.myPlayerInfo);
		assertEquals("the local player is seat view 0", 0, table.getSeatIndex(GameController.currentUser.seat));
		assertEquals("the first one at the table owns it", table.myPlayerInfo.seat, table.currentTurnPlayerId);
		assertEquals(1, table.getPlayerCount());

		// a harmless mistake: start alone; the server refuses and the table stays as it was
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		for (int i = 0; i < 30; i++) {
			host.frame();
		}
		assertFalse(table.isGameRunning);
		assertSame(table, game.getCurrentScreen());

		// chat: the line comes back (110) and shows in a bubble over the own seat
		BoardCommands.setBoardName(table.zoneId, table.tableId, "xin chao");
		assertTrue("chat bubble", host.frameUntil(() -> hasBubble(table), WAIT));

		// ready: the server echoes 16 and the seat's ready flag follows
		table.sendToggleReady();
		assertTrue("ready", host.frameUntil(() -> table.myPlayerInfo.isVip, WAIT));

		// leave: back to the game's lobby, no current table
		table.back();
		assertTrue("left the table", host.frameUntil(() -> GameController.currentScreen == null
				&& !(game.getCurrentScreen() instanceof GameScreen), WAIT));
		assertNull(table.myPlayerInfo);
	}

	private static boolean hasBubble(GameScreen table) {
		for (Actor actor : table.topLayer.getChildren()) {
			if (actor instanceof SeatBubble) {
				return true;
			}
		}
		return false;
	}

	private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return type.cast(field.get(owner));
	}
}
