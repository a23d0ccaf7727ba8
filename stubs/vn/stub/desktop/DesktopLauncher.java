// STAND-IN for the phone's start: runs the real game (IWinGame) in a desktop window (libGDX
// LWJGL3) with the desktop device stand-ins as Platform and as DeviceProvider's device. The
// server it talks to is set with -Dgame.server=host:port (README: the server stand-in on 127.0.0.1).
// With -Ddesktop.screenshots=DIR it writes DIR/frame-N.png every 2 seconds (N = 1..10).
package vn.stub.desktop;

import java.io.File;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.device.DeviceProvider;
import vn.stub.pay.UnpaidStore;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseSystem;

public class DesktopLauncher {
	static final float SHOT_INTERVAL = 2f;
	static final int SHOT_COUNT = 10;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Game (desktop)");
		config.setWindowedMode(800, 480);
		config.setForegroundFPS(30);
		config.setBackBufferConfig(8, 8, 8, 8, 16, 8, 0);
		DeviceProvider.setInstance(new DesktopDevice());
		PurchaseSystem.setManager(new UnpaidStore(PurchaseManagerConfig.STORE_NAME_DESKTOP_WINDOWS));
		final String shotDir = System.getProperty("desktop.screenshots");
		IWinGame game = shotDir == null ? new IWinGame(new DesktopPlatform()) : new IWinGame(new DesktopPlatform()) {
			float clock;
			int shots;

			@Override
			public void render() {
				super.render();
				clock += Gdx.graphics.getDeltaTime();
				if (shots < SHOT_COUNT && clock >= SHOT_INTERVAL * (shots + 1)) {
					shots++;
					Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(),
							Gdx.graphics.getBackBufferHeight());
					File file = new File(shotDir, "frame-" + shots + ".png");
					file.getParentFile().mkdirs();
					PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), pixmap, -1, true);
					pixmap.dispose();
				}
			}
		};
		new Lwjgl3Application(game, config) {
			// local files (the local database, the picture cache) are kept with the settings (user.home/.prefs/),
			// as the phone keeps them in the app's own storage, not in the working directory
			@Override
			protected Files createFiles() {
				Files files = super.createFiles();
				return (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] {Files.class},
						(proxy, method, args) -> method.getName().equals("local") ? files.external(".prefs/" + args[0]) : method.invoke(files, args));
			}
		};
		// the window is closed (Exit): the connection's reader and writer threads end with the program
		System.exit(0);
	}
}
