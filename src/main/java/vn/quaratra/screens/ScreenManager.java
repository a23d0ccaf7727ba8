/*
 * Holds one lazily built instance of most of the app's screens and shows them through
 * IWinGame.showScreen with a slide direction, so a cached screen keeps its state between visits.
 * Some screens are built anew on every call: the leaderboard game screen, the popup room screen,
 * the SDK account screen and the account menu layer. Most show methods create the screen on first
 * use, set per-visit state such as title, mode, currency or replay flag, and then push it. Several
 * also send a profile, list or status request, or report a screen id. openScreen maps numeric
 * screen ids onto these methods, and resetAllScreens pauses or drops the cached screens.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.activeOTP.RequireAuthenOTP;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.cuocchau.screen.CuocChauGameScreen;
import vn.quaratra.dice.DiceGameScreen;
import vn.quaratra.tournament.TournamentScreen;
import vn.quaratra.models.LoginType;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.account.AccountMenuLayer;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.avatar.AvatarListView;
import vn.quaratra.screens.changegift.CardExchangeScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.dialog.ProfileDialog;
import vn.quaratra.screens.friend.FriendSearchScreen;
import vn.quaratra.screens.leaderboard.LeaderboardScreen;
import vn.quaratra.screens.leaderboard.LeaderboardScreen2;
import vn.quaratra.screens.pickroom.PickRoomLobbyScreen;
import vn.quaratra.screens.pickroom2.PickRoomScreen;
import vn.quaratra.screens.pickroom2.PickRoomScreen2;
import vn.quaratra.screens.quest.WinFreeScreen;
import vn.quaratra.screens.topup.ShopScreen;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.CreateIWinSdklibAccountScreen;
import vn.me.sdklib.SdklibService;

public class ScreenManager {
    /**
     * The game that every screen here is built with and shown through.
     */
    IWinGame game;

    public MainScreen mainScreen;
    /**
     * The two leaderboard fields share one class whose mode is static, so each is built right
     * after its own setMode call.
     */
    public LeaderboardScreen2 strongestScreen;
    public LeaderboardScreen2 richestScreen;
    public RegisterScreen registerScreen;
    public LoginScreen loginScreen;
    public LoadingScreen splashScreen;
    public ProfileScreen profileScreen;
    public CuocChauGameScreen cuocChauScreen;
    public PickRoomLobbyScreen roomLobbyScreen;
    public NewFriendScreen friendScreen;
    /**
     * Landscape table lobby from the pickroom package, a different class from the pickroom2
     * PickRoomScreen2 held in popupScreenA.
     */
    public vn.quaratra.screens.pickroom.PickRoomScreen2 tableLobbyScreen;
    public ShopScreen paymentScreen;
    public WinFreeScreen winFreeScreen;
    public FriendSearchScreen friendSearchScreen;
    public MoreAppsScreen moreAppsScreen;
    public ActivitiesScreen activitiesScreen;
    public ChatScreen messageScreen;
    public CardExchangeScreen shopScreen;
    public CreateIWinSdklibAccountScreen sdklibAccountScreen;
    public AccountMenuLayer accountMenuLayer;
    public DiceGameScreen diceScreen;
    public TournamentScreen tournament;
    public PickRoomScreen portraitScreen;
    public LoginOtpScreen otpScreen;
    /**
     * Replaced by a new instance on every showGameRoom call.
     */
    public PickRoomScreen2 popupScreenA;
    public PickRoomScreen2 popupScreenB;

    public ScreenManager(IWinGame game) {
        this.game = game;
    }

    /**
     * The first call builds the screen, and later calls run showPanel on the cached one instead.
     * Both paths then set the login platform and show the screen through the two-argument
     * showScreen.
     */
    public void showRegister(SlideDirection target, LoginType loginType) {
        // display register screen (slide into view)
        if (this.registerScreen == null) {
            this.registerScreen = new RegisterScreen(this.game);
        } else {
            this.registerScreen.showPanel();
        }

        this.registerScreen.setPlatform(loginType);

        this.game.showScreen(this.registerScreen, target);
    }

    public void showRichestLeaderboard(SlideDirection target) {
        // display screen
        if (this.richestScreen == null) {
            // setMode is static and runs only when this screen is first built. Later calls reuse
            // the cached screen and leave the class mode as it is.
            LeaderboardScreen2.setMode(LeaderboardScreen2.RankType.RICHEST_WIN_RUBY);
            this.richestScreen = new LeaderboardScreen2(this.game);
        }
        this.game.showScreen(this.richestScreen, target, true);
    }

    /**
     * Show strongest leaderboard view.
     *
     * @param rankType rank type to show
     * @param slideIn Source slide direction
     */
    public void showStrongestLeaderboard(byte rankType, SlideDirection slideIn) {

        // display screen
        if (this.strongestScreen == null) {
            // Sets the static mode just before building this instance. showRichestLeaderboard does
            // the same with RICHEST_WIN_RUBY, so the value left in the class is the one set by
            // whichever leaderboard was built last.
            LeaderboardScreen2.setMode(LeaderboardScreen2.RankType.STRONGEST);
            this.strongestScreen = new LeaderboardScreen2(this.game);
        }

        // The rank type is applied on every call, unlike the mode, which is set only once at build
        // time.
        this.strongestScreen.setRankType(rankType);
        this.game.showScreen(this.strongestScreen, slideIn, true);

        // Screen id 10 is reported whenever this method runs, whoever calls it.
        NetworkService.sendScreenId(10);
    }

    /**
     * Same as the two-argument form, with no follow-up callback.
     */
    public void showMainScreen(SlideDirection target) {
        this.showMainScreen(target, (ActionCallback) null);
    }

    /**
     * The main screen is opened in ScreenOpenCallbackA. If skipTransition is not set, the callback
     * goes to loadAssets behind a wait dialog; otherwise it runs at once. The screen list is
     * cleared and transitioning reset right after that call returns, whether or not the callback
     * has run yet.
     */
    public void showMainScreen(SlideDirection target, final ActionCallback callback) {
        // currentUser.seat serves as the current user's id, as in showProfile's own-profile check.
        NetworkService.requestProfile(GameController.currentUser.seat);
        ActionCallback cb = new ScreenOpenCallbackA(this, target, callback);

        if (!GameController.game.resourceManager.skipTransition) {
            DialogUtil.showDefaultWaitDialog();
            this.game.resourceManager.loadAssets(cb);
        } else {
            cb.actionPerformed(null);
        }
        GameController.clearScreens();
        GameController.transitioning = false;
    }


    /**
     * Mirror of showMainScreen for the login screen, using ScreenOpenCallbackB. No wait dialog is
     * shown around the asset load.
     */
    public void showLoginScreen(SlideDirection target, final ActionCallback callback) {
        NetworkService.requestProfile(GameController.currentUser.seat);
        ActionCallback cb = new ScreenOpenCallbackB(this, target, callback);

        if (!GameController.game.resourceManager.skipTransition) {
            this.game.resourceManager.loadAssets(cb);
        } else {
            cb.actionPerformed(null);
        }
        GameController.clearScreens();
        GameController.transitioning = false;
    }

    public void showGameLobby(SlideDirection slideIn, byte gameId) {
        if (this.roomLobbyScreen == null) {
            this.roomLobbyScreen = new PickRoomLobbyScreen(this.game, "");
        }
        // The full server name is used only when VIEWPORT_WIDTH is over 480, so a width of exactly
        // 480 gets the abbreviated name. The game part of the title comes from
        // GameController.currentGameId.
        this.roomLobbyScreen.setTitle((AbstractScreen.VIEWPORT_WIDTH > 480 ?
                NetworkService.currentServer.name : PickRoomLobbyScreen.abbreviateName(NetworkService.currentServer.name))
                + " - " + GameController.getGameTitle((int) GameController.currentGameId));
        this.game.showScreen(this.roomLobbyScreen, slideIn, true);
    }

    /**
     * Cached table lobby. On repeat visits setupUi runs on the cached screen before replay mode
     * and title are set again.
     */
    public void showGameHall(SlideDirection target, byte gameId) {
        if (this.tableLobbyScreen == null) {
            this.tableLobbyScreen = new vn.quaratra.screens.pickroom.PickRoomScreen2(this.game, false);
        } else {
        	tableLobbyScreen.setupUi();
        }
        // Game ids 20 and 5 turn replay mode on and every other id turns it off, so the cached
        // screen never carries over the previous game's setting.
        if (gameId == (byte) 20 || gameId == (byte) 5) {
            tableLobbyScreen.setReplayMode(true);
        } else {
        	tableLobbyScreen.setReplayMode(false);
        }

        // Same title rule as showGameLobby, with abbreviateName2 shortening the name when the
        // viewport is 480 wide or less.
        this.tableLobbyScreen.setTitle((AbstractScreen.VIEWPORT_WIDTH > 480 ?
                NetworkService.currentServer.name : vn.quaratra.screens.pickroom.PickRoomScreen2.abbreviateName2(NetworkService.currentServer.name))
                + " - " + GameController.getGameTitle((int) GameController.currentGameId));
        this.game.showScreen(this.tableLobbyScreen, target, true);
    }

    /**
     * Show a popup version of the pick room screen.
     */
    public void showGameRoom(SlideDirection slideDirection, byte gameId) {
        // A new instance on every call replaces popupScreenA, so nothing from an earlier room
        // screen is reused.
        this.popupScreenA = new PickRoomScreen2(game, false, AbstractScreen.Orientation.SCREEN_ORIENTATION_LANDSCAPE);

        // Ids 20 and 5 show the replay buttons; any other id hides them.
        if (gameId == (byte) 20 || gameId == (byte) 5) {
            popupScreenA.setReplayButtonsVisible(true);
        } else {
            popupScreenA.setReplayButtonsVisible(false);
        }

        popupScreenA.setTitle((AbstractScreen.VIEWPORT_WIDTH > 480
                ? NetworkService.currentServer.name
                : PickRoomScreen2.shortenName(NetworkService.currentServer.name))
                + " - " + GameController.getGameTitle((int) GameController.currentGameId));

        // needsReload is set only when the room is opened from the main screen. Otherwise the new
        // instance keeps its default.
        if (this.game.getCurrentScreen() == mainScreen) {
            popupScreenA.needsReload = true;
        }
        // show/push screen
        game.showScreen(popupScreenA, slideDirection, true);
    }

    public void showCurrencyScreen(SlideDirection slideIn, String currency) {
        // the SDK handles payment itself when available
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
            // When the SDK supports login and has a manager, payment is handed to it and no screen
            // is shown or cached.
            SdklibService.getManager().callPayment();
        } else {
            // create screen
            if (this.paymentScreen == null) {
                this.paymentScreen = new ShopScreen(game);
            }

            // currentUnit is static on ShopScreen and is set on every visit before showing.
            // openScreen passes "win" or "ruby".
            ShopScreen.currentUnit = currency;
            this.game.showScreen(this.paymentScreen, slideIn, true);
        }
    }

    public void showFriendSearch(SlideDirection target) {
        // display screen
        if (this.friendSearchScreen == null) {
            this.friendSearchScreen = new FriendSearchScreen(this.game);
        }

        // The friend list is requested on every visit, not only when the screen is first built.
        NetworkService.requestFriendList();
        this.game.showScreen(this.friendSearchScreen, target, true);
    }

    /**
     * Show authentication/login screen.
     *
     * @param slideIn Source slide direction
     */
    public AbstractScreen<IWinGame> showLogin(SlideDirection slideIn) {
        // use SDKLIB fullscreen login UI, if available
        AbstractScreen<IWinGame> screen;
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
            // This branch builds a new account screen on each call and switches to it with
            // setScreen. The slide direction is not used, and none of the login-screen steps below
            // run.
            this.sdklibAccountScreen = new CreateIWinSdklibAccountScreen(GameController.game);
            this.sdklibAccountScreen.setLogin(true);
            GameController.game.setScreen(this.sdklibAccountScreen);
            screen = sdklibAccountScreen;
        } else {
            // show default IWin login screen
            if (this.loginScreen == null) {
                this.loginScreen = new LoginScreen(game);
            } else {
                // shown again as a new one is: the choice of login, and an empty form (a log out
                // forgot the password the form still held)
                this.loginScreen.showSocialPanel(true);
                this.loginScreen.clearFields();
            }

            // The login screen is slid in on every visit, whether it is new or cached.
            this.loginScreen.slideInLogin();

            this.game.showScreen(this.loginScreen, slideIn);
            // the server chooser's button, which the start puts on it (LoadingScreen.doAutoLogin):
            // a screen left behind is cleared (BaseScreen.hide), the button with it
            this.game.getServerManager().attach();
            // A guest session is logged out once the login screen is up, so showing login ends a
            // guest login. Other login types stay signed in.
            if (GameController.isLoggedIn() && GameController.getLoginType() == LoginType.guest) {
                GameController.doLogout(null, null);
            }

            // In this branch the value returned is the loginScreen field.
            screen = loginScreen;
        }
        return screen;
    }

    public void showProfile(int userId) {
        // own profile opens the profile screen, others open a dialog
        if (userId == GameController.currentUser.seat) {
            if (this.profileScreen == null) {
                this.profileScreen = new ProfileScreen(this.game);
            }
            // Own profile: the cached profile screen is pushed without a slide direction.
            this.game.showScreen(profileScreen, true);
        } else {
            // Other users: a ProfileDialog is stored in game.transition only when none is pending.
            // A second request while one exists gets no new dialog, but the profile request below
            // is still sent.
            if (game.transition == null) {
                this.game.transition = new ProfileDialog(userId);
            }
        }

        // Both branches copy the current avatar into boughtId and request the profile of userId.
        AvatarListView.boughtId = GameController.currentUser.avatarId;
        NetworkService.requestProfile(userId);
    }

    public void selectProfileInfoTab() {
    	// Does nothing if the profile screen has never been built.
    	if(this.profileScreen!=null){
    		this.profileScreen.selectTab(ProfileScreen.tabInfo);
    	}
    	
    }
    /**
     * Always uses the dialog path, even for the current user's own id.
     */
    public void showUser(int userId) {

        if (game.transition == null) {
            this.game.transition = new ProfileDialog(userId);
        }

        AvatarListView.boughtId = GameController.currentUser.avatarId;
        NetworkService.requestProfile(userId);
    }

    /**
     * Show win-free view.
     *
     * @param slideIn Source slide direction
     */
    public void showWinFree(SlideDirection slideIn) {

        // create screen
        if (this.winFreeScreen == null) {
            this.winFreeScreen = new WinFreeScreen(this.game);
        }
        this.game.showScreen(this.winFreeScreen, slideIn, true);
    }

    /**
     * Show friends view.
     */
    public void showFriendScreen() {
        // create screen
        if (this.friendScreen == null) {
            this.friendScreen = new NewFriendScreen(this.game);
        }

        // push screen
        if (game.getCurrentScreen() instanceof GiftScreen) {
            // The show flag is false only when the current screen is a GiftScreen; showActivities
            // uses the same rule.
            game.showScreen(friendScreen, false);
        } else {
            game.showScreen(friendScreen, true);
        }

        // User info is requested only while the user settings are not yet loaded.
        if (!this.game.getUserSettings().isLoaded()) {
            NetworkService.requestUserInfo(16);
        }
    }

    public void showCardExchange(SlideDirection target) {

        // create screen
        if (this.shopScreen == null) {
            this.shopScreen = new CardExchangeScreen(this.game);
        }
        this.game.showScreen(this.shopScreen, target, true);
    }

    /**
     * Show activities view.
     *
     * @param target Source slide direction
     */
    public void showActivities(SlideDirection target) {
        // create screen
        if (this.activitiesScreen == null) {
            this.activitiesScreen = new ActivitiesScreen(this.game);
        }

        // push screen
        if (game.getCurrentScreen() instanceof GiftScreen) {
            game.showScreen(this.activitiesScreen, target, false);
        } else {
            game.showScreen(this.activitiesScreen, target, true);
        }
    }

    /**
     * Show message box view.
     */
    public void showMessageScreen(SlideDirection target) {
        Gdx.app.log("showMessageScreen", "showMessageScreen");
        // Hides any wait dialog before the screen switch.
        DialogUtil.hideWaitDialog();
        // create screen
        if (this.friendScreen == null) {
            this.friendScreen = new NewFriendScreen(this.game);
        }
        if (this.messageScreen == null) {
            this.messageScreen = new ChatScreen(this.game);
        }
        // The friend screen is what gets shown here. messageScreen is only created.
        this.game.showScreen(this.friendScreen, target, true);
    }

    /**
     * Show the more apps screen.
     *
     * @param target Source slide direction
     */
    public void showMoreAppsScreen(SlideDirection target) {
        // show more screen
        if (this.moreAppsScreen == null) {
            this.moreAppsScreen = new MoreAppsScreen(this.game);
        }
        // The screen is shown before loading starts. CategoryListCallback fills it through
        // GameController.screens.moreAppsScreen, so that must still be this instance when the
        // categories arrive.
        this.game.showScreen(this.moreAppsScreen, target, true);

        // fetch categories
        this.moreAppsScreen.setLoading(true);
        // The categories URL is read from settings on every call, and CategoryListCallback passes
        // the result to loadCategories.
        GameController.openUrl(IWinGame.settings.getString("categories"), new CategoryListCallback(this));
    }

    /**
     * Add the account menu layer above the current screen.
     */
    public void showAccountMenu() {
        // A new layer is created on every call and added on top of the current screen's content
        // (the stage root has no parent). Only the latest layer is kept in the field.
        this.accountMenuLayer = new AccountMenuLayer();
        game.getCurrentScreen().addActor(this.accountMenuLayer);
    }


    public void showChatScreen(SlideDirection target) {
        // create screen
        if (this.messageScreen == null) {
            this.messageScreen = new ChatScreen(this.game);
        }
        this.game.showScreen(this.messageScreen, target, true);
    }

    public void showDiceScreen(SlideDirection target, String title) {
        if (this.diceScreen == null) {
            this.diceScreen = new DiceGameScreen();
        }
        // The title is set on every visit, so the cached dice screen shows the caller's latest
        // title.
        this.diceScreen.setTitle(title);

        this.game.showScreen(this.diceScreen, target, true);

    }

    public void showTournament(SlideDirection target) {
        if (this.tournament == null) {
            this.tournament = new TournamentScreen(game);
        }

        this.game.showScreen(this.tournament, target, true);
    }

    /**
     * Dispatches a numeric screen id to a show method. ok starts true and only the default branch
     * clears it, so every listed id is reported, including 22 and 23, which do nothing, while
     * unknown ids send nothing.
     */
    public void openScreen(int screenId, SlideDirection target, byte gameId) {
        boolean ok = true;

        switch (screenId) {
            case 1:
                // The screen stack is emptied before the main screen is shown.
                this.game.clearScreenStack();
                this.showMainScreen(target);
                break;
            case 2:
                // Currency type 1 opens the win shop and type 2 the ruby shop. Any other type
                // opens nothing, but the id is still reported.
                if (GameController.currencyType == 1) {
                    this.showCurrencyScreen(target, "win");
                } else if (GameController.currencyType == 2) {
                    this.showCurrencyScreen(target, "ruby");
                }
                break;
            case 3:
                
                // First returns to GameController.currentScreen when one is set, showing it with
                // false. Otherwise it goes to the main screen.
                if (GameController.currentScreen != null) {
                    if (GameController.game.getCurrentScreen() != GameController.currentScreen) {
                        GameController.game.showScreen(GameController.currentScreen, false);
                    }
                } else if (GameController.game.getCurrentScreen() != GameController.screens.mainScreen) {
                    GameController.screens.showMainScreen(SlideDirection.fromRight);
                }

                // Opens tab 2 on whichever of the two screens is now current. If neither is
                // current, no tab is opened.
                if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
                    GameController.screens.mainScreen.setAvatarOpen(true);
                    GameController.screens.mainScreen.getAvatarView().showTab(2, false);
                } else if (GameController.game.getCurrentScreen() == GameController.currentScreen) {
                    GameController.currentScreen.getBottomBar().setOpen(true);
                    GameController.currentScreen.getBottomBar().showTab(2, false);
                }

                break;
            case 6:
                this.showProfile(GameController.currentUser.seat);
                break;
            case 102:
            	// Opening the user's own profile guarantees profileScreen exists, so the switch to
            	// the info tab that follows takes effect.
            	this.showProfile(GameController.currentUser.seat);
            	selectProfileInfoTab();
            	break;
            case 7:
                this.showFriendScreen();
                break;
            case 9:
                this.showRichestLeaderboard(target);
                break;
            case 10:
                this.showLeaderboardGameScreen(target);
                break;
            case 13:
                this.showRegister(target, LoginType.iwin);
                break;
            case 14:
                this.showLogin(target);

                break;
            case 16:
                this.showFriendSearch(target);
                break;
            case 17:
                this.showWinFree(target);
                break;
            case 19:
                this.showMoreAppsScreen(target);
                break;
            case 20:
            	
            	// Games listed in getNewLobbyGames open their lobby; any other game id is joined
            	// directly.
            	if(GameController.getNewLobbyGames().contains(gameId, true))
            		GameController.openGameLobby(gameId);
            	else
            		GameController.joinGame(gameId);
            	
                break;
            case 21:
                GameController.logout();
                break;
            case 22:
            case 23:
                break;
            case 24:
            	this.openScreen24(target);
                break;
            case 25:
            	this.openScreen25(target);
                break;
            case 31:
            	 this.showCardExchange(target);
            	break;
            case 32:
                this.showCurrencyScreen(target, "win");
                break;
            case 33:
                this.showCurrencyScreen(target, "ruby");
                break;
            case 18:
				this.showAccountMenu();
				break;
            default:
                ok = false;
        }

        // Reports the id only for handled cases, so the server never receives an unknown id from
        // here.
        if (ok) {
            NetworkService.sendScreenId(screenId);
        }
    }
    public void openScreen24(SlideDirection target){
    }
    public void openScreen25(SlideDirection target){
    }
    /**
     * Pauses the cached screens that exist. tournament and shopScreen are dropped instead, so
     * they are rebuilt the next time they are shown.
     */
    public void resetAllScreens() {
        Gdx.app.log("Screen Manager", "resetAllScreen");
        // Screens not listed below, such as loginScreen, profileScreen, the lobbies and
        // diceScreen, are neither paused nor dropped.
        if (this.mainScreen != null) {
            this.mainScreen.onPause();
        }
        if (this.friendScreen != null) {
            this.friendScreen.onPause();
        }

        if (this.winFreeScreen != null) {
            this.winFreeScreen.onPause();
        }

        if (this.friendSearchScreen != null) {
            this.friendSearchScreen.onPause();
        }

        if (this.activitiesScreen != null) {
            this.activitiesScreen.onPause();
        }
        if (this.messageScreen != null) {
            this.messageScreen.onPause();
        }
        if (this.paymentScreen != null) {
            this.paymentScreen.onPause();
        }
        if (this.richestScreen != null) {
            this.richestScreen.onPause();
        }
        if (this.strongestScreen != null) {
            this.strongestScreen.onPause();
        }
        if (this.tournament != null) {
            this.tournament = null;
        }
        if (this.shopScreen != null) {
            this.shopScreen = null;
        }
    }

    public void reload() {
        // Using the current user's id guarantees profileScreen is non-null on the next line.
        this.showProfile(GameController.currentUser.seat);

        this.profileScreen.initMyProfile();
    }

    /**
     * Unlike the no-argument overload, this takes a slide direction, always passes true and sends
     * no user-info request.
     */
    public void showFriendScreen(SlideDirection target) {
        if (this.friendScreen == null) {
            this.friendScreen = new NewFriendScreen(this.game);
        }

        this.game.showScreen(this.friendScreen, target, true);
    }

    public void showLeaderboardGameScreen(SlideDirection target) {

        Gdx.app.log("ScreenManager", "showLeaderboardGameScreen");
        // Builds a new LeaderboardScreen on every call; it is not cached.
        this.game.showScreen(new LeaderboardScreen(), target, true);
    }

    public void showOtpScreen(SlideDirection target, RequireAuthenOTP requireAuthenOTP) {
        if (this.otpScreen == null) {
            // The constructor receives the first request. Later calls reuse the screen, and the
            // next block overwrites its request with the newest one.
            this.otpScreen = new LoginOtpScreen(this.game, requireAuthenOTP);
        }
        if (this.otpScreen != null) {
            this.otpScreen.requireAuthenOTP = requireAuthenOTP;

            // The countdown is reset and the OTP status requested on every show, the first one
            // included.
            this.otpScreen.resetCountdown();
            NetworkService.requestOtpStatus();
        }
        this.game.showScreen(this.otpScreen, target, true);
    }
    
    public void showPortraitRoomList(SlideDirection target){
    	if(this.portraitScreen == null){
    		this.portraitScreen = new PickRoomScreen(game,AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT);
            
    	}
    	// Switched to with setScreen rather than pushed, so the slide direction is not used.
    	this.game.setScreen(this.portraitScreen);
    }
}
