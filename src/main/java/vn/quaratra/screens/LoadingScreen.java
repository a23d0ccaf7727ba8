/*
 * Shows a startup screen while the game's resources load, then opens the login screen and starts
 * an automatic login from saved settings. show() builds the actors and starts resourceManager
 * loading; update() polls each frame, drives the segmented bar and, once loading finishes, calls
 * openNextScreen once per show. The login screen later triggers DoAutoLoginAction, which runs the
 * static doAutoLogin. That method picks a route from the saved login type and credentials, sets
 * NetworkService.currentServer and connectionListener, then reconnects, leaving the listener
 * actions in this package to send the login. A title image fetched from the web is placed under
 * the logo when it arrives.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.quaratra.social.ios.GameCenter;
import vn.quaratra.social.ios.GameCenterUtils;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.Language;
import vn.me.sdklib.SdklibService;
import vn.me.util.NetworkType;
import vn.me.util.Utils;

/**
 * Loading Screen
 * 
 */
public class LoadingScreen extends AbstractScreen<IWinGame> {
    // UI
    private SegmentedProgressBar progressBar;
    /**
     * Guards openNextScreen so it runs once per show(); show() resets it to false and whichever
     * completion check in update() fires first sets it true.
     */
    private boolean loaded;

    private Image logoImage;
    /**
     * Starts empty and hidden; setLogoRegion gives it a region and shows it, resetLogo hides it
     * again.
     */
    private Image titleImage;
    private Image backgroundImage;

    public LoadingScreen(IWinGame game) {
        super(game);
    }

    @Override
    public String getScreenName() {
        return "LoadingScreen";
    }

    /**
     * Called from show() before loading starts. Layout hangs off the logo: it is centred at two
     * thirds of the screen width, and the caption, name image, progress bar and version label are
     * stacked upward from the bottom margin, each centred on the logo's horizontal centre and one
     * margin apart.
     */
    private void buildUi() {

        setBackground(GameController.game.resourceManager.plainBackground);

        // progress bar
        progressBar = new SegmentedProgressBar(8);

        // text version
        Label versionLabel = UiFactory.createLabel(null, // font
                GameController.game.resourceManager.defaultFont, // color
                Color.WHITE, // message
                MessageText.getText(382) + " " + DeviceProvider.getInstance().getVersion());

        // iWin logo
        Image iWinLabel = new Image(GameController.game.resourceManager.titleRegion);

        Label rightLabel = UiFactory.createLabel(GameController.game.resourceManager.captionFont,
                ScreenMetrics.colorMutedRed, MessageText.getText(692));

        logoImage = new Image(GameController.game.resourceManager.logoRegion);
        titleImage = new Image();
        backgroundImage = new Image(GameController.game.resourceManager.girlBackground);

        // Added first so it is drawn behind the others, since scene2d draws a group's children in
        // the order they were added.
        addActor(backgroundImage);
        addActor(iWinLabel);

        addActor(progressBar);
        addActor(versionLabel);
        addActor(rightLabel);
        addActor(logoImage);
        addActor(titleImage);

        int padding = ScreenMetrics.margin;
        // Example: an 800x480 screen with a 300x200 logo gives x = 533.3 - 150 = 383.3 and y = 288
        // - 58 = 230.
        logoImage.setPosition(getWidth() * 2 / 3 - logoImage.getWidth() / 2,
                getHeight() * 0.6f - logoImage.getHeight() * 0.29f);
        // The title's top edge sits two margins below the point 29% up the logo; setLogoRegion and
        // resetLogo repeat this formula, so change all three together.
        titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2,
                logoImage.getY() + logoImage.getHeight() * 0.29f - titleImage.getHeight() - padding * 2);

