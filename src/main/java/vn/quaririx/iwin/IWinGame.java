package vn.quaririx.iwin;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.ScreenAssets;
import vn.quaratra.screens.ScreenManager;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.account.ServerLayer;
import vn.quaratra.screens.ui.ScrollingBanner;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.GuideService;
import vn.quaratra.services.MusicManager;
import vn.quaratra.services.ReviewService;
import vn.quaratra.services.SoundManager;

/**
 * The libGDX application: holds the assets, the local settings, the screen stack and the shared
 * widgets, and starts with the loading screen, which opens the login screen once the assets are in.
 */
public class IWinGame extends Game {
	/**
	 * System property "host:port" of a server to use instead of the built-in ones; its server list
	 * is read from http://host:port/svr.txt, the store-review list from /wf/help/review_new there.
	 */
	public static final String SERVER_PROPERTY = "game.server";
	/** Name of the key-value store kept beside the local settings (chat history, ...). */
	public static final String PREFERENCES_NAME = "iwin";
	private static final float SLIDE_TIME = 0.3f;

	/** Local settings and stored session; set in create(). */
	public static FileImageCache settings;

	public ScreenAssets assets;
	/** The same loader as assets, under the name the loading and game screens use. */
	public ScreenAssets resourceManager;
	public final Json json = new Json();
	private boolean refreshingAssets;
	/** Screens to return to, the last one first; a screen on it is not disposed when hidden. */
	public final Array<AbstractScreen<IWinGame>> screenStack = new Array<AbstractScreen<IWinGame>>();
	/** The scrolling message banner every shown screen carries; overlays go right after it. */
	public ScrollingBanner anchorActor;
	/** The other player's profile dialog, while one is open. */
	public Dialog transition;
	/** 2 when the next disconnect logs in again at once. */
	public int reconnectState;

	private SoundManager soundManager;
	private MusicManager musicManager;
	private ServerLayer serverLayer;
	private Array<ServerInfo> serverList;

	public IWinGame(Platform platform) {
		Platform.instance = platform;
	}

	@Override
	public void create() {
		GameController.game = this;
		settings = FileImageCache.getInstance();
		json.setIgnoreUnknownFields(true);
		String server = System.getProperty(SERVER_PROPERTY);
		if (server != null) {
			ServerInfo.defaultServerList = "Local|" + server;
			ServerInfo.serverListUrl = "http://" + server + "/svr.txt";
			ReviewService.reviewUrl = "http://" + server + "/wf/help/review_new";
			GuideService.helpUrl = "http://" + server + "/wf/help/help_link";
		}
		serverList = ServerInfo.parseServerList(ServerInfo.defaultServerList);
		// the network's current server until a saved or chosen one replaces it
		NetworkService.currentServer = serverList.first();
		// the layout sizes every screen reads (margin, cell and header sizes) follow the viewport
		ScreenMetrics.computeLayout();
		assets = resourceManager = new ScreenAssets();
		// skin, fonts and the loading screen's atlases, read by the first screen
		resourceManager.loadAllAssets();
		soundManager = new SoundManager(assets);
		musicManager = new MusicManager(assets);
		// the volumes the settings kept
		soundManager.setVolume(settings.getEffectVolume());
		musicManager.setVolume(settings.getMusicVolume());
		ScrollingBanner.BannerStyle bannerStyle = new ScrollingBanner.BannerStyle();
		bannerStyle.labelStyle.font = resourceManager.defaultFont;
		anchorActor = new ScrollingBanner(bannerStyle);
		GameController.screens = new ScreenManager(this);
		Platform.instance.initialize();
		// the loading screen is also where a reconnect starts over (GameController.loginSdklib)
		GameController.screens.splashScreen = new LoadingScreen(this);
		setScreen(GameController.screens.splashScreen);
	}

	@Override
	public void render() {
		// advances the queued asset loads one step a frame
		refreshLoadedAssets();
		super.render();
	}

