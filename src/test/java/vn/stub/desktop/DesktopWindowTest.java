package vn.stub.desktop;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.LoginScreen;
import vn.stub.server.StandInServer;

/**
 * The README's start, in one process: the server stand-in on loopback and the real game in a
 * window (xvfb-run where there is no display) on the desktop device stand-ins. The loading screen
 * comes first, then the login screen; a frame of each is written to target/screenshots.
 */
public class DesktopWindowTest {
	static final int MAX_FRAMES = 1800;

	@Test
	public void windowShowsLoadingThenLogin() throws Exception {
		final StandInServer server = StandInServer.start(0);
		System.setProperty(IWinGame.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
		final File shots = new File("target/screenshots");
		shots.mkdirs();
		final boolean[] seen = new boolean[2];
		try {
			DeviceProvider.setInstance(new DesktopDevice());
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(800, 480);
			config.disableAudio(true);
			new Lwjgl3Application(new IWinGame(new DesktopPlatform()) {
				int frames;
				float loginTime;

				@Override
				public void render() {
					super.render();
					frames++;
					if (!seen[0] && getCurrentScreen() instanceof LoadingScreen) {
						seen[0] = true;
						shot(new File(shots, "loading.png"));
					}
					// the login screen slides in: its frame is taken a second after it is shown
					if (!seen[1] && getCurrentScreen() instanceof LoginScreen) {
						loginTime += Gdx.graphics.getDeltaTime();
						if (loginTime > 1f) {
							seen[1] = true;
							shot(new File(shots, "login.png"));
							Gdx.app.exit();
						}
					}
					if (frames > MAX_FRAMES) {
						Gdx.app.exit();
					}
				}

				void shot(File file) {
					Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(),
							Gdx.graphics.getBackBufferHeight());
					PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), pixmap, -1, true);
					pixmap.dispose();
				}
			}, config);
		} finally {
			System.clearProperty(IWinGame.SERVER_PROPERTY);
			server.stop();
		}
		assertTrue("the loading screen is shown first", seen[0]);
		assertTrue("the login screen follows", seen[1]);
	}
}
