package vn.quaratra.screens;

import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.AbstractScreen;
import vn.quaratra.screens.account.GameSlotPanel;
import vn.quaratra.services.FileImageCache;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameHost;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.MainActivity;
import vn.quaririx.iwin.ShadowAndroidGraphics;
import vn.stub.server.StandInServer;

/**
 * The phone's start (MainActivity on AndroidPlatform) against the server stand-in, for the
 * screen jobs: the start and stop of each test, the login through the login screen, a tap.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public abstract class ScreenJobsHost {
	protected static final long WAIT = 20000;

	protected StandInServer server;
	protected ActivityController<MainActivity> controller;
	protected GameHost host;
	protected IWinGame game;
	/** The account id of each other player (from its login answer). */
	protected final java.util.Map<OtherPlayer, Integer> ids = new java.util.HashMap<>();

	@Before
	public void start() throws Exception {
		GameHost.forgetLogin();
		if (Gdx.app != null) {
			FileImageCache.getInstance().setCurrencyType(1);
		}
		if (System.getProperty("social.log") != null) {
			org.robolectric.shadows.ShadowLog.stream = System.out;
		}
		// a table left open by an earlier test in this JVM stopped the lobby's messages (a fresh process has them)
		vn.quaratra.board.command.GameLogicHandler.ignoreMessages = false;
		AbstractScreen.dialogs.clear();
		vn.quaratra.screens.NewFriendScreen.friendRequests.clear();
		server = StandInServer.start(0);
		host = GameHost.start(server);
		controller = host.controller();
		game = host.game();
	}

	@After
	public void stop() {
		GameHost.stop(server);
	}

	/** Logs in through the login screen (the stand-in makes the account) and waits for the lobby. */
	protected void logIn(String name) throws Exception {
		assertTrue(host.frameUntil(() -> game.getCurrentScreen() instanceof LoginScreen, WAIT));
		assertTrue("lobby", host.logIn(name));
	}

	/** Runs a few frames (for answers that may or may not come). */
	protected void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			host.frame();
			Thread.sleep(20);
		}
	}

	/** A second player on its own connection, logged in (the stand-in makes the account). */
	protected OtherPlayer otherPlayer(String name) throws Exception {
		OtherPlayer other = host.otherPlayer(server, name, "secret2");
		vn.me.a.crypto.Message answer = other.take(3, WAIT);
		assertTrue("the other player logs in", answer != null);
		ids.put(other, answer.readInt());
		return other;
	}

	/** The first actor under root (depth first) of that type that passes the test; null if none. */
	@SuppressWarnings("unchecked")
	protected static <T extends Actor> T find(Actor root, Class<T> type, Predicate<T> test) {
		if (type.isInstance(root) && test.test((T) root)) {
			return (T) root;
		}
		if (root instanceof Group) {
			for (Actor child : ((Group) root).getChildren()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The home's tile of the game, once it is on the home (the tiles come with the server's game list). */
	protected GameSlotPanel slot(byte gameId) throws Exception {
		Array<Actor> slots = field(GameController.screens.mainScreen, "gameItems", Array.class);
		Supplier<GameSlotPanel> shown = () -> find(GameController.screens.mainScreen.getRoot(), GameSlotPanel.class,
				slot -> slot.getGameId() == gameId && slots.contains(slot, true));
		assertTrue("the game's tile on the home", host.frameUntil(() -> shown.get() != null, WAIT));
		return shown.get();
	}

	/** Whether an open dialog shows a text containing part. */
	protected static boolean dialogSays(String part) {
		for (Window dialog : AbstractScreen.dialogs) {
			if (find(dialog, Label.class, label -> label.getText().toString().contains(part)) != null) {
				return true;
			}
		}
		return false;
	}

	/** The texts of the open dialogs (for failure messages). */
	protected static String dialogTexts() {
		StringBuilder texts = new StringBuilder();
		for (Window dialog : AbstractScreen.dialogs) {
			find(dialog, Label.class, label -> {
				texts.append('[').append(label.getText()).append(']');
				return false;
			});
		}
		return texts.toString();
	}

	/** The newest open dialog holding an actor of that name; null if none. */
	protected static Window dialogWith(String actorName) {
		for (int i = AbstractScreen.dialogs.size - 1; i >= 0; i--) {
			if (AbstractScreen.dialogs.get(i).findActor(actorName) != null) {
				return AbstractScreen.dialogs.get(i);
			}
		}
		return null;
	}

	/** Whether the scrolling banner (server notices, toasts) shows or queues a text containing part. */
	protected boolean bannerSays(String part) {
		try {
			if (field(game.anchorActor, "label", Label.class).getText().toString().contains(part)) {
				return true;
			}
			for (Object text : field(game.anchorActor, "messageQueue", java.util.Queue.class)) {
				if (text.toString().contains(part)) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A finger lifted from the actor (the touch up alone, as at the end of a drag). */
	protected static void release(Actor actor) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchUp);
		event.setStage(actor.getStage());
		event.setPointer(0);
		event.setButton(0);
		actor.fire(event);
	}

	/** A finger tap on the actor's centre: touch down, then up, as the stage would fire them. */
	protected static void tap(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			// an actor of a panel not on the stage (yet): the screen shown
			event.setStage(actor.getStage() != null ? actor.getStage() : GameController.game.getCurrentScreen());
			event.setStageX(at.x);
			event.setStageY(at.y);
			event.setPointer(0);
			event.setButton(0);
			actor.fire(event);
		}
	}

	/** The characters a label draws, spaces left out: colour markup the font reads is not among them. */
	protected static String drawnText(Label label) {
		label.layout();
		StringBuilder text = new StringBuilder();
		for (com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun run : label.getGlyphLayout().runs) {
			for (com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph glyph : run.glyphs) {
				if (glyph.id != ' ') {
					text.append((char) glyph.id);
				}
			}
		}
		return text.toString();
	}

	/** A field of the object (declared by its class or a superclass), read as the object holds it. */
	protected static <T> T field(Object owner, String name, Class<T> type) throws Exception {
		return GameHost.field(owner, name, type);
	}
}