	/**
	 * Advances the queued asset loads. A screen that a finished load opens calls this again from
	 * its show(); that inner call returns, so the load's callbacks run once.
	 */
	public void refreshLoadedAssets() {
		if (refreshingAssets) {
			return;
		}
		refreshingAssets = true;
		try {
			resourceManager.refresh();
		} finally {
			refreshingAssets = false;
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		soundManager.dispose();
		musicManager.dispose();
		Platform.instance.dispose();
		resourceManager.assets.dispose();
	}

	@SuppressWarnings("unchecked")
	public AbstractScreen<IWinGame> getCurrentScreen() {
		return (AbstractScreen<IWinGame>) getScreen();
	}

	/** The stage being shown: the current screen. */
	public AbstractScreen<IWinGame> getStage() {
		return getCurrentScreen();
	}

	/**
	 * Shows a screen; the banner moves onto it. The shown screen leaves the stack, and
	 * keepCurrent puts the screen it replaces on the stack, so popScreen returns to it.
	 */
	@Override
	public void setScreen(Screen screen) {
		if (screen == getScreen()) {
			// already shown: hiding it would dispose it (BaseScreen.hide) and stop its slide-in
			return;
		}
		screenStack.removeValue((AbstractScreen<IWinGame>) screen, true);
		// a screen made for the other orientation (Phom Solo's portrait ones) turns the device first
		if (getCurrentScreen() != null && screen instanceof AbstractScreen) {
			getCurrentScreen().changeScreenOrientationTo(((AbstractScreen<?>) screen).orientation);
		}
		super.setScreen(screen);
		if (anchorActor != null && screen instanceof AbstractScreen) {
			((AbstractScreen<?>) screen).addActor(anchorActor);
		}
	}

	public void showScreen(AbstractScreen<IWinGame> screen, SlideDirection direction, boolean keepCurrent) {
		AbstractScreen<IWinGame> current = getCurrentScreen();
		// a table the player has left (GameScreen.leave drops GameController.currentScreen) is no screen to go back to
		if (keepCurrent && current != null && current != screen
				&& !(current instanceof GameScreen && current != GameController.currentScreen)) {
			screenStack.add(current);
		}
		setScreen(screen);
		// the actions the screen added when it showed (deep links, notifications) stay
		if (direction != null) {
			Group root = screen.getRoot();
			root.setX(direction == SlideDirection.fromRight ? screen.getWidth() : -screen.getWidth());
			root.addAction(Actions.moveTo(0, root.getY(), SLIDE_TIME, Interpolation.sineOut));
		}
	}

	public void showScreen(AbstractScreen<IWinGame> screen, SlideDirection direction) {
		showScreen(screen, direction, false);
	}

	public void showScreen(AbstractScreen<IWinGame> screen, boolean keepCurrent) {
		showScreen(screen, null, keepCurrent);
	}

	/** Returns to the last screen on the stack; false when the stack is empty. */
	public boolean popScreen() {
		if (screenStack.size == 0) {
			return false;
		}
		showScreen(screenStack.pop(), SlideDirection.fromLeft, false);
		return true;
	}

	public void clearScreenStack() {
		screenStack.clear();
	}

	/** Queues a message on the scrolling banner, put back on the shown screen when its last message took it off. */
	public void showToast(String text) {
		if (anchorActor.getParent() == null) {
			getCurrentScreen().addActor(anchorActor);
		}
		anchorActor.enqueue(text);
	}

	public FileImageCache getUserSettings() {
		return settings;
	}

	public Preferences getPreferences() {
		return Gdx.app.getPreferences(PREFERENCES_NAME);
	}

	/** The scrolling message banner (anchorActor). */
	public ScrollingBanner getToastWidget() {
		return anchorActor;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/** The server chooser layer, built on first use. */
	public ServerLayer getServerManager() {
		if (serverLayer == null) {
			serverLayer = new ServerLayer();
			serverLayer.serverList.setAdapter(serverLayer.serverAdapter);
		}
		return serverLayer;
	}

	public Array<ServerInfo> getServerList() {
		return serverList;
	}

	public void setServerList(Array<ServerInfo> servers) {
		serverList = servers;
	}
}