        // Bottom of the stack, one margin above the screen's lower edge; each following actor uses
        // the previous one's top.
        rightLabel.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - rightLabel.getWidth() / 2, padding);

        iWinLabel.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - iWinLabel.getWidth() / 2,
                rightLabel.getTop() + padding);
        progressBar.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - progressBar.getWidth() / 2,
                iWinLabel.getTop() + padding);
        versionLabel.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - versionLabel.getWidth() / 2,
                progressBar.getTop() + padding);

        // Shifted left by one margin, so its left edge starts off-screen.
        backgroundImage.setPosition(-padding, 0);

        // The listener may deliver the region later; a region returned right away goes to
        // setLogoRegion here, and a null return leaves the title hidden because setLogoRegion
        // ignores null.
        LogoLoadListener logoListener = new LogoLoadListener(this);
        titleImage.setVisible(false);
        setLogoRegion(ImageService.getWebImage3(null,
                "http://av.gameportal.example/wf/logo_title/***/logo_title.png", logoListener));
    }

    @Override
    public void show() {
        // shown again for a reconnect: the next screen opens again once loading is done
        loaded = false;
        // Builds the actors before loading starts so progressBar exists when update() first reads
        // progress.
        buildUi();
        // start load resources
        game.resourceManager.startLoading();

    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // chờ load xong
        if (!loaded) {
            // Either the manager's own ready flag or asset progress reaching 1 ends loading; both
            // paths set loaded before calling openNextScreen.
            if (GameController.game.resourceManager.assetsReady) {

                loaded = true;
                openNextScreen();
            } else {
                // Progress runs from 0 to 1 and is turned into filled segments; for example 0.25
                // lights 1 of the 8 segments after easing.
                float progress = game.resourceManager.assets.getProgress();

                progressBar.setProgress(progress);

                // loading xong
                if (progress >= 1) {
                    loaded = true;
                    openNextScreen();
                }
            }
        }
    }

    @Override
    public void hide() {
        // Disposes the screen whenever it is hidden; show() calls buildUi again if the screen
        // returns.
        this.dispose();
    }

    /**
     * goi lenh nextScreen
     */
    private void openNextScreen() {
        // Passes null as the first argument and a DoAutoLoginAction, which calls the static
        // doAutoLogin.
        GameController.screens.showLoginScreen(null, new DoAutoLoginAction(this));
    }

    /**
     * Draws segmentCount slots left to right with 4 pixels between them: filled slots use
     * progressSegments[1], the rest progressSegments[0]. The size comes from index 0 while filled
     * slots step by index 1's width, so both regions should share a width.
     */
    private static class SegmentedProgressBar extends Actor {
        private int segmentCount = 6;
        private int filledSegments = 0;

        /**
         * Replaces the initial 6. Width is segment width times count plus a 4 pixel gap between
         * neighbours; 8 segments of width 20 give 160 + 7 * 4 = 188.
         */
        public SegmentedProgressBar(int segmentCount) {
            this.segmentCount = segmentCount;
            // set bounding-box
            setSize(GameController.game.resourceManager.progressSegments[0].getRegionWidth() * segmentCount
                    + (segmentCount - 1) * 4,
                    GameController.game.resourceManager.progressSegments[0].getRegionHeight());
        }

        /**
         * Eases with Interpolation.fade, then rounds to whole segments. With 8 segments: 0.25
         * eases to about 0.104, and 0.104 * 8 = 0.83 rounds to 1; 0.5 stays 0.5 giving 4; 1 gives
         * all 8.
         */
        public void setProgress(float progress) {
            // apply easing
            progress = Interpolation.fade.apply(0, 1, progress);

            this.filledSegments = Math.round(progress * segmentCount);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            int i;
            // The index carries over, so the second loop continues from the first unfilled slot.
            for (i = 0; i < filledSegments; i++) {
                batch.draw(GameController.game.resourceManager.progressSegments[1],
                        getX() + (GameController.game.resourceManager.progressSegments[1].getRegionWidth() + 4) * i,
                        getY());
            }
            if (filledSegments >= 0) {
                for (; i < segmentCount; i++) {
                    batch.draw(GameController.game.resourceManager.progressSegments[0],
                            getX() + (GameController.game.resourceManager.progressSegments[0].getRegionWidth() + 4) * i,
                            getY());
                }
            }

        }

    }

    /* auto-login inicio */
    /**
     * doAutoLogin
     */
    public static void doAutoLogin() {
        // When SDK login is supported and its manager exists, its dialog takes over and no saved
        // session is read.
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
            SdklibService.getManager().openLoginDialog(SdklibService.callback);
        } else {
            // is there network?
            if (Platform.instance.getNetworkType() == NetworkType.none) {
                // Without network the login screen opens under a confirm dialog whose confirm
                // action is ExitAction.
                GameController.screens.showLogin(SlideDirection.fromRight);
                // show exit
                DialogUtil.showConfirm(MessageText.getText(674), new ExitAction(), null);
            } else {
                // is there some information about the last session? yes
                FileImageCache settings = GameController.game.getUserSettings();
                // Saved session data: login type, server, user name and password, all from the
                // user settings.
                String loginType = settings.getLoginType();
                ServerInfo server = settings.getServerInfo();
                // A saved server replaces the current one; without one,
                // NetworkService.currentServer keeps its earlier value, which the social branches
                // below pass to the server manager.
                if (server != null) {
                    NetworkService.currentServer = server;
                }
                String userName = settings.getUserName();
                String password = settings.getPassword();

                // Asks an existing server manager to close via tryClose before a new login starts.
                if (GameController.game.getServerManager() != null) {
                    // notify screen that's been deactivated
                    GameController.game.getServerManager().tryClose();
                }
                Gdx.app.log("LoadingScreen", "doAutoLogin: " + loginType);
                // Account login needs the saved type, a non-empty user name and password, and a
                // saved server; if any is missing, the chain below compares the type again and,
                // for this type, ends in the plain login screen.
                if (LoginType.iwin.toString().equals(loginType)
                        && (!Utils.isEmpty(userName) && !Utils.isEmpty(password) && server != null)) {
                    // is iwin account...keep loading
                    GameController.hasPendingLogin = true;
                    // loginIWinAccount reads serverInfo.name, so the server != null check above
                    // must stay before this call.
                    loginIWinAccount(userName, password, server);
                    GameController.game.getServerManager().setCurrentServer(server);
                    // waitDialog in target method
                } else {
                    // login theo thong tin trong DB
                    if (LoginType.facebook.toString().equals(loginType)) {
                        // Each social branch marks a pending login before starting it, then gives
                        // the server manager NetworkService.currentServer: the saved server, or
                        // the earlier current one.
                        GameController.setLoginType(LoginType.facebook);
                        GameController.hasPendingLogin = true;
                        loginFacebook(server);
                        GameController.game.getServerManager().setCurrentServer(NetworkService.currentServer);
                    } else if (LoginType.google.toString().equals(loginType)) {
                        GameController.setLoginType(LoginType.google);
                        GameController.hasPendingLogin = true;
                        loginGoogle(server);
                        GameController.game.getServerManager().setCurrentServer(NetworkService.currentServer);
                    } else if (LoginType.appleId.toString().equals(loginType)) {
                        GameController.hasPendingLogin = true;
                        loginAppleId(server);
                        GameController.game.getServerManager().setCurrentServer(NetworkService.currentServer);
                    } else {
                        // Unknown or empty login type, or incomplete account data: no automatic
                        // login, only the login screen.
                        GameController.hasPendingLogin = false;
                        GameController.screens.showLogin(SlideDirection.fromRight);
                    }
                }
            }
        }
    }

    /**
     * login Facebook
     * 
     * @param serverInfo
     *            ServerInfo
     */
    private static void loginFacebook(ServerInfo serverInfo) {
        // With a saved server the Facebook login and info load target it; without one a pending
        // Facebook request is retried.
        if (serverInfo != null) {
            FacebookUtils.loginAndLoadInfo(serverInfo);
        } else {
            FacebookUtils.retryPending();
        }
    }

    /**
     * login Google
     * 
     * @param serverInfo
     *            ServerInfo
     */
    private static void loginGoogle(ServerInfo serverInfo) {
        // The wait dialog comes before either route. On Android the token arrives later through
        // GoogleTokenCallback, which calls sendGoogleToken; elsewhere GooglePlus logs in, to the
        // saved server when there is one.
        DialogUtil.showWaitDialog(MessageText.getText(742) + " Google");
        if (AndroidGameCenter.isAndroid()) {
            GameController.setPendingLoginType(LoginType.google);
            AndroidGameCenter.getService().login(new GoogleTokenCallback());
        } else {
            if (serverInfo != null) {
                GooglePlus.loginToServer(serverInfo);
            } else {
                GooglePlus.login();
            }
        }
    }

    /**
     * Installs a GoogleLoginAction holding the token as connection listener before reconnecting,
     * then shows a wait dialog naming NetworkService.currentServer, which must therefore be
     * non-null.
     */
    static void sendGoogleToken(String token) {
        NetworkService.connectionListener = new GoogleLoginAction(token);
        NetworkService.reconnect();
        DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
        // Only for the Google login type are the screen stack cleared and the current screen, if
        // any, shown again.
        if (GameController.getLoginType() == LoginType.google) {
            // limpia todas las pantallas...
            GameController.game.clearScreenStack();
            if (GameController.currentScreen != null) {
                GameController.game.showScreen(GameController.currentScreen, false);
            }
        }
    }

    /**
     * Login Apple ID
     * 
     * @param serverInfo
     *            ServerInfo
     */
    private static void loginAppleId(ServerInfo serverInfo) {
        // When signed in with a server, its name is read before it becomes the current server;
        // without a server the Game Center login path is taken.
        if (GameCenter.getService().isSignedIn() && serverInfo != null) {
            // The listener is replaced before reconnect(), the same order the other login routes
            // use.
            NetworkService.connectionListener = new AppleLoginAction();
            DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), serverInfo.name));
            NetworkService.currentServer = serverInfo;
            NetworkService.reconnect();
        } else {
            GameCenterUtils.login(serverInfo);
        }
    }

    /**
     * Login account iWin
     * 
     * @param userName
     *            String
     * @param password
     *            String
     * @param serverInfo
     *            ServerInfo
     */
    public static void loginIWinAccount(String userName, String password, ServerInfo serverInfo) {
        // Stores the credentials in LoginScreen's static fields, where IWinLoginAction,
        // ReloginAction and ReconnectAction read them; serverInfo must be non-null because its
        // name goes into the wait dialog.
        Gdx.app.log("LoadingScreen", "doAutoLoginIWinAcc: " + userName);
        // save login credentials
        LoginScreen.userName = userName;
        LoginScreen.password = password;

        // always update connection listener!!!
        NetworkService.connectionListener = new IWinLoginAction();
        DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), serverInfo.name));
        // Made current before reconnect() is called.
        NetworkService.currentServer = serverInfo;
        NetworkService.reconnect();
        // set user name here -- attention!!!
        GameController.currentUser.setName(userName);
    }

    /**
     * setLogoRegion
     * 
     * @param logoRegion
     *            TextureRegion
     */
    void setLogoRegion(TextureRegion logoRegion) {
        // A null region is ignored, leaving the title hidden or unchanged.
        if (logoRegion != null) {
            int padding = ScreenMetrics.margin;
            // set image, change bounding-box and position
            TextureRegionDrawable drawableImage = new TextureRegionDrawable(logoRegion);
            titleImage.setDrawable(drawableImage);
            // Resized to the region's natural size before centring, since the centring formula
            // uses the title's own width and height.
            titleImage.setSize(titleImage.getDrawable().getMinWidth(), titleImage.getDrawable().getMinHeight());
            titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2,
                    logoImage.getY() + logoImage.getHeight() * 0.29f - titleImage.getHeight() - padding * 2);
            titleImage.setVisible(true);
        }
    }

    /**
     * resetLogo
     */
    final void resetLogo() {
        // Recomputes size and position from the current drawable, then hides the title;
        // LogoLoadListener.onHide calls it.
        int padding = ScreenMetrics.margin;
        titleImage.setSize(titleImage.getDrawable().getMinWidth(), titleImage.getDrawable().getMinHeight());
        titleImage.setPosition(logoImage.getX() + logoImage.getWidth() / 2 - titleImage.getWidth() / 2,
                logoImage.getY() + logoImage.getHeight() * 0.29f - titleImage.getHeight() - padding * 2);
        titleImage.setVisible(false);
    }

    @Override
    public void back() {
        // ignore
    }

    @Override
    public void onLanguageChanged(Language currentLanguage) {
        // ignore
    }
}
