package vn.quaririx.iwin;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

/**
 * The host's part of a frame, which the phone's GL thread does and Robolectric cannot: GL as a
 * stand-in (every shader compiles and links, names are handed out), the runnables posted to the
 * game, then the game's render.
 */
public final class GameHost {
	private final MainActivity activity;
	private final IWinGame game;
	private final Array<Runnable> executed = new Array<Runnable>();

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
	}

	public IWinGame game() {
		return game;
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
