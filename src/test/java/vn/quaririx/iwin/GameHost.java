package vn.quaririx.iwin;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

import vn.me.a.crypto.NetworkManager;
import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.FilteredTextField;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.services.FileImageCache;
import vn.stub.server.StandInServer;

/**
 * The host's part of a frame, which the phone's GL thread does and Robolectric cannot: GL as a
 * stand-in (every shader compiles and links, names are handed out), the runnables posted to the
 * game, then the game's render.
 */
public final class GameHost {
	public static final long WAIT = 20000;

	private final MainActivity activity;
	private final IWinGame game;
	private final Array<Runnable> executed = new Array<Runnable>();
	/** The activity's controller when this host started it (start), else null. */
	private ActivityController<MainActivity> controller;

	public GameHost(MainActivity activity) {
		this.activity = activity;
		this.game = (IWinGame) activity.getApplicationListener();
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		when(gl.glGenBuffer()).thenReturn(1);
		when(gl.glGetString(GL20.GL_EXTENSIONS)).thenReturn("");
		doAnswer(invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(invocation -> {
			((IntBuffer) invocation.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		// the phone's sound device: every clip opens as a one-second one
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		// the phone's media player: every music file plays for a minute, ready at once
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// the phone's key store, which seals the saved password
		KeyStoreStandIn.install();
	}

	/** The phone's start against the server stand-in: MainActivity created, its game created on a new host. */
	public static GameHost start(StandInServer server) {
		pointAt(server);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		GameHost host = new GameHost(controller.get());
		host.controller = controller;
		host.create();
		return host;
	}

	/** Points the game at the server stand-in on loopback. */
	public static void pointAt(StandInServer server) {
		System.setProperty(IWinGame.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
	}

	/** The end of a test: the game no longer pointed at the stand-in, the stand-in stopped. */
	public static void stop(StandInServer server) {
		System.clearProperty(IWinGame.SERVER_PROPERTY);
		if (server != null) {
			server.stop();
		}
	}

	/** A connection and a saved login left by an earlier test in this JVM would take the login: both dropped. */
	public static void forgetLogin() {
		NetworkManager.getInstance().disconnect();
		if (Gdx.app != null) {
			FileImageCache.getInstance().clearLoginInfo();
		}
	}

	/** Types the user name and password into the login screen and presses its login button. */
	public static void typeLogin(LoginScreen login, String name, String password) throws Exception {
		field(login, "nickField", FilteredTextField.class).setText(name);
		field(login, "passField", FilteredTextField.class).setText(password);
		login.actionPerformed(field(login, "loginButton", Object.class));
	}

	/**
	 * Logs a made-up player in from the login screen shown (the stand-in makes the account); true when the lobby
	 * shows with the server's game list (sent after the login: the home's games, and where each game leads).
	 */
	public boolean logIn(String name) throws Exception {
		typeLogin((LoginScreen) game.getCurrentScreen(), name, "secret1");
		return frameUntil(() -> GameController.isLoggedIn()
				&& game.getCurrentScreen() == GameController.screens.mainScreen
				&& homeHasGameList(), WAIT);
	}

	private static boolean homeHasGameList() {
		try {
			return field(GameController.screens.mainScreen, "gameList", Object.class) != null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A second player on its own connection (frames run while it connects), his login sent. */
	public OtherPlayer otherPlayer(StandInServer server, String name, String password) throws Exception {
		OtherPlayer other = new OtherPlayer(server.getPort());
		assertTrue(frameUntil(other::isReady, WAIT));
		other.send(1, name, password);
		return other;
	}

	/** A field of the object (declared by its class or a superclass), read as the object holds it. */
	public static <T> T field(Object owner, String name, Class<T> type) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return type.cast(field.get(owner));
			} catch (NoSuchFieldException inSuperclass) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}

	public IWinGame game() {
		return game;
	}

	public ActivityController<MainActivity> controller() {
		return controller;
	}

	public void create() {
		game.create();
		game.resize(ShadowAndroidGraphics.WIDTH, ShadowAndroidGraphics.HEIGHT);
	}

	/** One frame: the UI thread's queue, the runnables posted to the game, the game's render. */
	public void frame() {
		runPosted();
		game.render();
	}

	/** The UI thread's queue, then the runnables posted to the game (what a frame runs first). */
	public void runPosted() {
		ShadowLooper.idleMainLooper();
		synchronized (activity.getRunnables()) {
			executed.clear();
			executed.addAll(activity.getRunnables());
			activity.getRunnables().clear();
		}
		for (Runnable runnable : executed) {
			runnable.run();
		}
	}

	/** Runs frames until the condition holds; false when timeoutMillis pass first. */
	public boolean frameUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			frame();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep((long) (ShadowAndroidGraphics.FRAME_TIME * 1000));
		}
		return false;
	}
}
