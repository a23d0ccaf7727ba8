package vn.quaratra.avatar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.OtherPlayer;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.ui.SeatBubble;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameHost;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.MainActivity;
import vn.quaririx.iwin.ShadowAndroidGraphics;
import vn.stub.server.StandInServer;

/**
 * The phone's start (MainActivity on AndroidPlatform) against the server stand-in, for the
 * table and mini-game jobs: the start and stop of each test, the login through the login screen,
 * a table of the picked game, a second player (OtherPlayer) who logs in and sits there too.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class TableJobsHost {
	public static final long WAIT = 20000;

	protected StandInServer server;
	protected ActivityController<MainActivity> controller;
	protected GameHost host;
	protected IWinGame game;
	/** The second player at the table (closed after each test), and his user id. */
	protected OtherPlayer other;
	protected int otherId;

	@Before
	public void start() throws Exception {
		GameHost.forgetLogin();
		server = StandInServer.start(0);
		host = GameHost.start(server);
		controller = host.controller();
		game = host.game();
	}

	@After
	public void stop() {
		if (other != null) {
			other.close();
		}
		GameHost.stop(server);
	}

	/** Logs in through the login screen (the stand-in makes the account) and waits for the lobby. */
	public void logIn(String name) throws Exception {
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen, WAIT));
		assertTrue("lobby", host.logIn(name));
	}

	/** Picks the game and sits at table 0/0 (the first table of the first room); the table's screen. */
	public GameScreen pickAndSit(GameId id) throws Exception {
		byte gameId = id.getId();
		GameController.joinGame(gameId);
		assertTrue("game type set", host.frameUntil(() -> GameController.currentGameId == gameId, WAIT));
		BoardCommands.joinBoard((byte) 0, (byte) 0, "", 0);
		assertTrue("the table opens", host.frameUntil(() -> game.getCurrentScreen() instanceof GameScreen, WAIT));
		return (GameScreen) game.getCurrentScreen();
	}

	/** The second player connects, logs in and picks the game; the answer to the pick (null if none came). */
	public Message otherLogsIn(String name, byte gameId) throws Exception {
		other = host.otherPlayer(server, name, "secret2");
		Message in = other.take(3, WAIT);
		assertNotNull("other logged in", in);
		otherId = in.readInt();
		other.send(61, gameId);
		return other.take(61, WAIT);
	}

	/** Logs in, picks the game, sits at table 0/0 and has a second player sit there too. */
	public GameScreen sitWithOther(GameId id, String name) throws Exception {
		logIn(name);
		GameScreen table = pickAndSit(id);
		otherLogsIn(name + "x", id.getId());
		other.send(8, (byte) 0, (byte) 0, "");
		assertNotNull("other sat", other.take(8, WAIT));
		assertTrue("the other's seat shows", host.frameUntil(() -> table.getPlayerCount() == 2, WAIT));
		return table;
	}

	/** Runs a few frames (for answers that may or may not come). */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			host.frame();
		}
	}

	/**
	 * Runs frames one after another (each FRAME_TIME of game time) until the condition holds or the
	 * seconds of game time have passed: for the client's own clocks, as the refresh after a result.
	 */
	public boolean playFor(java.util.function.BooleanSupplier condition, float seconds) {
		for (float time = 0; time < seconds; time += ShadowAndroidGraphics.FRAME_TIME) {
			host.frame();
			if (condition.getAsBoolean()) {
				return true;
			}
		}
		return false;
	}

	/** A touch down and up in the middle of the actor, as the stage would deliver them. */
	public static void touch(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(at.x);
			event.setStageY(at.y);
			event.setPointer(0);
			event.setButton(0);
			// the stage's touch up lets go of the focus its touch down took; this up goes to the actor
			// itself, so the down takes none (a focus left on a card is cancelled when the card leaves
			// the table, which the card takes for a drop)
			event.setTouchFocus(false);
			actor.fire(event);
		}
	}

	/** Whether a chat or refusal bubble shows over a seat of the table. */
	public static boolean hasBubble(GameScreen table) {
		for (Actor actor : table.topLayer.getChildren()) {
			if (actor instanceof SeatBubble) {
				return true;
			}
		}
		return false;
	}

	/** A field of the object (declared by its class or a superclass), read as the object holds it. */
	public static <T> T field(Object owner, String name, Class<T> type) throws Exception {
		return GameHost.field(owner, name, type);
	}

	/** A field of the screen that only its own package reads (for lambdas: no checked exception). */
	public static <T> T get(Object owner, String name, Class<T> type) {
		try {
			return field(owner, name, type);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A field of the screen, of the type the caller takes it as. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		return (T) get(owner, name, Object.class);
	}

	/** A boolean field of the screen. */
	public static boolean flag(Object owner, String name) {
		return get(owner, name, Boolean.class);
	}
}
