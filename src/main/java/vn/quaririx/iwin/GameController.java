/*
 * The client's central static state and control hub: it holds the signed-in player, the server's
 * game lists and switches, and one lazily built screen and message handler per game family, reused
 * across visits. joinGame, openGameLobby and openGameHall wrap their work in a callback that runs
 * at once or after resources load. openGame then picks or builds the screen for currentGameId, and
 * showGameScreen sets up the board, installs the matching handler as
 * GameLogicHandler.fallbackHandler and shows it. Logout goes through confirmLogout, doLogout,
 * logout and logoutIWin, which reset the shared ids, screen and handler. currentGameId must be set
 * before openGame, getMaxPlayers or createGameModel run, since each reads it.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.EffectConfiguration;
import iwin.vn.json.message.game.GameEvent;
import iwin.vn.json.message.game.GameEventList;
import iwin.vn.json.message.game.GameList;
import iwin.vn.json.message.nohu.NoHuUnsupportedList;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.phomsolo.ResponseJoinWaitingRoom;
import iwin.vn.json.message.taixiu.TaiXiuUnsupportedList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import vn.quaratra.database.DatabaseService;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.baicao.BaiCaoMessageHandler;
import vn.quaratra.baicao.BaiCaoScreen;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.baucua.BauCuaMessageHandler;
import vn.quaratra.baucua.BauCuaScreen;
import vn.quaratra.baucua.DiceBets;
import vn.quaratra.binh.BinhHandler;
import vn.quaratra.binh.BinhMsgHandler;
import vn.quaratra.binh.BinhScreen;
import vn.quaratra.binh.OpenPokerScreen;
import vn.quaratra.baicao2.BaiCaoTable;
import vn.quaratra.baicao2.BlackjackMessageHandler;
import vn.quaratra.board.BoardScreen;
import vn.quaratra.board.CoPhoData;
import vn.quaratra.board.CoTuongMessageHandler;
import vn.quaratra.board.GameRecord;
import vn.quaratra.b.board.CaroMessageHandler;
import vn.quaratra.b.board.CaroScreen;
import vn.quaratra.b.pile.CatteMessageHandler;
import vn.quaratra.b.pile.CatteScreen;
import vn.quaratra.b.pile.PileState;
import vn.quaratra.chess.ChessScreen;
import vn.quaratra.chess.CoVuaMessageHandler;
import vn.quaratra.board.command.GameLogicHandler;
import vn.quaratra.board.command.GameMessageHandler;
import vn.quaratra.domino.DominoMessageHandler;
import vn.quaratra.domino.DominoScreen;
import vn.quaratra.lieng.LiengMessageHandler;
import vn.quaratra.lieng.LiengScreen;
import vn.quaratra.phom.PhomMessageHandler;
import vn.quaratra.phom.PhomMessageHandler2;
import vn.quaratra.phom.PhomScreen;
import vn.quaratra.phom.PhomSoLoScreen;
import vn.quaratra.b.poker.PokerHkScreen;
import vn.quaratra.b.poker.PokerMessageHandler;
import vn.quaratra.b.poker.PokerPacketHandler;
import vn.quaratra.b.poker.PokerTable;
import vn.quaratra.b.poker.SeatInfo;
import vn.quaratra.b.blockgame.BlockScreen;
import vn.quaratra.b.blockgame.TetrisMessageHandler;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.tienlen.TienLenMsgHandler;
import vn.quaratra.tienlen.TienLenScreen;
import vn.quaratra.dialog.actions.TuXiMessageHandler;
import vn.quaratra.dialog.actions.TuXiScreen;
import vn.quaratra.chiabai.XamMessageHandler;
import vn.quaratra.chiabai.XamScreen;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.models.CategoryList;
import vn.quaratra.models.LoginType;
import vn.quaratra.models.PlayerData;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.NewFriendScreen;
import vn.quaratra.screens.ScreenManager;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.dialog.InviteFriendsDialog;
import vn.quaratra.screens.friend.FacebookFriends;
import vn.quaratra.screens.friend.FriendListItem;
import vn.quaratra.screens.ui.BadgeType;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.MessageDialog;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.ImageService;
import vn.quaratra.services.MusicManager.MusicTrack;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.quaratra.social.android.AndroidGameCenter;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.social.google.GooglePlus;
import vn.quaratra.social.ios.GameCenter;
import vn.quaratra.social.ios.GameCenterUtils;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.AppLog;
import vn.me.util.MutableCalendar;
import vn.me.util.Utils;
import vn.me.sdklib.SdklibService;

public class GameController {
	private static String TAG = "GameController";
	public static ActionCallback pendingCallback = null;
	public static boolean queueReady = false;

	/**
	 * Raises transitioning before draining the queued messages, so the flag is already up while
	 * they are processed; logoutIWin and onLogOut lower it again.
	 */
	public static void beginTransition() {
		transitioning = true;
		GameMessageHandler.getInstance().processMessageInQueue();
	}
	
	/**
	 * Every game id the server lists, in card, chess and other order; setAllGameIds refills this
	 * same object, so any reference taken from getAllGameIds sees later updates.
	 */
	private static Array<Byte> allGameIds = new Array<Byte>();
	/**
	 * Appended to by addNewLobbyGames; resetGameState replaces it with a fresh array rather than
	 * clearing it.
	 */
	private static Array<Byte> newLobbyGameIds = new Array<Byte>();
	/**
	 * Appended to by addRubyGames on each call, so ids from repeated lists pile up.
	 */
	private static Array<Byte> rubyGameIds = new Array<Byte>();
	/**
	 * The last list given to setGameList; null until then, which getGameBadge and getFavoriteGames
	 * check for.
	 */
	private static GameList gameList;

	/**
	 * Null means signed out: isLoggedIn needs it non-null, and logoutIWin and onLogOut set it back
	 * to null.
	 */
	private static LoginType loginType;
	private static LoginType pendingLoginType;

	/**
	 * -1 until a game is chosen and again after logout; GameId.fromId maps it to the enum that
	 * every per-game switch here reads.
	 */
	public static byte currentGameId = -1;
	public static byte lastGameId = -1;
	public static List<Integer> gameTypes = new ArrayList<Integer>();

	/**
	 * Matched against the unsupported screen lists in refreshHeadActors; -1 never enables a side,
	 * and 20 switches the check to the game list.
	 */
	public static int currentScreenId = -1;
	public static int pendingIndex = -1;
	/**
	 * Read by getCurrencyLabel: 1 gives the currency name, 2 gives "ruby" and any other value
	 * gives "win". Note that resetGameState sets it to -1, which therefore labels as "win".
	 */
	public static int currencyType = 1;
	/**
	 * Cleared to null by resetToNewAccount, so getGameEvent returns null until setGameEventList is
	 * called again.
	 */
	private static GameEventList gameEventList;
	/**
	 * Replaced by setTaiXiuUnsupported and reset by resetGameState; refreshHeadActors reads its
	 * flags and lists for the right side of the countdown panel.
	 */
	public static TaiXiuUnsupportedList taiXiuUnsupported = new TaiXiuUnsupportedList();
	public static float posX;
	public static float posY;
	/**
	 * Replaced by setNoHuUnsupported; refreshHeadActors reads it for the left side of the
	 * countdown panel.
	 */
	public static NoHuUnsupportedList noHuUnsupported = new NoHuUnsupportedList();
	/**
	 * An empty value makes getCurrencyName fall back to "Win".
	 */
	public static String currencyName = "";
	/** Card sizes scale from the 480x320 layout the card art is drawn for. */
	public static float scaleX = AbstractScreen.VIEWPORT_WIDTH / 480f;
	/**
	 * For example, a viewport 960 wide and 640 high gives scaleX 2 and scaleY 2.
	 */
	public static float scaleY = AbstractScreen.VIEWPORT_HEIGHT / 320f;

	/** Server switches (commands 514, 508): ruby currency, cash-out, gifts and reviews. */
	public static boolean rubyEnabled;
	public static boolean cashOutEnabled;
	public static boolean isGiftEnabled;



	/**
	 * The same object is kept for the whole run and only its fields change: logout sets seat to -1
	 * and the name to empty. Its seat is the key passed to DatabaseService and to loadCoPhoJson.
	 */
	public static final PlayerModel currentUser = new PlayerModel();
	public static PlayerData gameSettings = new PlayerData();
	/**
	 * Set by beginTransition and cleared by logoutIWin and onLogOut.
	 */
	public static boolean transitioning;
	/**
	 * Must be assigned before nearly every method here runs, since they reach the screens,
	 * settings, sound and music managers through it.
	 */
	public static IWinGame game;
	public static ScreenManager screens;

	/**
	 * The game screen openGame, showCoPhoReplay or openPhomSoloRoom chose last; null after
	 * clearScreens and after either logout path, which also take it off game.screenStack.
	 */
	public static GameScreen currentScreen;

	/**
	 * Appended once to the body by sendEmailFromJson and then emptied, so it reaches only the next
	 * mail.
	 */
	public static String emailBodySuffix;



	/**
	 * Each game family keeps one screen and one message handler, each created on first use by
	 * openGame and setGameHelper. clearScreens drops the screens, while the handlers stay for the
	 * rest of the run.
	 */
	private static BaiCaoScreen caoRuaScreen;
	private static BaiCaoMessageHandler caoRuaHelper;

	private static BauCuaScreen bauCuaScreen;
	private static BauCuaMessageHandler bauCuaHelper;

	private static PokerTable pokerScreen;
	private static PokerPacketHandler pokerHelper;

	private static CaroScreen caroScreen;
	private static CaroMessageHandler caroHelper;

	
	/**
	 * chessScreen is built in board mode 1 for live play, and phoListScreen in mode 2 for replays,
	 * so a replay never rebuilds the live board.
	 */
	private static BoardScreen chessScreen;
	private static BoardScreen phoListScreen;
	private static CoTuongMessageHandler chessHelper;
	
	private static PokerHkScreen pokerHkScreen;
	private static PokerMessageHandler pokerHkHelper;
	
	private static ChessScreen covuaScreen;
	private static CoVuaMessageHandler covuaHelper;
	
	private static BaiCaoTable blackjackScreen;
	private static BlackjackMessageHandler blackjackHelper;
	
	private static TienLenScreen tienLenScreen;
	private static TienLenMsgHandler tienLenHelper;
	
	private static BinhScreen binhScreen;
	private static OpenPokerScreen openPokerScreen;
	private static BinhHandler binhHelper;
	
	private static LiengScreen liengScreen;
	private static LiengMessageHandler liengHelper;
	
	private static PhomScreen phomMbScreen;
	private static PhomMessageHandler phomMbHelper;
	
	private static XamScreen xamScreen;
	private static XamMessageHandler xamHelper;
	
	private static CatteScreen catteScreen;
	private static CatteMessageHandler catteHelper;
	
	private static DominoScreen dominoScreen;
	private static DominoMessageHandler dominoHelper;
	
	private static TuXiScreen tuxiScreen;
	private static TuXiMessageHandler tuxiHelper;
	
	private static BinhMsgHandler openPokerHelper;
	
	public static PhomSoLoScreen phomSoloScreen;
	private static PhomMessageHandler2 phomSoloHelper;
	
	/**
	 * Drops every cached screen, so the next openGame for each family builds a new one instead of
	 * calling buildScreen on the old one. The message handlers are kept.
	 */
	public static void clearScreens() {
		currentScreen = null;
		chessScreen = null;
		tienLenScreen = null;
		caoRuaScreen = null;
		phomMbScreen = null;
		blackjackScreen = null;
		pokerScreen = null;
		caroScreen = null;
		covuaScreen = null;
		binhScreen = null;
		bauCuaScreen = null;
		pokerHkScreen = null;
		liengScreen = null;
		xamScreen = null;
		catteScreen = null;
		dominoScreen = null;
		phoListScreen = null;
		tuxiScreen = null;
		openPokerScreen = null;
		phomSoloScreen = null;
		Gdx.app.log(TAG, "clearScreenAfterQuit");
	}
	
	/**
	 * Exact, case-sensitive match against ListedNames.values. For example, "123456" gives false,
	 * while "Password" and "1234x" give true because no entry equals them.
	 */
	public static boolean isUnlisted(String text) {
		for (int i = 0; i < ListedNames.values.length; i++) {
			if (text.compareTo(ListedNames.values[i]) == 0) {
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * With sdklib login available and a manager present, it shows a wait dialog naming the current
	 * server, reconnects and sets SdklibLoginCallback as the connection listener. Otherwise it
	 * drops the connection and returns to the splash screen.
	 */
	public static void loginSdklib() {
		if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
			String tmpStr = String.format(MessageText.getText(1057),
					                                 NetworkService.currentServer.name);
			DialogUtil.showWaitDialog(tmpStr);
			NetworkService.reconnect();
			NetworkService.connectionListener = new SdklibLoginCallback();
		} else {
			NetworkService.disconnectAndClear();
			game.setScreen(screens.splashScreen);
		}
	}
	
	/**
	 * Reuses the mode 2 board or builds it, loads the saved record, prepares the replay and binds
	 * the current user. It shows the board sliding in from the right and only then starts
	 * playback.
	 */
	public static void showCoPhoReplay(byte recordIndex) {
		if (phoListScreen == null) {
			phoListScreen = new BoardScreen(game,2);
		} else {
			phoListScreen.buildScreen();
		}
		
		// getCoPhoRecord returns null when nothing is saved for this account, and setRecord
		// receives that null.
		phoListScreen.setRecord(getCoPhoRecord(recordIndex));
		phoListScreen.initReplay();
		currentScreen = phoListScreen;
		phoListScreen.setPlayer(currentUser);
		game.showScreen(currentScreen,SlideDirection.fromRight,true);
		phoListScreen.startReplay();
	}
	
	/**
	 * Saved records are stored per account under currentUser.seat as one JSON document of
	 * CoPhoData, and recordIndex picks an entry of its items.
	 */
	public static GameRecord getCoPhoRecord(byte recordIndex) {
		FileImageCache preferences = GameController.game
				.getUserSettings();
		AppLog.info(TAG, "list co pho data " );
		String data = preferences.loadCoPhoJson(GameController.currentUser.seat);
		CoPhoData listPhoOfGame = null;
		// An empty stored string means nothing was saved, so no parse is tried and null is
		// returned.
		if (!data.equalsIgnoreCase("")) {
			listPhoOfGame = GameController.game.json.fromJson(
					CoPhoData.class, data);
		}
		if (listPhoOfGame != null) {
			return listPhoOfGame.items.get(recordIndex);
		}
		return null;
	}
	
	/**
	 * Runs the callback once a server connection exists: at once when connected, otherwise after
	 * connecting to the current server (a random one of the list when none is chosen yet).
	 */
	public static void connectAndRun(ActionCallback callback) {
		if (NetworkService.isConnected()) {
			callback.actionPerformed(null);
		} else {
			// The listener is set before connecting, so the callback is what runs once the
			// connection comes up.
			NetworkService.connectionListener = callback;
			NetworkService.connectServer(NetworkService.currentServer == null);
		}
	}

	/**
	 * The three entry points below share one pattern: when resources are already loaded, the
	 * callback runs at once with null. Otherwise a wait dialog appears and resourceManager.load
	 * runs the callback when loading ends. Only the callback type differs between them.
	 */
	public static void joinGame(byte gameType) {
		ActionCallback runnable = new GameEntryCallback(gameType);

		if (!game.resourceManager.loaded) {
			DialogUtil.showDefaultWaitDialog();
			game.resourceManager.load(runnable);
		} else {
			runnable.actionPerformed(null);
		}
	}
	
	public static void openGameLobby(byte gameId) {
		ActionCallback paymentCallback = new ChannelEntryCallback(
				gameId);

		if (!game.resourceManager.loaded) {
			DialogUtil.showDefaultWaitDialog();
			game.resourceManager.load(paymentCallback);
		} else {
			paymentCallback.actionPerformed(null);
		}
	}
	
	public static void openGameHall(byte gameId) {
		ActionCallback runnable = new ScreenLoadCallback(
				gameId);

		if (!game.resourceManager.loaded) {
			DialogUtil.showDefaultWaitDialog();
			game.resourceManager.load(runnable);
		} else {
			runnable.actionPerformed(null);
		}
	}

	/**
	 * isValidGame treats a NULL_TYPE result from GameId.fromId as an unknown id.
	 */
	public static GameId getCurrentGameType() {
		return GameId.fromId(currentGameId);
	}

	/**
	 * Seat count per current game type: types not listed keep 4. For example, Phom MB gives 4,
	 * Poker 6, Caro 2, Catte 5, Open Poker 3, Vong Quay Tai Loc 8 and Lucky Circle 1.
	 */
	public static byte getMaxPlayers(byte gameId) {
		int maxPlayers = 4;

		switch (getCurrentGameType()) {
		case GAMEID_POKER:
		case GAMEID_BAUCUA:
		case GAMEID_LIENG:
		case GAMEID_BAICAORUA:
			
			maxPlayers = 6;
			break;

		case GAMEID_TIENLEN_SOLO:
		case GAMEID_CARO:
		case GAMEID_COVUA:
		case GAMEID_CHESS:
		case GAMEID_CO_UP:
		case GAMEID_GIAI_DAU_CO_UP:
		case GAMEID_TETRIS:
		case GAMEID_TUXI:
		case GAMEID_PHOM_SOLO:
			maxPlayers = 2;
			break;
		
		case GAMEID_CATTE:
		case GAMEID_POKER_HK:
			maxPlayers = 5;
			break;
		case GAMEID_LUCKYCIRCLE:
			maxPlayers = 1;
			break;
		case GAMEID_VONGQUAYTAILOC:
			maxPlayers = 8;
			break;
		case GAMEID_OPENPOKER:
			maxPlayers = 3;
			break;
		default:
			break;
		}

		// Every value set above is between 1 and 8, so the byte cast keeps it unchanged.
		return (byte) maxPlayers;
	}

	public static boolean isValidGame(byte gameId) {
		return GameId.fromId(gameId) != GameId.NULL_TYPE;
	}
	
	/**
	 * Localized title looked up by text id in MessageText; Co Up and its tournament share one
	 * text, and any type without a case gets text 203.
	 */
	public static String getGameTitle(int gameType) {
		String tmpStr = "";
		switch (GameId.fromId(gameType)) {
		case GAMEID_BAICAORUA:
			tmpStr = MessageText.getText(600);
			break;
		case GAMEID_POKER:
			tmpStr = MessageText.getText(554);
			break;
		case GAMEID_BAUCUA:
			tmpStr = MessageText.getText(564);
			break;
		case GAMEID_LIENG:
			tmpStr = MessageText.getText(848);
			break;
		case GAMEID_BAICAO:
			tmpStr = MessageText.getText(20);
			break;
		case GAMEID_BLACKJACK:
			tmpStr = MessageText.getText(398);
			break;
		case GAMEID_PHOM_MB:
			tmpStr = MessageText.getText(254);
			break;
		case GAMEID_TIENLEN:
			tmpStr = MessageText.getText(357);
			break;
		case GAMEID_TIENLEN_MB:
			tmpStr = MessageText.getText(356);
			break;
		case GAMEID_BINH:
			tmpStr = MessageText.getText(603);
			break;
		case GAMEID_DOMINO:
			tmpStr = MessageText.getText(1058);
			break;
		case GAMEID_XAM:
			tmpStr = MessageText.getText(968);
			break;
		case GAMEID_CARO:
			tmpStr = MessageText.getText(38);
			break;
		case GAMEID_CO_UP:
			tmpStr = MessageText.getText(677);
			break;
		case GAMEID_COVUA:
			tmpStr = MessageText.getText(59);
			break;
		case GAMEID_CHESS:
			tmpStr = MessageText.getText(58);
			break;
		case GAMEID_TETRIS:
			tmpStr = MessageText.getText(351);
			break;
		case GAMEID_TIENLEN_SOLO:
			tmpStr = MessageText.getText(958);
			break;
		case GAMEID_GIAI_DAU_CO_UP:
			tmpStr = MessageText.getText(677);
			break;
		case GAMEID_TUXI:
			tmpStr = MessageText.getText(1213);
			break;
		case GAMEID_CATTE:
			tmpStr = MessageText.getText(980);
			break;
		case GAMEID_POKER_HK:
			tmpStr = MessageText.getText(782);
			break;
		case GAMEID_OPENPOKER:
			tmpStr = MessageText.getText(1361);
			break;
		case GAMEID_PHOM_SOLO:
			tmpStr = MessageText.getText(1373);
			break;
		case GAMEID_WORLDCUP_CUOCCHAUA:
			tmpStr = MessageText.getText(984);
			break;
		case GAMEID_WORLDCUP_COPHIEU:
			tmpStr = MessageText.getText(985);
			break;
		default:
			tmpStr = MessageText.getText(203);
			break;
		}
		return tmpStr;
	}

	/**
	 * Longer localized text for the game-info view; several types reuse their title text, and
	 * types without a case get text 203.
	 */
	public static String getGameDescription(int gameType) {
		String tmpStr = "";
		switch (GameId.fromId(gameType)) {
		case GAMEID_BAICAORUA:
			tmpStr = MessageText.getText(728);
			break;
		case GAMEID_POKER:
			tmpStr = MessageText.getText(554);
			break;
		case GAMEID_BAUCUA:
			tmpStr = MessageText.getText(735);
			break;
		case GAMEID_LIENG:
			tmpStr = MessageText.getText(848);
			break;
		case GAMEID_BAICAO:
			tmpStr = MessageText.getText(727);
			break;
		case GAMEID_BLACKJACK:
			tmpStr = MessageText.getText(730);
			break;
		case GAMEID_PHOM_MB:
			tmpStr = MessageText.getText(254);
			break;
		case GAMEID_TIENLEN:
			tmpStr = MessageText.getText(715);
			break;
		case GAMEID_TIENLEN_MB:
			tmpStr = MessageText.getText(716);
			break;
		case GAMEID_BINH:
			tmpStr = MessageText.getText(729);
			break;
		case GAMEID_DOMINO:
			tmpStr = MessageText.getText(1058);
			break;
		case GAMEID_XAM:
			tmpStr = MessageText.getText(968);
			break;
		case GAMEID_CARO:
			tmpStr = MessageText.getText(38);
			break;
		case GAMEID_CO_UP:
			tmpStr = MessageText.getText(734);
			break;
		case GAMEID_COVUA:
			tmpStr = MessageText.getText(732);
			break;
		case GAMEID_CHESS:
			tmpStr = MessageText.getText(731);
			break;
		case GAMEID_TETRIS:
			tmpStr = MessageText.getText(733);
			break;
		case GAMEID_TIENLEN_SOLO:
			tmpStr = MessageText.getText(958);
			break;
		case GAMEID_TUXI:
			tmpStr = MessageText.getText(1214);
			break;
		case GAMEID_CATTE:
			tmpStr = MessageText.getText(980);
			break;
		case GAMEID_POKER_HK:
			tmpStr = MessageText.getText(782);
			break;
		case GAMEID_OPENPOKER:
			tmpStr = MessageText.getText(1361);
			break;
		case GAMEID_PHOM_SOLO:
			tmpStr = MessageText.getText(1373);
			break;
		case GAMEID_WORLDCUP_CUOCCHAUA:
			tmpStr = MessageText.getText(984);
			break;
		case GAMEID_WORLDCUP_COPHIEU:
			tmpStr = MessageText.getText(985);
			break;
		default:
			tmpStr = MessageText.getText(203);
			break;
		}
		return tmpStr;
	}
	
	/**
	 * Fixed, unlocalized names; Lucky Circle and any type without a case return the empty string.
	 */
	public static String getGameName(int gameType) {
		String tmpStr = "";
		switch (GameId.fromId(gameType)) {
		case GAMEID_BAICAORUA:
			tmpStr = "Cao Rua";
			break;
		case GAMEID_POKER:
			tmpStr = "Poker";
			break;
		case GAMEID_BAUCUA:
			tmpStr = "Bau Cua";
			break;
		case GAMEID_LIENG:
			tmpStr = "Lieng";
			break;
		case GAMEID_BAICAO:
			tmpStr = "Bai Cao";
			break;
		case GAMEID_BLACKJACK:
			tmpStr = "Xi zach";
			break;
		case GAMEID_PHOM_MB:
			tmpStr = "Phom";
			break;
		case GAMEID_TIENLEN:
			tmpStr = "Tien Len Mien Nam";
			break;
		case GAMEID_TIENLEN_MB:
			tmpStr = "Tien Len Mien Bac";
			break;
		case GAMEID_BINH:
			tmpStr = "Mau Binh";
			break;
		case GAMEID_DOMINO:
			tmpStr = "Domino";
			break;
		case GAMEID_XAM:
			tmpStr = "Xam";
			break;
		case GAMEID_CARO:
			tmpStr = "Caro";
			break;
		case GAMEID_CO_UP:
			tmpStr = "Co Up";
			break;
		case GAMEID_COVUA:
			tmpStr = "Co Vua";
			break;
		case GAMEID_CHESS:
			tmpStr = "Co Tuong";
			break;
		case GAMEID_TETRIS:
			tmpStr = "Xep gach";
			break;
		case GAMEID_TIENLEN_SOLO:
			tmpStr = "Tien Len Solo";
			break;
		case GAMEID_GIAI_DAU_CO_UP:
			tmpStr = "Giai Dau Co Up";
			break;
		case GAMEID_TUXI:
			tmpStr = "Xi Xam";
			break;
		case GAMEID_POKER_HK:
			tmpStr = "Xi To";
			break;
		case GAMEID_CATTE:
			tmpStr = "Catte";
			break;
		case GAMEID_LUCKYCIRCLE:
			break;
		case GAMEID_VONGQUAYTAILOC:
			tmpStr = "Vong Quay Tai Loc";
			break;
		case GAMEID_OPENPOKER:
			tmpStr = "Open Poker";
			break;
		case GAMEID_PHOM_SOLO:
			tmpStr = "Phom Solo";
			break;
		case GAMEID_WORLDCUP_CUOCCHAUA:
			tmpStr = "Cuoc Chap Chau A";
			break;
		case GAMEID_WORLDCUP_COPHIEU:
			tmpStr = "Co Phieu";
			break;
		default:
			break;
		}
		return tmpStr;
	}

	/**
	 * Both are set by setEffectConfig; effectLoaded is true only after a non-empty configuration
	 * has been parsed.
	 */
	public static boolean effectLoaded = false;
	public static EffectConfiguration effectConfig = null;

	/**
	 * Picks the player model subclass that the current game's board expects: seat info for both
	 * poker kinds, dice bets for Bau Cua, a card hand for the Tien Len, Xam, Binh and Open Poker
	 * kinds, and a pile state for Catte. Any other type gets a plain PlayerModel.
	 */
	public static PlayerModel createGameModel() {
		PlayerModel model = null;

		switch (getCurrentGameType()) {

		case GAMEID_POKER:
		case GAMEID_POKER_HK:
			model = new SeatInfo();
			break;

		case GAMEID_BAUCUA:
			model = new DiceBets();
			break;

		case GAMEID_TIENLEN:
		case GAMEID_TIENLEN_MB:
		case GAMEID_XAM:
		case GAMEID_TIENLEN_SOLO:
		case GAMEID_BINH:
		case GAMEID_OPENPOKER:
			model = new CardHand();
			break;
		case GAMEID_CATTE:
			model = new PileState();
			break;
		default:
			model = new PlayerModel();
			break;
		}

		return model;
	}
	/**
	 * Finishes what openGame started: maxPlayers is set before setupBoard so the board is laid out
	 * for the right seat count. The game's handler is installed before the screen appears, and the
	 * bottom bar is hidden once it is shown.
	 */
	private static void showGameScreen(byte zoneId, byte tableId, int ownerSeat, int money, Array<PlayerModel> players) {
		if (currentScreen != null) {
			currentScreen.maxPlayers = getMaxPlayers(currentGameId);
			
			currentScreen.setupBoard(zoneId, tableId, ownerSeat, money, players);
			setGameHelper(currentGameId);

			// The third argument is true only when the screen being left is not a GameScreen, so
			// moving from one table straight to another passes false.
			game.showScreen(currentScreen,
					SlideDirection.fromRight, !(game
							.getCurrentScreen() instanceof GameScreen));

			currentScreen.getBottomBar().setVisible(false);
		}
		// This runs even when currentScreen is null, for example for the two wheel games, so the
		// last game is still saved.
		if (game.getUserSettings().shouldSaveLastGame()) {
			// The bet saved is the popup's selected bet when that popup exists, otherwise money.
			game.getUserSettings().saveLastGame(
					currentGameId,
					screens.popupScreenA != null ? screens.popupScreenA
							.getSelectedRoom() : money);
		}
	}
	
	/**
	 * Used only by openPhomSoloRoom: it seats the current user against an empty PlayerModel
	 * placeholder, with zone and table -1 and owner seat 0. The (int) cast keeps only the low 32
	 * bits, so a bet above Integer.MAX_VALUE would wrap.
	 */
	private static void showSoloRoomScreen(long bet) {
		if (currentScreen != null) {
			currentScreen.maxPlayers = getMaxPlayers(currentGameId);
			
			Array<PlayerModel> players = new Array<PlayerModel>(2);
			players.add(currentUser);
			players.add(new PlayerModel());
			currentScreen.setupBoard((byte)-1, (byte)-1, 0, (int)bet, players);
			setGameHelper(currentGameId);

			game.showScreen(currentScreen,
					SlideDirection.fromRight, !(game
							.getCurrentScreen() instanceof GameScreen));

			currentScreen.getBottomBar().setVisible(false);
		}
	}

	/**
	 * Entry point after the server accepts a table join: it hides the wait dialog, sets
	 * GameLogicHandler.ignoreMessages and then reuses or builds the current game's screen before
	 * handing over to showGameScreen. Lucky Circle, Vong Quay Tai Loc and unknown types build and
	 * show nothing, yet the flag is still set and the dialog is still hidden.
	 */
	public static void openGame(byte zoneId, byte tableId, int ownerSeat,int money, Array<PlayerModel> players) {

			DialogUtil.hideWaitDialog();
			GameLogicHandler.ignoreMessages = true;

			switch (getCurrentGameType()) {

			case GAMEID_BAICAORUA:
			case GAMEID_BAICAO:
				{
					// Screens are created once and reused; buildScreen is called on a reused one
					// before it is shown again.
					if (caoRuaScreen == null) {
						caoRuaScreen = new BaiCaoScreen(game);
					} else {
						caoRuaScreen.buildScreen();
					}
					currentScreen = caoRuaScreen;
					showGameScreen(zoneId, tableId, ownerSeat, money,
							players);
					break;
				}

			case GAMEID_POKER: {
				if (pokerScreen == null) {
					pokerScreen = new PokerTable(game);
				} else {
					pokerScreen.buildScreen();
				}
				currentScreen = pokerScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			}

			case GAMEID_BAUCUA: {
				if (bauCuaScreen == null) {
					bauCuaScreen = new BauCuaScreen(game);
				} else {
					bauCuaScreen.buildScreen();
				}
				currentScreen = bauCuaScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			}

			case GAMEID_LIENG: {
				if (liengScreen == null) {
					liengScreen = new LiengScreen(game);
				} else {
					liengScreen.buildScreen();
				}
				currentScreen = liengScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			}

			case GAMEID_BLACKJACK:
				if (blackjackScreen == null) {
					blackjackScreen = new BaiCaoTable(game);
				} else {
					blackjackScreen.buildScreen();
				}

				currentScreen = blackjackScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			case GAMEID_PHOM_MB:
				if (phomMbScreen == null) {
					phomMbScreen = new PhomScreen(game);
				} else {
					phomMbScreen.buildScreen();
				}
				currentScreen = phomMbScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			// The three Tien Len variants share one screen and, in setGameHelper, one handler.
			case GAMEID_TIENLEN:
			case GAMEID_TIENLEN_SOLO:
			case GAMEID_TIENLEN_MB:
				if (tienLenScreen == null) {
					tienLenScreen = new TienLenScreen(game);
				} else {
					tienLenScreen.buildScreen();
				}
				currentScreen = tienLenScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			case GAMEID_BINH:
				if (binhScreen == null) {
					binhScreen = new BinhScreen(game);
				} else {
					binhScreen.buildScreen();
				}
				currentScreen = binhScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
				
			case GAMEID_DOMINO: {
				if (dominoScreen == null) {
					dominoScreen = new DominoScreen(game);
				} else {
					dominoScreen.buildScreen();
				}
				currentScreen = dominoScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			}

			case GAMEID_XAM:
				if (xamScreen == null) {
					xamScreen = new XamScreen(
							game);
				} else {
					xamScreen.buildScreen();
				}
				currentScreen = xamScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			case GAMEID_CARO:
				if (caroScreen == null) {
					caroScreen = new CaroScreen(game);
				} else {
					caroScreen.buildScreen();
				}
				currentScreen = caroScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			// Co Up, Co Tuong and the Co Up tournament share the mode 1 board and one
			// CoTuongMessageHandler.
			case GAMEID_CO_UP:
			case GAMEID_CHESS:
			case GAMEID_GIAI_DAU_CO_UP:
				if (chessScreen == null) {
					chessScreen = new BoardScreen(game,1);
				} else {
					chessScreen.buildScreen();
				}
				currentScreen = chessScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			case GAMEID_COVUA:
				if (covuaScreen == null) {
					covuaScreen = new ChessScreen(game);
				} else {
					covuaScreen.buildScreen();
				}
				currentScreen = covuaScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
				
			case GAMEID_TUXI:
				if (tuxiScreen == null) {
					tuxiScreen = new TuXiScreen(game);
				} else {
					tuxiScreen.buildScreen();
				}
				currentScreen = tuxiScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			// Tetris is the one family not cached: a new BlockScreen is built on every entry, and
			// setGameHelper also builds a new handler each time.
			case GAMEID_TETRIS:
				currentScreen = new BlockScreen(game);
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;

			case GAMEID_POKER_HK: {
				if (pokerHkScreen == null) {
					pokerHkScreen = new PokerHkScreen(game);
				} else {
					pokerHkScreen.buildScreen();
				}
				currentScreen = pokerHkScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			}
			case GAMEID_CATTE:
				if (catteScreen == null) {
					catteScreen = new CatteScreen(game);
				} else {
					catteScreen.buildScreen();
				}
				currentScreen = catteScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			case GAMEID_LUCKYCIRCLE: {

				break;
			}
			case GAMEID_VONGQUAYTAILOC: {

				break;
			}
			case GAMEID_OPENPOKER:
				if (openPokerScreen == null) {
					openPokerScreen = new OpenPokerScreen(game);
				} else {
					openPokerScreen.buildScreen();
				}
				currentScreen = openPokerScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				break;
			// Phom Solo is built in portrait orientation, and its playing controls are shown after
			// showGameScreen has displayed the screen.
			case GAMEID_PHOM_SOLO:
				if (phomSoloScreen == null) {
					phomSoloScreen = new PhomSoLoScreen(game, AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					phomSoloScreen.buildScreen();
				}
				currentScreen = phomSoloScreen;
				showGameScreen(zoneId, tableId, ownerSeat, money,
						players);
				phomSoloScreen.showPlayingControls();
				break;
			default:
				break;
			}
	}
	/**
	 * Opens the one-on-one Phom table in its waiting state rather than at a seated table: it
	 * reuses or builds the portrait screen, records the currency and the bet, shows the waiting
	 * view and then the two-seat board.
	 */
	public static void openPhomSoloRoom(int currency ,long bet) {
		DialogUtil.hideWaitDialog();
		GameLogicHandler.ignoreMessages = true;
		if (phomSoloScreen == null) {
			phomSoloScreen = new PhomSoLoScreen(game, AbstractScreen.Orientation.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			phomSoloScreen.buildScreen();
		}
		// Currency and room id are set before the waiting view and the solo room screen read them.
		GameController.currencyType = currency;
		phomSoloScreen.roomId = bet;
		currentScreen = phomSoloScreen;
		phomSoloScreen.showWaitingView();
		// The waiting view is prepared before showSoloRoomScreen shows the screen.
		showSoloRoomScreen(bet);
	}
	
	/**
	 * Clearing the handler first means a type with no case here, such as the two wheel games or an
	 * unknown id, leaves no handler rather than the previous game's. Open Poker uses its own
	 * BinhMsgHandler, separate from Mau Binh's BinhHandler.
	 */
	private static void setGameHelper(byte gameId) {
		GameLogicHandler.fallbackHandler = null;

		switch (GameId.fromId(gameId)) {

		case GAMEID_BAICAORUA:
		case GAMEID_BAICAO:
			if (caoRuaHelper == null) {
				caoRuaHelper = new BaiCaoMessageHandler();
			}
			GameLogicHandler.fallbackHandler = caoRuaHelper;
			break;

		case GAMEID_POKER:
			if (pokerHelper == null) {
				pokerHelper = new PokerPacketHandler();
			}
			GameLogicHandler.fallbackHandler = pokerHelper;
			break;

		case GAMEID_BAUCUA:
			if (bauCuaHelper == null) {
				bauCuaHelper = new BauCuaMessageHandler();
			}
			GameLogicHandler.fallbackHandler = bauCuaHelper;
			break;

		case GAMEID_LIENG:
			if (liengHelper == null) {
				liengHelper = new LiengMessageHandler();
			}
			GameLogicHandler.fallbackHandler = liengHelper;
			break;

		case GAMEID_BLACKJACK:
			if (blackjackHelper == null) {
				blackjackHelper = new BlackjackMessageHandler();
			}

			GameLogicHandler.fallbackHandler = blackjackHelper;
			break;

		case GAMEID_PHOM_MB:
			if (phomMbHelper == null) {
				phomMbHelper = new PhomMessageHandler();
			}
			GameLogicHandler.fallbackHandler = phomMbHelper;
			break;

		case GAMEID_TIENLEN:
		case GAMEID_TIENLEN_SOLO:
		case GAMEID_TIENLEN_MB:
			if (tienLenHelper == null) {
				tienLenHelper = new TienLenMsgHandler();
			}
			GameLogicHandler.fallbackHandler = tienLenHelper;
			break;

		case GAMEID_BINH:
			if (binhHelper == null) {
				binhHelper = new BinhHandler();
			}
			GameLogicHandler.fallbackHandler = binhHelper;
			break;

		case GAMEID_DOMINO:
			if (dominoHelper == null) {
				dominoHelper = new DominoMessageHandler();
			}
			GameLogicHandler.fallbackHandler = dominoHelper;
			break;
		case GAMEID_XAM:
			if (xamHelper == null) {
				xamHelper = new XamMessageHandler();
			}
			GameLogicHandler.fallbackHandler = xamHelper;
			break;

		case GAMEID_CARO:
			if (caroHelper == null) {
				caroHelper = new CaroMessageHandler();
			}
			GameLogicHandler.fallbackHandler = caroHelper;
			break;

	
		case GAMEID_CO_UP:
		case GAMEID_CHESS:
		case GAMEID_GIAI_DAU_CO_UP:
			if (chessHelper == null) {
				chessHelper = new CoTuongMessageHandler();
			}
			GameLogicHandler.fallbackHandler = chessHelper;
			break;
		case GAMEID_POKER_HK:
			if (pokerHkHelper == null) {
				pokerHkHelper = new PokerMessageHandler();
			}
			GameLogicHandler.fallbackHandler = pokerHkHelper;
			break;
		case GAMEID_COVUA:
			if (covuaHelper == null) {
				covuaHelper = new CoVuaMessageHandler();
			}
			GameLogicHandler.fallbackHandler = covuaHelper;
			break;
		case GAMEID_TETRIS:
			GameLogicHandler.fallbackHandler = new TetrisMessageHandler();
			break;
		case GAMEID_TUXI:
			if (tuxiHelper == null) {
				tuxiHelper = new TuXiMessageHandler();
			}
			GameLogicHandler.fallbackHandler = tuxiHelper;
			break;
			
		case GAMEID_CATTE:
			if (catteHelper == null) {
				catteHelper = new CatteMessageHandler();
			}
			GameLogicHandler.fallbackHandler = catteHelper;
			break;
		case GAMEID_LUCKYCIRCLE:
			break;
		case GAMEID_VONGQUAYTAILOC:
			break;
		case GAMEID_OPENPOKER:
			if (openPokerHelper == null) {
				openPokerHelper = new BinhMsgHandler();
			}
			GameLogicHandler.fallbackHandler = openPokerHelper;
			break;
		case GAMEID_PHOM_SOLO:
			if (phomSoloHelper==null) {
				phomSoloHelper = new PhomMessageHandler2();
			}
			GameLogicHandler.fallbackHandler = phomSoloHelper;
			break;
		default:
			break;
		}
	}

	public static void setCurrentGameId(byte gameId) {
		currentGameId = gameId;
	}



	public static boolean isMusicEnabled() {
		return GameController.game.getUserSettings().isMusicEnabled();
	}

	public static boolean isEffectEnabled() {
		return GameController.game.getUserSettings().isEffectEnabled();
	}

	public static void setSoundEnabled(boolean isEnabled) {
		GameController.game.getUserSettings().setSoundEnabled(isEnabled);
	}

	public static void showText(String text) {
		GameController.game.showToast(text);
	}

	public static void showWebViewer(String url) {

		Gdx.app.log(TAG, "showWebViewer: " + url);

		Platform.instance.share(url);
	}

	public static boolean isVibrationEnabled() {
		return GameController.game.getUserSettings().isVibrationEnabled();
	}

	/**
	 * A no-op when vibration is switched off in the user settings; the duration is in milliseconds
	 * and passes to Platform.instance unchanged.
	 */
	public static void vibrate(int milliseconds) {
		if (isVibrationEnabled()) {
			Platform.instance.vibrate(milliseconds);
		}
	}

	/**
	 * Fixed durations: vibrateShort asks for 500 ms, vibrateMedium for 300 ms and vibrateLong for
	 * 1000 ms.
	 */
	public static void vibrateShort() {
		vibrate(500);
	}

	public static void vibrateMedium() {
		vibrate(300);
	}

	public static void vibrateLong() {
		vibrate(1000);
	}

	/**
	 * Players known to the client, searched by seat and name below; getPlayerStatus and
	 * getPlayerAvatar skip null entries.
	 */
	public static Array<PlayerModel> playerList = new Array<PlayerModel>(0);
	
	/**
	 * Linear search that stops at the first entry with this seat.
	 */
	public static boolean hasPlayerWithId(int seat) {
		boolean has = false;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel model = playerList.get(i);
			if (model.seat == seat) {
				has = true;
				break;
			}
		}

		return has;
	}

	/**
	 * Compares both names lowercased, so "ABC" matches "abc"; it stops at the first match.
	 */
	public static boolean hasPlayerNamed(String name) {
		boolean has = false;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel model = playerList.get(i);
			if (model.name.toLowerCase().equals(name.toLowerCase())) {
				has = true;
				break;
			}
		}

		return has;
	}

	public static String pendingUserName = "";

	/**
	 * Returns the id the sound manager gives the looping instance.
	 */
	public static long loopSound(SoundEffect sound) {
		return GameController.game.getSoundManager().loop(sound);
	}
	
	public static void stopSound(SoundEffect sound) {
		GameController.game.getSoundManager().stop(sound);
	}
	
	public static long playSound(SoundEffect sound) {
		return GameController.game.getSoundManager().play(sound);
	}

	public static void playMusic(MusicTrack key, int loopCount, Music.OnCompletionListener listener) {
		GameController.game.getMusicManager().playTrack(key, loopCount,listener);
	}
	/**
	 * Plays the tracks one after another from startIndex, wrapping round the array. Each track
	 * except the last in play order gets a MusicCompletionListener that knows its index and the
	 * full listener array, and the last gets a MusicCompletionListener2 holding startIndex. root
	 * and delay are passed to both kinds.
	 */
	public static void playSoundChain(MusicTrack[] ims, final int startIndex,
			int loopCount, float delay, Group root) {
		// Preconditions: root must be non-null and startIndex must lie in [0, ims.length). An
		// empty ims array therefore always throws here.
		if (root == null) {
			throw new IllegalAccessError("root không được null");
		}
		if (startIndex >= ims.length || startIndex < 0) {
			throw new IllegalAccessError("ims.length > startIndex >=0");
		}

		// Pre-filled with nulls so that set(index) below is valid for any index, since Array.set
		// needs the slot to exist.
		Array<Music.OnCompletionListener> array = new Array<Music.OnCompletionListener>();
		for (int i = 0; i < ims.length; i++) {
			array.add(null);
		}

		// Each track's listener starts the next one; the last listener gets the start index.
		for (int i = 0; i < ims.length; i++) {
			// Example with three tracks and startIndex 1: i=0 gives index 1 and i=1 gives index 2,
			// both chaining listeners, while i=2 gives index 0, which gets
			// MusicCompletionListener2 because it plays last.
			int index = (startIndex + i) % ims.length;
			array.set(
					index,
					(i < ims.length - 1 ? new MusicCompletionListener(root,
							delay, ims, index, loopCount, array)
							: new MusicCompletionListener2(root, delay, ims,
									startIndex, loopCount)));
		}
		playMusic(ims[startIndex], loopCount, array.get(startIndex));
	}

	public static void stopMusic() {
		GameController.game.getMusicManager().stop();
	}

	/**
	 * Applies the volume to the live sound manager and stores it in the settings; getEffectVolume
	 * reads the manager, not the settings.
	 */
	public static void setEffectVolume(float volume) {
		GameController.game.getSoundManager().setVolume(volume);
		GameController.game.getUserSettings().setEffectVolume(volume);
	}

	public static float getEffectVolume() {
		return GameController.game.getSoundManager().getVolume();
	}

	/**
	 * Same split as the effect volume: the music manager gets the live value and the settings keep
	 * the stored copy.
	 */
	public static void setMusicVolume(float volume) {
		GameController.game.getMusicManager().setVolume(volume);
		GameController.game.getUserSettings().setMusicVolume(volume);
	}

	public static float getMusicVolume() {
		return GameController.game.getMusicManager().getVolume();
	}

	public static void setLoginType(LoginType loginType) {
		GameController.loginType = loginType;
	}

	public static LoginType getLoginType() {
		return loginType;
	}

	public static void setPendingLoginType(LoginType loginType) {
		GameController.pendingLoginType = loginType;
	}

	/**
	 * Lowercased, trimmed name of the account last seen by resetToNewAccount; empty at start, so
	 * the first account always counts as new.
	 */
	private static String lastAccountName = "";

	public static boolean hasPendingLogin = false;
	public static boolean pendingEmailSuffix = false;

	/**
	 * Both a seated current user and a known login type are required; logout clears the type and
	 * sets the seat to -1.
	 */
	public static boolean isLoggedIn() {
		return (currentUser.isSeated() && loginType != null);
	}

	/**
	 * Cached by CategoryListResponseListener; once non-null, openUrl hands it out without a new
	 * request.
	 */
	private static CategoryList categoryList = null;

	/**
	 * On desktop the callback runs with null and no request is made. Otherwise, the first call
	 * with a non-empty url fetches the list over HTTP with a pooled GET request. Later calls, or
	 * an empty url, get the cached list, which may still be null.
	 */
	public static void openUrl(String url, ActionCallback callback) {
		if (Application.ApplicationType.Desktop == Gdx.app.getType()) {
			callback.actionPerformed(null);
			return;
		}
		if (categoryList == null && !Utils.isEmpty(url)) {
			Net.HttpRequest request = Pools.obtain(Net.HttpRequest.class);
			request.setMethod("GET");
			request.setUrl(url);
			Platform.instance.sendHttpRequest2(request,
					new CategoryListResponseListener(callback));
		} else {
			callback.actionPerformed(categoryList);
		}
	}

	/**
	 * Launches the app when it is installed and otherwise starts its install from linkWeb; each
	 * failure callback gets the link, so it can fall back on the other address.
	 */
	public static void openAppOrLink(AppOrCategory link) {

		AppLog.info("link app", link.linkApp);
		AppLog.info("link app", link.linkWeb);

		if (Platform.instance.getMessageHandler().isAppInstalled(link.linkApp)) {
			Platform.instance.getMessageHandler().launchApp(
					link.linkApp,
					new OpenAppFailureCallback(link));
		} else {
			Platform.instance.getMessageHandler().installApp(
					link.linkWeb, null,
					new DownloadFailureCallback(link));
		}

	}

	public static void openChat(String name, int id, int avatar) {
		screens.showChatScreen(null);
		// The chat screen is shown with null before the message is displayed on it.
		// The arguments are the player's name, id and avatar: the chat with that player opens.
		ChatRecord entry = new ChatRecord();
		entry.name = name;
		entry.id = id;
		entry.avatar = avatar;
		screens.messageScreen.openEntry(entry);
	}

	public static void onClick() {
		playSound(SoundEffect.CLICK);
	}

	public static void logout() {

		confirmLogout(true, null);
	}

	/**
	 * Expects a JSON object with string fields email, subject and body. For example, body "Hi"
	 * with a pending suffix "\nid 5" sends "Hi\nid 5", and the suffix is then emptied so the next
	 * mail goes without it.
	 */
	public static void sendEmailFromJson(String json) {
		JsonValue value = new JsonReader().parse(json);
		String email = value.getString("email");
		String subject = value.getString("subject");
		String body = value.getString("body");
		if (!Utils.isEmpty(emailBodySuffix)) {
			body = body + emailBodySuffix;
			emailBodySuffix = "";
		}
		sendEmail(new String[] { email }, subject, body);
	}

	public static void sendEmail(String[] toEmails, String subject, String body) {
		Platform.instance.sendToRecipients(toEmails, subject, body);
	}

	/**
	 * Reads the stored chat partners of the signed-in account, keyed by its seat, and
	 * ArrayResultCallback passes the rows on to the callback.
	 */
	public static void loadChatPartners(ActionCallback callback) {
		DatabaseService.getInstance().getPlayers(GameController.currentUser.seat, new ArrayResultCallback(callback));
	}

	/**
	 * Returns 0 when the seat is not found or the player is VIP, and -1 for a non-VIP player. A
	 * non-empty rawName overrides either with 1. The loop does not stop at a match, so the last
	 * entry with that seat decides: a VIP without rawName gives 0, and one with rawName gives 1.
	 */
	public static int getPlayerStatus(int seat) {
		int vip = 0;

		for (int i = 0; i < playerList.size; i++) {
			PlayerModel user = playerList.get(i);

			if (user == null) {
				continue;
			}
			if (user.seat == seat) {
				vip = user.isVip ? 0 : -1;

				if (!Utils.isEmpty(user.rawName)) {
					vip = 1;
				}
			}
		}

		return vip;
	}

	public static int getUnreadCountFrom(int fromId) {
		return DatabaseService.getInstance().getUnreadCountFrom(GameController.currentUser.seat, fromId);
	}

	/**
	 * Returns the rank of the first player with that seat; a negative seat or no match gives 0.
	 */
	public static int getPlayerAvatar(int seat) {
		if (seat > -1) {
			for (PlayerModel user : playerList) {
				if (user == null) {
					continue;
				}
				if (user.seat == seat) {
					return user.rank;
				}
			}
		}

		return 0;
	}

	/**
	 * With no current name it returns at once. When the name differs from the last account,
	 * ignoring case and surrounding spaces, the screens, sent friend requests, player list and
	 * Facebook friends are reset. For example, "Abc " after "abc" counts as the same account.
	 * Either way the event list and the shared invite dialog are dropped.
	 */
	public static void resetToNewAccount() {

		Gdx.app.log("Game Controller", "resetToNewAccount");
		if (currentUser.name == null) {
			return;
		}
		if (lastAccountName.equals(GameController.currentUser.name
				.toLowerCase().trim()) == false) {
			screens.resetAllScreens();
			FriendListItem.clearSentFriends();
			GameController.playerList.clear();
			FacebookFriends.reset();
		}
		lastAccountName = GameController.currentUser.name.toLowerCase().trim();
		gameEventList = null;
		InviteFriendsDialog.instance = null;
	}

	/**
	 * Already signed out, it only runs the action. Sdklib and Apple ID sessions log out at once,
	 * without a dialog. Otherwise the social network still signed in is worked out, and with
	 * confirm false it logs out right away, where a null network means a plain logout. With
	 * confirm true, Facebook and Google get a dialog with a checkbox, and any other type gets a
	 * plain confirm.
	 */
	public static void confirmLogout(boolean confirm, ActionCallback action) {

		if (!isLoggedIn()) {
			if (action != null)
				action.actionPerformed(null);
			return;
		}
		if (loginType == LoginType.sdklib) {
			Gdx.app.log("GameController", "Log out Sdklib");
			doLogout(loginType, action);
			return;
		}
		if (loginType == LoginType.appleId) {
			Gdx.app.log("GameController", "Log out Game Center");
			doLogout(loginType, action);
			return;
		}
		LoginType network = null;
		if (loginType == LoginType.facebook && FacebookUtils.isLoggedIn()) {
			network = LoginType.facebook;
		} else if (loginType == LoginType.google
				&& ((AndroidGameCenter.isAndroid() && AndroidGameCenter
						.getService().isLoggedIn()) || GooglePlus.isSignedIn())) {
			network = LoginType.google;
		} else if (loginType == LoginType.appleId && GameCenterUtils.isLoggedIn()) {
			network = LoginType.appleId;
		}

		if (!confirm) {
			doLogout(network, action);
			return;
		}

		if ((network == LoginType.facebook) || (network == LoginType.google)) {

			// The checkbox label joins text 334 with the upper-cased network name, for example
			// ending in "FACEBOOK"; CheckedModelCallback reads the box when the dialog is
			// confirmed.
			CheckBox cb = new CheckBox(MessageText.getText(334) + " "
					+ network.toString().toUpperCase(),
					game.resourceManager.skin);

			BaseDialog dlg = new MessageDialog(MessageText.getText(223),
					MessageText.getText(645),new CheckedModelCallback(cb, network, action), null,game.resourceManager.skin);
			dlg.getContentTable().defaults().minHeight(ScreenMetrics.cellGap);
			
			cb.getStyle().fontColor = Color.WHITE;
			// The gap between box and label is 20 on viewports at least 800 wide and 10 on
			// narrower ones.
			cb.getCell(cb.getLabel()).space(
					AbstractScreen.VIEWPORT_WIDTH >= 800 ? 20 : 10);
			cb.invalidate();
			// The dialog's default content is replaced by the message label and, on the next row,
			// the checkbox, both centred.
			dlg.getContentTable().clear();
			dlg.getContentTable()
					.add(UiFactory.createLabel(
							game.resourceManager.labelStyle, MessageText.getText(645)))
					.fillX().center();
			dlg.getContentTable().row();
			dlg.getContentTable().add(cb).fillX().center();

			dlg.show(game.getCurrentScreen());

		} else {
			
			DialogUtil.showConfirm(MessageText.getText(645),
					new ForwardCallback(action), null);
		}
	}

	/**
	 * Stored credentials, the avatar cache and user data are cleared first, whatever the network.
	 * Facebook and Google sign out through their own services with wrapped callbacks; Apple ID
	 * logs out of Game Center where supported and then does the plain logout, as does a null or
	 * other network.
	 */
	public static void doLogout(LoginType network, final ActionCallback callback) {
		AppLog.info("Game Controller", "doLogout " + network);
		LoginScreen.userName = "";
		LoginScreen.password = "";
		ImageService.clearUserAvatarCache();
		IWinGame.settings.clearUserData();

		if (network == LoginType.facebook) {
			FacebookUtils.logout(new FacebookLogoutCallback(callback));
		} else if (network == LoginType.google) {

			// On Android the Google sign-out goes through AndroidGameCenter, and only while it
			// reports a signed-in user; elsewhere GooglePlus signs out.
			if (AndroidGameCenter.isAndroid()) {
				if (AndroidGameCenter.getService().isLoggedIn()) {
					AndroidGameCenter.getService().logout(
							new GlThreadForwardCallback(callback));
				}
			} else {
				GooglePlus.signOut(new GlThreadNotifyCallback(callback));
			}
		}
		else if(network == LoginType.appleId){
			if(GameCenter.isIosSupported()){
				GameCenter.getService().logout();
			}
			logout(callback);
		}
		
		else {
			logout(callback);
		}
	}

	/**
	 * The callback is wrapped in LoginScreenCallback before logoutIWin receives it.
	 */
	static void logout(final ActionCallback callback) {
		Gdx.app.log("GameController", "doLogoutiWin");

		logoutIWin(new LoginScreenCallback(callback));
	}

	/**
	 * Resets the game id, transition flag, game handler, login type, user seat and name and
	 * current screen, and clears the stored session. When connected, it clears the connection
	 * listener: while still logged in the callback goes to NetworkService.setGameListener and is
	 * not run here, otherwise the connection is closed and onLogOut runs before the callback.
	 */
	public static void logoutIWin(final ActionCallback callback) {
		currentGameId = -1;
		transitioning = false;
		GameLogicHandler.fallbackHandler = null;

		loginType = null;

		currentUser.seat = -1;
		currentUser.setName("");
		if(currentScreen!=null)
			game.screenStack.removeValue(currentScreen,false);
		currentScreen = null;
		game.getUserSettings().clearSession();
		
		// Cleared on every path, connected or not.
		NetworkService.listenerSet  = false;
		if(NetworkService.isConnected()){
			NetworkService.connectionListener = null;
			if (isLoggedIn()) {
				AppLog.info("logoutiWin","đang đăng nhập, cần gửi logout");
				NetworkService.setGameListener(callback);
				return;
			} else {
				AppLog.info("logoutiWin","đang kết nối nhưng không đăng nhập");
				NetworkService.disconnectAndClear();
				onLogOut();
			}
		}else{
			AppLog.info("logoutiWin","chưa kết nối");
		}
		
		
		
		if (callback != null)
			callback.actionPerformed(null);
	}

	/**
	 * Array.equals compares element by element, so an equal list leaves the array untouched, and a
	 * different one is copied into the same object rather than replacing it.
	 */
	public static void setAllGameIds(Array<Byte> gameIds) {

		if (!allGameIds.equals(gameIds)) {
			allGameIds.clear();
			allGameIds.addAll(gameIds);

		}
	}

	public static Array<Byte> getAllGameIds() {
		return allGameIds;
	}


	/**
	 * Opens the account's local database first, named by its seat. Facebook, Google and Apple ID
	 * logins store the social login type with the current server after clearing older login info,
	 * and an account login stores LoginScreen's user name and password with the server. A guest
	 * login or any other type only clears the stored login info.
	 */
	public static void onLoginSucceed() {
		FileImageCache settings = GameController.game.getUserSettings();
		// the chat store of this account (private chat history), under the name getPlayers opens it by
		DatabaseService.open(String.valueOf(GameController.currentUser.seat));

		if (GameController.getLoginType() == LoginType.facebook) {
			AppLog.info("onLoginSucceed Facebook", "Lưu thông tin đăng nhập");
			settings.clearLoginInfo();
			settings.saveSocialLogin(LoginType.facebook,
					NetworkService.currentServer);
		} else if (GameController.getLoginType() == LoginType.google) {
			AppLog.info("onLoginSucceed Google", "Lưu thông tin đăng nhập");
			settings.clearLoginInfo();
			settings.saveSocialLogin(LoginType.google,
					NetworkService.currentServer);
		} else if (GameController.getLoginType() == LoginType.guest) {
			AppLog.info("onLoginSucceed Guest", "Xóa thông tin đăng nhập");
			settings.clearLoginInfo();
		} 
		else if(GameController.getLoginType() == LoginType.appleId){
			AppLog.info("onLoginSucceed GameCenter", "Xóa thông tin đăng nhập");
			settings.clearLoginInfo();
			settings.saveSocialLogin(LoginType.appleId,
					NetworkService.currentServer);
		}
		else if (GameController.getLoginType() == LoginType.iwin) {
			if (GameController.screens.loginScreen != null) {

			}
			AppLog.info("onLoginSucceed iWin", "Lưu thông tin đăng nhập");
			settings.saveAccountLogin(LoginScreen.userName, LoginScreen.password,
					NetworkService.currentServer);
		} else {
			settings.clearLoginInfo();

		}
	}


	/**
	 * True for anyone not signed in and for a guest, so guests are treated as signed out wherever
	 * this is checked.
	 */
	public static boolean isGuestOrLoggedOut() {
		return !isLoggedIn() || GameController.getLoginType() == LoginType.guest;
	}

	/**
	 * When connected it also requests user info with argument 2, and a non-empty session is passed
	 * to Platform.instance.login. The session is returned even when empty.
	 */
	public static String getLoginSessionData() {
		String session = IWinGame.settings.getSessionData();
		if (NetworkService.isConnected()) {
			NetworkService.requestUserInfo(2);

		}
		if (!Utils.isEmpty(session)) {
			Platform.instance.login(session);
		}
		return session;
	}

	/**
	 * Shows one locked dialog per pending invitation, in list order; RemovePaymentCallback gets
	 * the invitation the dialog was built from.
	 */
	public static void showAnnouncements() {
		for (int i = 0; i < NewFriendScreen.invitations.size; i++) {
			SimpleCallback message = NewFriendScreen.invitations.get(i);
			BaseDialog dialog = DialogUtil.showMessageAction(
					message.message,
					new RemovePaymentCallback(
							                                                 message));
				dialog.setLocked(true);
		}
	}

	public static GameEventList getGameEventList() {
		return gameEventList;
	}

	public static void setGameEventList(GameEventList gameList) {
		gameEventList = gameList;
	}

	/**
	 * A list holding exactly one event with gameId 0 applies that event to every game type;
	 * otherwise the first event whose gameId equals gameType is returned. For example, [0] returns
	 * that event for any type, while [0, 5] returns the second for type 5 and null for type 3.
	 */
	public static GameEvent getGameEvent(byte gameType) {
		if (gameEventList != null && !Utils.isEmpty(gameEventList.list)) {
			int count = gameEventList.list.size();

			if (count == 1 && gameEventList.list.get(0).gameId != null
					&& gameEventList.list.get(0).gameId.byteValue() == 0) {

				return gameEventList.list.get(0);

			}
			for (int i = 0; i < count; i++) {
				GameEvent gameEvent = gameEventList.list.get(i);

				if (gameEvent.gameId.byteValue() == gameType) {
					return gameEvent;
				}
			}
		}
		return null;
	}

	/**
	 * Badges are checked in priority order, hot, new, then update, so a game listed both hot and
	 * new shows hot; without a game list or a listing it gets the default badge.
	 */
	public static BadgeType getGameBadge(byte gameType) {
		if (gameList != null) {
			if (gameList.gameHot.contains(gameType)) {
				return BadgeType.hot;
			}
			if (gameList.gameNew.contains(gameType)) {
				return BadgeType.new_;
			}
			if (gameList.gameUpdate.contains(gameType)) {
				return BadgeType.update;
			}
		}
		return BadgeType.default_;
	}

	/**
	 * Stores the list, then concatenates its card, chess and other ids, skipping empty groups. For
	 * example, card [1, 2], chess [] and other [7] give [1, 2, 7], which setAllGameIds then
	 * applies.
	 */
	public static void setGameList(GameList gameList) {
		GameController.gameList = gameList;
		Array<Byte> gameIds = new Array<Byte>();

		if(!Utils.isEmpty(gameList.gameCard))
		for (int i = 0; i < gameList.gameCard.size(); i++) {
			gameIds.add(gameList.gameCard.get(i));
		}
		if(!Utils.isEmpty(gameList.gameChess))
		for (int i = 0; i < gameList.gameChess.size(); i++) {
			gameIds.add(gameList.gameChess.get(i));
		}
		if(!Utils.isEmpty(gameList.gameOther))
		for (int i = 0; i < gameList.gameOther.size(); i++) {
			gameIds.add(gameList.gameOther.get(i));
		}
		setAllGameIds(gameIds);

	}

	/**
	 * Appends the listed ids without checking for ones already present, so the same id sent twice
	 * appears twice.
	 */
	public static void addNewLobbyGames(GameList list) {
		if (list.gameHasNewLobby.size() != 0) {
			for (int i = 0; i < list.gameHasNewLobby.size(); i++) {
				newLobbyGameIds.add(list.gameHasNewLobby.get(i));
			}
		}
	}

	public static Array<Byte> getNewLobbyGames() {
		return newLobbyGameIds;
	}

	/** The games of the home screen's favourites tab (its first tab: the game list's gamePopular). */
	public static Array<Byte> getFavoriteGames() {
		Array<Byte> ids = new Array<Byte>();
		if (gameList != null && !Utils.isEmpty(gameList.gamePopular)) {
			for (int i = 0; i < gameList.gamePopular.size(); i++) {
				ids.add(gameList.gamePopular.get(i));
			}
		}
		return ids;
	}

	public static void addRubyGames(GameList list) {
		if (list.gameHasRuby.size() != 0) {
			for (int i = 0; i < list.gameHasRuby.size(); i++) {
				rubyGameIds.add(list.gameHasRuby.get(i));
			}
		}
	}

	public static Array<Byte> getRubyGames() {
		return rubyGameIds;
	}

	/**
	 * Clears the same game id, transition flag, handler, screen, login type, seat and name as
	 * logoutIWin, but keeps the stored session, and then tells the main screen that loading has
	 * finished.
	 */
	public static void onLogOut() {

		Gdx.app.log("GameController", "onLogOut");

		currentGameId = -1;
		transitioning = false;
		GameLogicHandler.fallbackHandler = null;
		
		if(currentScreen!=null)
			game.screenStack.removeValue(currentScreen, false);
		currentScreen = null;
		setLoginType(null);
		
		
		currentUser.seat = -1;
		currentUser.setName("");
		screens.mainScreen.onLoadFinished();
	}

	/**
	 * A missing payment or payment data is only logged. Otherwise a confirm dialog shows the
	 * server's confirmSMS text, or text 548 when that is empty, and PaymentDisplayCallback carries
	 * the payment on when the player accepts.
	 */
	public static void chargeSms(Payment payment) {
		if (payment == null || payment.data==null) {
			AppLog.error("GameController", "chargeSMS: " + payment);
		} else {
			Gdx.app.log(TAG, "chargeSMS: " + payment);
			DialogUtil.showConfirm(Utils.isEmpty(payment.data.confirmSMS) ? MessageText.getText(548)
																							: payment.data.confirmSMS,
			                                                             new PaymentDisplayCallback(payment), null);
		}
	}


	/**
	 * Sends caption through Platform.instance.sendTextMessage with payment.data.phone, and
	 * PaymentResultCallback receives the content, phone, payment and caption to handle the result.
	 */
	static void sendSmsPayment(Payment payment, String caption) {
		String message = payment.data.content;
		String amount = payment.data.phone;

		Platform.instance.sendTextMessage(
				caption,
				amount,
				new PaymentResultCallback(
						message, amount, payment, caption));
	}


	/**
	 * Shows text 310; ConfirmPaymentCallback gets the payment and the answer when the dialog is
	 * acted on.
	 */
	static void confirmPayment(Payment payment, String answer) {
		DialogUtil.showMessageAction(MessageText.getText(310),
				new ConfirmPaymentCallback(payment, answer));
	}


	/**
	 * Sends the answer to the number in payment.data.phone; ErrorResultCallback keeps the content
	 * and number for reporting a failure.
	 */
	static void sendTopUp(Payment payment, String answer) {
		String message = payment.data.content;
		String caption = payment.data.phone;

		Platform.instance.sendTextMessageTo(
						caption,
						answer,
						new ErrorResultCallback(
								message, caption));
	}


	/**
	 * After refreshHeadActors has chosen, this final step overrides its choice: the countdown
	 * panel is removed when all four enable flags of both lists are false, and attached otherwise.
	 */
	public static void setTaiXiuUnsupported(TaiXiuUnsupportedList list) {
		taiXiuUnsupported = list;
		refreshHeadActors();
		if (!taiXiuUnsupported.isRubyEnabled && !taiXiuUnsupported.isWinEnabled
				&& !noHuUnsupported.isRubyEnabled && !noHuUnsupported.isWinEnabled) {
			game.getCurrentScreen().removeHeadActor();
		} else {
			game.getCurrentScreen().setHeadActor(CountdownPanel.getInstance().asWidget());
		}
	}

	/**
	 * Same steps as setTaiXiuUnsupported, with the no hu list replaced instead.
	 */
	public static void setNoHuUnsupported(NoHuUnsupportedList list) {
		noHuUnsupported = list;
		refreshHeadActors();
		if (!taiXiuUnsupported.isRubyEnabled && !taiXiuUnsupported.isWinEnabled
				&& !noHuUnsupported.isRubyEnabled && !noHuUnsupported.isWinEnabled) {
			game.getCurrentScreen().removeHeadActor();
		} else {
			game.getCurrentScreen().setHeadActor(CountdownPanel.getInstance().asWidget());
		}
	}

	/**
	 * Attaches the countdown panel with both sides off on any screen other than login, splash or
	 * register, when no dialog is open and the current game is not Phom Solo; otherwise it
	 * detaches it. Each side is then switched on from its unsupported list, and the panel is
	 * removed again when every flag is off or the panel is active.
	 */
	public static void refreshHeadActors() {
		if (game.getCurrentScreen() != screens.loginScreen && game.getCurrentScreen() != screens.splashScreen
				&& game.getCurrentScreen() != screens.registerScreen && AbstractScreen.dialogs.size == 0
				&& getCurrentGameType() != GameId.GAMEID_PHOM_SOLO) {
			CountdownPanel.getInstance().setRightEnabled(false);
			CountdownPanel.getInstance().setLeftEnabled(false);
			game.getCurrentScreen().setHeadActor(CountdownPanel.getInstance().asWidget());
		} else {
			game.getCurrentScreen().removeHeadActor();
		}
		// Screen id 20 is checked against the unsupported game list instead of the screen list.
		if (taiXiuUnsupported != null && taiXiuUnsupported.screenList != null) {
			// Right side: with currentScreenId 7 and screenList [3, 7] it is enabled. With screen
			// id 20, the current game's id is looked up in gameList instead, so gameList [5] and
			// game id 5 enable it. An empty screenList turns the side off.
			if (taiXiuUnsupported.screenList.size > 0) {
				for (int i = 0; i < taiXiuUnsupported.screenList.size; i++) {
					if (currentScreenId != 20) {
						if (currentScreenId != -1 && taiXiuUnsupported.screenList.get(i).intValue() == currentScreenId) {
							CountdownPanel.getInstance().setRightEnabled(true);
						}
					} else if (taiXiuUnsupported.gameList != null && taiXiuUnsupported.gameList.size > 0) {
						for (int j = 0; j < taiXiuUnsupported.gameList.size; j++) {
							if (getCurrentGameType().getId() != -1
									&& taiXiuUnsupported.gameList.get(j).intValue() == getCurrentGameType().getId()) {
								CountdownPanel.getInstance().setRightEnabled(true);
							}
						}
					}
				}
			} else {
				CountdownPanel.getInstance().setRightEnabled(false);
			}
		}
		// Left side, by the same rules using the no hu lists.
		if (noHuUnsupported != null && noHuUnsupported.screenList != null) {
			if (noHuUnsupported.screenList.size > 0) {
				for (int i = 0; i < noHuUnsupported.screenList.size; i++) {
					if (currentScreenId != 20) {
						if (currentScreenId != -1 && noHuUnsupported.screenList.get(i).intValue() == currentScreenId) {
							CountdownPanel.getInstance().setLeftEnabled(true);
						}
					} else if (noHuUnsupported.gameList != null && noHuUnsupported.gameList.size > 0) {
						for (int j = 0; j < noHuUnsupported.gameList.size; j++) {
							if (getCurrentGameType().getId() != -1
									&& noHuUnsupported.gameList.get(j).intValue() == getCurrentGameType().getId()) {
								CountdownPanel.getInstance().setLeftEnabled(true);
							}
						}
					}
				}
			} else {
				CountdownPanel.getInstance().setLeftEnabled(false);
			}
		}
		// Both lists must be present for this check; all four flags off removes the panel even
		// when a side was just enabled.
		if (noHuUnsupported != null && taiXiuUnsupported != null && !taiXiuUnsupported.isRubyEnabled
				&& !taiXiuUnsupported.isWinEnabled && !noHuUnsupported.isRubyEnabled
				&& !noHuUnsupported.isWinEnabled) {
			game.getCurrentScreen().removeHeadActor();
		}
		// An active panel is never shown as the head actor.
		if (CountdownPanel.getInstance().isActive()) {
			game.getCurrentScreen().removeHeadActor();
		}
	}


	// Orders records by time, oldest first.
	static class CardComparator implements Comparator<ChatRecord> {
		private final int mode;
		/**
		 * One calendar is reused for both records, so each record's fields are read out before it
		 * is moved to the other's time.
		 */
		private final MutableCalendar calendar = MutableCalendar.now();

		public CardComparator(int mode) {
			this.mode = mode;
		}

		/**
		 * Compares calendar fields from year down to second; milliseconds are ignored, so
		 * 10:00:05.100 and 10:00:05.900 compare equal (0), while 10:00:04 against 10:00:05 gives
		 * -1.
		 */
		@Override
		public int compare(ChatRecord c1, ChatRecord c2) {

			int compared;

			calendar.setTimeInMillis(c1.time);

			int year1 = calendar.get(Calendar.YEAR);
			int month1 = calendar.get(Calendar.MONTH);
			int day1 = calendar.get(Calendar.DAY_OF_MONTH);
			int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
			int minute1 = calendar.get(Calendar.MINUTE);
			int second1 = calendar.get(Calendar.SECOND);

			calendar.setTimeInMillis(c2.time);

			int year2 = calendar.get(Calendar.YEAR);
			int month2 = calendar.get(Calendar.MONTH);
			int day2 = calendar.get(Calendar.DAY_OF_MONTH);
			int hour2 = calendar.get(Calendar.HOUR_OF_DAY);
			int minute2 = calendar.get(Calendar.MINUTE);
			int second2 = calendar.get(Calendar.SECOND);

			// Gives 1 when c1 falls later and -1 when c2 falls later, checking the largest field
			// first.
			compared = year2 < year1 ? 1 : year2 > year1 ? -1 : month2 < month1 ? 1
					: month2 > month1 ? -1 : day2 < day1 ? 1 : day2 > day1 ? -1
							: hour2 < hour1 ? 1 : hour2 > hour1 ? -1
									: minute2 < minute1 ? 1 : minute2 > minute1 ? -1
											: second2 < second1 ? 1
													: second2 > second1 ? -1 : 0;


			return compared;
		}
	}

	public static int lastRefreshCount = 0, pendingCount = 0;


	/**
	 * Emptied by resetGameState.
	 */
	public static String roomId;
	/**
	 * Read only by getCurrencyDisplay: 2 means Ruby and any other value Win.
	 */
	public static int currencyKind = 1;

	/**
	 * Case-insensitive comparison of the device name with one fixed model string.
	 */
	public static boolean isLowEndDevice() {
		return DeviceProvider.getInstance().getDeviceName().equalsIgnoreCase("GT-S5360");

	}

	public static boolean isFirstLoad = false;

	public static boolean isHeadActorShown = false;

	/**
	 * The arrays and the tai xiu list are replaced by new objects rather than cleared, so
	 * references taken earlier keep the old contents. currencyType becomes -1, which
	 * getCurrencyLabel shows as "win".
	 */
	public static void resetGameState() {
		newLobbyGameIds = new Array<Byte>();
		roomId = "";

		gameTypes = new ArrayList<Integer>();

		currencyType = -1;

		taiXiuUnsupported = new TaiXiuUnsupportedList();

		currencyName = "";

		hasPendingLogin = false;
		pendingEmailSuffix = false;
	}

	public static Array<ChatRecord> sortableItems = new Array<ChatRecord>(0);


	public static String getCurrencyName() {
		return (Utils.isEmpty(currencyName) ? "Win"
				: currencyName);
	}

	/**
	 * For example, currencyType 1 with currencyName "Gold" gives "Gold", 1 with an empty name
	 * gives "Win", 2 gives "ruby" and -1 gives "win".
	 */
	public static String getCurrencyLabel() {
		return currencyType == 1 ? getCurrencyName()
				: (currencyType == 2 ? "ruby"
						: "win");
	}

	public static String getCurrencyDisplay() {
		return (currencyKind == 2 ? "Ruby" : "Win");
	}

	public static boolean hasEffect = false;

	/**
	 * A non-empty JSON string is parsed into EffectConfiguration, and hasEffect is true only when
	 * effectId is 0. The main screen refreshes its effect before effectLoaded is set. An empty or
	 * null string sets both flags false and keeps the previous configuration object.
	 */
	public static void setEffectConfig(String json) {
		Json js = new Json(JsonWriter.OutputType.json);
		if(!Utils.isEmpty(json)){
			effectConfig = js.fromJson(EffectConfiguration.class, json);
			hasEffect = effectConfig.effectId == 0;
			screens.mainScreen.refreshEffect();
			effectLoaded = true;
		}else{
			hasEffect = false;
			effectLoaded = false;
		}
	}

	/**
	 * These addresses come from outside this class; requestUrl must be set before fetchGameUrl
	 * runs.
	 */
	public static String requestUrl;
	public static String loginUrl;
	public static String supportUrl;
	public static String helpUrl;

	public static int defaultGameMode = 1;
	/**
	 * Sends a pooled GET to requestUrl, and HttpResponseHandler handles the reply.
	 */
	public static void fetchGameUrl() {

		Net.HttpRequest httpRequest = Pools.obtain(Net.HttpRequest.class);
		httpRequest.setMethod("GET");

		httpRequest.setUrl(requestUrl);

		Platform.instance.sendHttpRequest2(httpRequest, new HttpResponseHandler());

	}

	public static void onJoinWaitingRoom(ResponseJoinWaitingRoom joinWaitingRoom) {
		// A seat in the waiting room opens the one-on-one table in its waiting view.
		if (joinWaitingRoom.getSuccess()) {
			// The response's money type becomes the currency and its money the bet and room id of
			// the one-on-one table.
			openPhomSoloRoom(joinWaitingRoom.getMoneyType(), joinWaitingRoom.getMoney());
			return;
		}
		// Requires phomSoloScreen to have been created by openGame or openPhomSoloRoom; refused from
		// the room list before any one-on-one table, the server's reason is shown there.
		if (phomSoloScreen == null) {
			DialogUtil.showInfoDialog(joinWaitingRoom.getDesc());
			return;
		}
		phomSoloScreen.showConfirmDialog(joinWaitingRoom);
	}


	/**
	 * Passwords too easy to guess: RegisterScreen refuses them (text 1136).
	 */
	static final class ListedNames {
		/**
		 * Matching in isUnlisted is exact and case-sensitive, so "Qwerty" does not match "qwerty".
		 */
		static final String[] values = { "123456", "1234567", "12345678", "123456789", "1234567890",
				"111111", "000000", "666666", "888888", "123123", "654321", "abc123", "password",
				"qwerty", "iloveyou" };
	}

	/**
	 * Names callers use for the current user's values and for preference keys.
	 */
	public static final class Dictionary {
		/** Preferences key of the recent chat lines (RecentChatPanel). */
		public static final String CHAT_HISTORY = "chat_history";

		/**
		 * getMoney and getWinBalance read the same balance, and getRubyBalance and getMoneyUnit
		 * read the same ruby balance.
		 */
		public static long getMoney() {
			return currentUser.getMoney();
		}

		public static long getWinBalance() {
			return currentUser.getMoney();
		}

		public static long getRubyBalance() {
			return currentUser.getRuby();
		}

		/** The balance of the second currency, shown beside the money. */
		public static long getMoneyUnit() {
			return currentUser.getRuby();
		}
	}

	/**
	 * Reads the "more apps" category list from the url given to openUrl, keeps it and hands it to the
	 * callback on the render thread; a failed or cancelled request hands on null.
	 */
	static final class CategoryListResponseListener implements Net.HttpResponseListener {
		/**
		 * Receives the parsed list, or null on any failure, always on the render thread.
		 */
		final ActionCallback callback;

		CategoryListResponseListener(ActionCallback callback) {
			this.callback = callback;
		}

		@Override
		public void handleHttpResponse(Net.HttpResponse httpResponse) {
			// The body is read here on the response thread, and only the parsing and the callback
			// are posted to the render thread.
			final String result = httpResponse.getResultAsString();
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					try {
						// A parse failure caches null, so the next openUrl with a url requests the
						// list again instead of reusing a bad result.
						categoryList = game.json.fromJson(CategoryList.class, result);
					} catch (RuntimeException e) {
						AppLog.error(TAG, "category list: " + e.getMessage());
						categoryList = null;
					}
					callback.actionPerformed(categoryList);
				}
			});
		}

		@Override
		public void failed(Throwable t) {
			// Failure and cancellation leave the cache untouched, still null, and hand null to the
			// callback on the render thread.
			deliverNull();
		}

		@Override
		public void cancelled() {
			deliverNull();
		}

		private void deliverNull() {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					callback.actionPerformed(null);
				}
			});
		}
	}
}
