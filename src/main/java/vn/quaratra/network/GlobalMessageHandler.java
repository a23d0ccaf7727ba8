/*
 * Receives connection events and server messages for the client. Each message is decoded by its
 * command number, and the values go to the GlobalLogicHandler listener, to dialogs and toasts, or
 * into GameController state. One shared instance comes from getInstance, which builds a
 * GameLogicHandler and a MessageHandler around a single listener. onMessage reads fields in strict
 * protocol order from the Message stream, and many lists are read until a read throws, which marks
 * the end of the message. Commands without a case here are forwarded to GameMessageHandler, and
 * two static counters keep ranking indexes running across pages of the same list.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.client.models.GameObjectData;

import java.io.EOFException;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.board.command.GameLogicHandler;
import vn.quaratra.board.command.GameMessageHandler;
import vn.quaratra.tienlen.TienLenScreen;
import vn.quaratra.models.CodeLabel;
import vn.quaratra.models.FriendStats;
import vn.quaratra.models.SecurityMethod;
import vn.quaratra.models.GameTypeInfo;
import vn.quaratra.models.LinkItem;
import vn.quaratra.models.LoginType;
import vn.quaratra.models.PlayerData;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.models.RankItem;
import vn.quaratra.models.RoomInfo;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.models.Slot;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.LoadingScreen;
import vn.quaratra.screens.LoginScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.CloseButtonDialog;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ToastUtil;
import vn.quaratra.services.GuideService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.crypto.ConnectionListener;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.NetworkManager;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;
import vn.me.sdklib.CreateIWinSdklibAccountScreen;
import vn.me.sdklib.SdklibService;

/**
 * Implements ConnectionListener so the network layer can report connect, connection failure,
 * disconnect and each incoming message to this single object.
 */
public class GlobalMessageHandler implements ConnectionListener {
    /**
     * Receives the string payload of command 2800. It is built once in the constructor with the
     * listener given at that time.
     */
    private final MessageHandler noticeHandler;
    /**
     * Receives most decoded results. The field is public and can be replaced, but noticeHandler
     * was handed the constructor's listener, so replacing this field does not change the object
     * noticeHandler received.
     */
    public GlobalLogicHandler listener;
    public GameLogicHandler router;
    /**
     * Set to true by onDisconnected. Nothing in this class sets it back to false after
     * construction.
     */
    public boolean disconnected;
    private static boolean firstRun;
    /**
     * Running index for players in commands 31 and 126. Both reset it when their page is below 1
     * and both increment it per player read, so the two lists draw from one sequence.
     */
    private static int nextUserIndex;
    /**
     * Running index used only by command 30, reset there when the page is below 1.
     */
    private static int nextGameIndex;
    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static GlobalMessageHandler instance;

    /**
     * On the first call this creates the instance with a new GlobalLogicHandler; every later call
     * returns that same object.
     */
    public static GlobalMessageHandler getInstance() {
        if (instance == null) {
            instance = new GlobalMessageHandler(new GlobalLogicHandler());
        }

        return instance;
    }

    /**
     * Private, so instances come only from getInstance. The same listener is stored here and
     * passed to the MessageHandler, and router gets a new GameLogicHandler.
     */
    private GlobalMessageHandler(GlobalLogicHandler listener) {
        this.disconnected = false;
        this.router = new GameLogicHandler();
        this.listener = listener;
        this.noticeHandler = new MessageHandler(listener);
    }

    /**
     * Runs after a connection is made. Client info is refreshed on every platform, but on Android
     * the method returns right after that, so the requests, the listener callback, the
     * GameEndNotifier hand-over and the tracking call below run only on other platforms.
     */
    @Override
    public void onConnected() {
        NetworkService.refreshClientInfo();
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            return;
        }
        // The user info request passes 19 as its argument. It is followed by the heartbeat config
        // and data sync requests, all sent before the listener hears about the connection.
        NetworkService.requestUserInfo(19);
        NetworkService.requestHeartBeatConfig();
        NetworkService.requestDataSync();
        // Help is requested only while the guide service reports it has not loaded yet, so
        // reconnects after a successful load skip this request.
        if (!GuideService.getInstance().loaded) {
            GuideService.getInstance().requestAllHelp();
        }

        if (this.listener != null) {
            this.listener.onServerConnected();
        }

        // GameEndNotifier is given to the network manager as its listener once setup has run,
        // after the listener was told about the connection.
        NetworkManager.getInstance().setListener(GameEndNotifier.getInstance());
        // The tracking call needs both the login and support URLs. If either is empty, nothing is
        // sent.
        if (!Utils.isEmpty(GameController.loginUrl) && !Utils.isEmpty(GameController.supportUrl)) {
            NetworkService.sendTrackingId(GameController.loginUrl, GameController.supportUrl);
        }

    }

    /**
     * Handles a failed connection. It hides the waiting dialog and, when SDK login is supported
     * and a manager exists, opens the SDK account screen prefilled with the current name and shows
     * the SDK button. It then shows a two-button dialog whose actions are ConnectAction and
     * ConnectCancelAction bound to this handler.
     */
    @Override
    public void onError() {
        AppLog.info("GlobalMessageHandler", "onConnectionFail");
        DialogUtil.hideWaitDialog();
        String message = MessageText.getText(1137);
        if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
            // Falls back to an empty name when there is no current user or the user has no name,
            // so setUsername gets either a real name or an empty string.
            String username = (GameController.currentUser != null) && (GameController.currentUser.name != null) ? GameController.currentUser.name : "";
            CreateIWinSdklibAccountScreen screen = new CreateIWinSdklibAccountScreen(GameController.game);
            screen.setUsername(username);
            screen.setLogin(true);
            GameController.game.setScreen(screen);
            SdklibService.getManager().setMeButtonHidden(false);
        }

        // The returned dialog is cast to CloseButtonDialog so its closeEnabled flag can be
        // cleared. showDualActionDialog must therefore return that type here, or a
        // ClassCastException ends this method.
        CloseButtonDialog dialog = (CloseButtonDialog) DialogUtil.showDualActionDialog(message, MessageText.getText(374), new ConnectAction(this), MessageText.getText(31), new ConnectCancelAction(this));
        dialog.closeEnabled = false;
    }

    /**
     * Marks the handler disconnected and picks a path by NetworkService.listenerSet. When it is
     * set, the flag is cleared, the game listener is called with null and the listener gets
     * onConnectionClosed. Otherwise the waiting dialog is hidden, the current user is logged out
     * with a ReconnectAction carrying the captured name, and a guest login starts.
     */
    @Override
    public void onDisconnected() {
        AppLog.info("GlobalMessageHandler", "onDisconnected");
        this.disconnected = true;
        // The name is captured here, before logoutIWin runs, and handed to ReconnectAction. It
        // stays empty when there is no current user or name.
        String username = "";
        if ((GameController.currentUser != null) && (GameController.currentUser.name != null)) {
            username = GameController.currentUser.name;
        }

        Gdx.app.log("GlobalMessageHandler", "onDisconnected current username: " + username);
        if (NetworkService.listenerSet) {
            // Cleared before the callbacks run, so a later disconnect takes the logout branch
            // unless something sets the flag again.
            NetworkService.listenerSet = false;
            if (NetworkService.gameListener != null) {
                NetworkService.gameListener.actionPerformed(null);
            }

            // listener is dereferenced without a null check here, so this branch needs a listener
            // to be set.
            this.listener.onConnectionClosed();
        } else {
            DialogUtil.hideWaitDialog();
            GameController.logoutIWin(new ReconnectAction(this, username));
            NetworkService.loginAsGuest();
        }

    }

    /**
     * Dispatches one server message by its command number. Each case reads fields in the exact
     * order they were written, so adding, removing or reordering a read shifts every later field.
     * An exception that escapes a case ends handling of the whole message, and the outer catch
     * only prints the stack trace when the log level is not 0. Side effects already applied before
     * the failing read stay applied.
     */
    @Override
    public void onMessage(Message message) {
        try {
            Gdx.app.log("GlobalMessageHandler", "onMessage id = " + message.command);
            switch(message.command) {
            // Two strings are read in order and passed as the current and the latest version.
            case 2: {
                String curVersion = message.readUTF();
                String latestVersion = message.readUTF();
                this.listener.onServerInfo(curVersion, latestVersion);
                return;
            }
            // Updates the shared current user in place, so GameController.currentUser must be
            // non-null. Seat, money, rank and experience are required; a missing one ends the
            // message without onLoginSuccess.
            case 3:
                GameController.currentUser.seat = message.readInt();
                GameController.currentUser.setMoney(message.readLong());
                GameController.currentUser.rank = message.readShort();
                GameController.currentUser.setExp(message.readInt());
                // The avatar flag and ruby are read only while bytes remain. A shorter message
                // leaves the earlier values on the user.
                if (message.available() > 0) {
                    GameController.currentUser.hasAvatar = message.readBoolean();
                }

                if (message.available() > 0) {
                    GameController.currentUser.setRuby(message.readLong());
                }

                // the user name is optional at the end of the message
                try {
                    GameController.currentUser.name = message.readUTF();
                } catch (Exception e) {
                }

                Gdx.app.log("GlobalMessageHandler", "Login user id: " + GameController.currentUser.seat);
                this.listener.onLoginSuccess();
                return;
            case 4:
                this.listener.onNotification(message.readUTF());
                return;
            case 6: {
                // Each entry is four bytes: id, type, status and flag. The label is text 290
                // followed by the id as a number; for example, id 3 gives text 290 with 3
                // appended.
                Array<GameTypeInfo> gameTypes = new Array<>();
                boolean more = true;
                // entries are read until the message runs out
                while (more) {
                    try {
                        // An entry is added only after all of its reads succeed, so a trailing
                        // partial entry is dropped and the loop ends at the first failed read.
                        GameTypeInfo info = new GameTypeInfo();
                        info.id = message.readByte();
                        info.label = MessageText.getText(290) + (int) info.id;
                        info.type = message.readByte();
                        info.status = message.readByte();
                        info.flag = message.readByte();
                        gameTypes.add(info);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onGameTypes(gameTypes);
                return;
            }
            case 7: {
                // A slot type byte comes first, outside the loop, so a message without it fails
                // before any slot is read. Entries are an id byte, a type byte, an enabled flag
                // and an int amount.
                Array<Slot> items = new Array<>();
                byte slotType = message.readByte();
                boolean more = true;
                while (more) {
                    try {
                        Slot item = new Slot();
                        item.id = message.readByte();
                        item.type = message.readByte();
                        item.enabled = message.readBoolean();
                        item.amount = message.readInt();
                        items.add(item);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onSlots(slotType, items);
                return;
            }
            // Hides the waiting dialog and reads one text. The text is shown as a locked message
            // unless the register screen is current; on the register screen the text is read but
            // not shown.
            case 10: {
                DialogUtil.hideWaitDialog();
                String text = message.readUTF();
                if (GameController.game.getCurrentScreen() != GameController.screens.registerScreen) {
                    // The cast assumes the current screen is a TienLenScreen whenever the game
                    // type is Tien Len. In that case, with fire-on-release set, the hand
                    // selection, fire button, fire state and round are reset before the message
                    // appears.
                    if (GameController.currentScreen != null && GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN && ((TienLenScreen)GameController.currentScreen).isFireOnRelease()) {
                        ((TienLenScreen)GameController.currentScreen).refreshHandSelection();
                        ((TienLenScreen)GameController.currentScreen).enableFireButton();
                        ((TienLenScreen)GameController.currentScreen).clearFireState();
                        ((TienLenScreen)GameController.currentScreen).resetRound();
                    }

                    DialogUtil.showMessage(text).setLocked(true);
                }
                return;
            }
            // Reads nothing from the message; it only asks the current board screen to clean up,
            // if there is one.
            case 15:
                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.LEAVE_BOARD");
                if (GameController.currentScreen != null) {
                    GameController.currentScreen.cleanup();
                }
                return;
            // The long timer is required. The text defaults to empty and the value to 1 when the
            // message ends before them, and each optional read fails on its own.
            case 17: {
                DialogUtil.hideWaitDialog();
                long timer = message.readLong();
                String text = "";
                int value = 1;

                try {
                    text = message.readUTF();
                } catch (Exception e) {
                }

                try {
                    value = message.readInt();
                } catch (Exception e) {
                }

                this.listener.onTimedNotice(timer, text, value);
                return;
            }
            // Here the loop sits inside a single try. The end-of-message exception both stops
            // reading and delivers the list from the catch block, so the listener is called even
            // when no friend was read. online is true for any nonzero byte.
            case 29: {
                Array<PlayerModel> friends = new Array<>();

                try {
                    while(true) {
                        PlayerModel player = new PlayerModel();
                        player.seat = message.readInt();
                        player.setName(message.readUTF());
                        player.setMoney(message.readLong());
                        player.rank = message.readShort();
                        player.online = message.readByte() != 0;
                        player.playerData = new PlayerData();
                        player.playerData.statusText = message.readUTF();
                        friends.add(player);
                    }
                } catch (Exception e) {
                    Gdx.app.log("GlobalMessageHandler", "Danh sach ban be co " + friends.size + "nguoi");
                    this.listener.onFriendList(friends);
                    return;
                }
            }
            case 30: {
                // When page is below 1, numbering restarts at 0. Otherwise it continues
                // from the previous message, so pages share one sequence. Example: a 10-player
                // page 0 gets indexes 0..9, and a following page 1 gets
                // 10..19.
                message.readByte();
                // One leading byte is read and discarded before this page byte. The page is
                // signed, so any negative value also counts as below 1 and restarts numbering.
                byte page = message.readByte();
                Array<PlayerModel> players = new Array<>();
                if (page < 1) {
                    nextGameIndex = 0;
                }

                boolean more = true;
                while (more) {
                    try {
                        PlayerModel player = new PlayerModel();
                        player.seat = message.readInt();
                        player.setName(message.readUTF());
                        player.setMoney(message.readLong());
                        player.rank = message.readShort();
                        player.setExp(message.readInt());
                        player.online = true;
                        player.playerData = new PlayerData();
                        player.playerData.statusText = message.readUTF();
                        player.index = nextGameIndex++;
                        player.setRuby(message.readLong());
                        players.add(player);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onStrongestList(page, players);
                return;
            }
            // Same record layout as command 30 without the leading byte or ruby, plus three bytes
            // that name the game. Indexes continue through nextUserIndex across pages; for
            // example, page 0 with 5 players gets 0..4 and page 1 starts at 5.
            case 31: {
                byte page = message.readByte();
                Array<PlayerModel> players = new Array<>();
                if (page < 1) {
                    nextUserIndex = 0;
                }

                boolean more = true;
                while (more) {
                    try {
                        PlayerModel player = new PlayerModel();
                        player.seat = message.readInt();
                        player.setName(message.readUTF());
                        player.setMoney(message.readLong());
                        player.rank = message.readShort();
                        player.setExp(message.readInt());
                        player.online = true;
                        player.playerData = new PlayerData();
                        player.playerData.statusText = message.readUTF();
                        // Java evaluates the arguments left to right, so the three bytes are read
                        // in zone, room, game type order, matching the parameters of
                        // getGameTypeName.
                        player.gameName = getGameTypeName(message.readByte(), message.readByte(), message.readByte());
                        player.index = nextUserIndex++;
                        players.add(player);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onRichestWinList(page, players);
                return;
            }
            case 33: {
                byte status = message.readByte();
                this.listener.onStatusCode(status);
                return;
            }
            // Five fields are read in order: user name, an SMS flag, SMS prefix, destination and
            // info. When a register screen exists, its first social button is hidden before the
            // listener is told, which needs socialButtons to have at least one element.
            case 35: {
                String userName = message.readUTF();
                boolean bySms = message.readBoolean();
                String smsPrefix = message.readUTF();
                String sendTo = message.readUTF();
                String info = message.readUTF();
                if (GameController.screens.registerScreen != null) {
                    GameController.screens.registerScreen.socialButtons[0].setVisible(false);
                }

                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.REGISTER_INFO username: " + userName + "; smsPrefix: " + smsPrefix + "; sendTo: " + sendTo + "; info: " + info);
                this.listener.onRegisterInfo(userName, bySms, smsPrefix, sendTo, info);
                return;
            }
            // Entries carry only seat and name, so the other PlayerModel fields keep their
            // defaults.
            case 36: {
                Array<PlayerModel> friends = new Array<>();
                boolean more = true;
                while (more) {
                    try {
                        PlayerModel entry = new PlayerModel();
                        entry.seat = message.readInt();
                        entry.setName(message.readUTF());
                        friends.add(entry);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onPlayerNames(friends);
                return;
            }
            // Hides the waiting dialog, then a sub-command byte selects the layout. Any other
            // sub-command reads nothing more and returns.
            case 40:
                DialogUtil.hideWaitDialog();
                switch(message.readByte()) {
                // One int is skipped, then an elo type byte and five required ints follow. The
                // factor, description and id are optional; the id stays 0 when they are missing,
                // and a failure part way through them is ignored.
                case 5: {
                    message.readInt();
                    byte eloType = message.readByte();
                    int elo1 = message.readInt();
                    int elo2 = message.readInt();
                    int elo3 = message.readInt();
                    int elo4 = message.readInt();
                    int elo5 = message.readInt();
                    int eloAtomsId = 0;

                    try {
                        int eloFactor = message.readInt();
                        String description = message.readUTF();
                        eloAtomsId = message.readInt();
                        Gdx.app.log("Global Message Handler", "he so elo: " + eloFactor + " des: " + description + " id:" + eloAtomsId);
                    } catch (Exception e) {
                    }

                    String[] elos = new String[]{"" + elo1, String.valueOf(elo2), String.valueOf(elo3), String.valueOf(elo4), String.valueOf(elo5)};
                    this.listener.onEloInfo(eloType, elos, eloAtomsId);
                    return;
                }
                // A user id comes first, then entries of a byte, six ints, a string and an int,
                // each built in one FriendStats constructor call. Left-to-right argument
                // evaluation makes the read order match the parameter order.
                case 6: {
                    int userId = message.readInt();
                    Array<FriendStats> stats = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            stats.add(new FriendStats(message.readByte(), message.readInt(), message.readInt(), message.readInt(), message.readInt(), message.readInt(), message.readInt(), message.readUTF(), message.readInt()));
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onFriendStats(userId, stats);
                    return;
                }
                default:
                    return;
                }
            // Accepted and ignored, so it never reaches GameMessageHandler through the default
            // case.
            case 44:
                return;
            // A sub-id byte selects the layout: 0 is a plain message, 1 an alert, 2 a text with a
            // link, 3 a list of id and text pairs. Other sub-ids read nothing more.
            case 45: {
                Gdx.app.log("IWINProtocol.SERVER_MESSAGE", "------------------------------------------------------");
                byte sub_id = message.readByte();
                switch(sub_id) {
                // An empty text is dropped, so neither the listener nor the log sees it.
                case 0: {
                    String text = message.readUTF();
                    if (!Utils.isEmpty(text)) {
                        this.listener.onServerMessage(text);
                        Gdx.app.log(GlobalMessageHandler.class.getName(), "SERVER MESSAGE: SUB id =" + (int) sub_id + ", message=" + text);
                    }
                    return;
                }
                case 1: {
                    String text = message.readUTF();
                    this.listener.onServerAlert(text);
                    Gdx.app.log(GlobalMessageHandler.class.getName(), "SERVER MESSAGE: SUBid=" + (int) sub_id + "message=" + text);
                    return;
                }
                case 2: {
                    String text = message.readUTF();
                    String url = message.readUTF();
                    this.listener.onOpenWapLink(text, url);
                    Gdx.app.log("Global Message Handler", "Open wap link: " + url + ", with info: " + text);
                    return;
                }
                // Each pair goes to the listener as soon as it is read. Pairs already delivered
                // stay delivered if a later read fails.
                case 3: {
                    boolean more = true;
                    while (more) {
                        try {
                            int entryId = message.readInt();
                            String entryText = message.readUTF();
                            this.listener.onServerEntry(entryId, entryText);
                        } catch (Exception e) {
                            more = false;
                        }
                    }
                    return;
                }
                default:
                    return;
                }
            }
            case 46:
                this.listener.onServerAlert(message.readUTF());
                return;
            // The false argument separates this from command 2201, which reads the same byte and
            // passes true.
            case 61:
                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.SET_GAME_TYPE");
                this.listener.onSetGameType(message.readByte(), false);
                return;
            // Sub-commands 5 and 9 share a layout: a leading byte and a trailing string are
            // discarded, and the middle string is shown after the waiting dialog is hidden.
            case 71:
                switch(message.readByte()) {
                case 5:
                case 9: {
                    message.readByte();
                    String text = message.readUTF();
                    message.readUTF();
                    DialogUtil.hideWaitDialog();
                    DialogUtil.showMessage(text);
                    return;
                }
                default:
                    return;
                }
            // A first byte of -1 means the real type is in the next byte and no text follows, so
            // the listener gets null text. Any other first byte is the type itself, and a text
            // follows.
            case 72: {
                String text = null;
                byte infoType = message.readByte();
                if (infoType == -1) {
                    infoType = message.readByte();
                } else {
                    text = message.readUTF();
                }

                this.listener.onStatusMessage(infoType, text);
                return;
            }
            case 73: {
                byte smsCount = message.readByte();
                String content = message.readUTF();
                String phone = message.readUTF();
                String confirm = message.readUTF();
                // The four fields are logged by name before they go to the listener, in the same
                // order they were read.
                AppLog.info("GlobalMessageHandler", TextUtils2.describeFields("GET_SMS_SYNTAX", "subId", "smsData", "address", "confirmMessage", Byte.valueOf(smsCount), content, phone, confirm));
                this.listener.onSmsSyntax(smsCount, content, phone, confirm);
                return;
            }
            // Hides the waiting dialog, then a position byte picks the payload: 3 is a province
            // list and 2 is a player list, both read until the message ends. Any other value reads
            // nothing more.
            case 78: {
                DialogUtil.hideWaitDialog();
                byte pos = message.readByte();
                if (pos == 3) {
                    // Provinces are code byte and label pairs. As in command 29, the catch block
                    // that ends the loop is also where the list is delivered.
                    Array provinces = new Array();

                    try {
                        while(true) {
                            CodeLabel province = new CodeLabel();
                            province.code = message.readByte();
                            province.label = message.readUTF();
                            Gdx.app.log(GlobalMessageHandler.class.getName(), "Province name = " + province.label);
                            provinces.add(province);
                            Gdx.app.log(GlobalMessageHandler.class.getName(), "Province count = " + provinces.size);
                        }
                    } catch (Exception e) {
                        Gdx.app.log(GlobalMessageHandler.class.getName(), "\u0110\u1ecdc t\u1ec9nh th\u00e0nh xong.");
                        this.listener.onProvinceList(provinces);
                        return;
                    }
                } else if (pos == 2) {
                    Array<PlayerModel> players = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            player.setMoney(message.readLong());
                            player.rank = message.readShort();
                            player.setExp(message.readInt());
                            player.online = true;
                            player.playerData = new PlayerData();
                            player.playerData.statusText = message.readUTF();
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onPlayerList(players);
                    return;
                }
                return;
            }
            // The byte is optional and its value is not kept; this case only hides the waiting
            // dialog.
            case 79:
                DialogUtil.hideWaitDialog();

                try {
                    message.readByte();
                } catch (Exception e) {
                }
                return;
            // Bytes are collected until the stream ends. An EOFException is the normal end and is
            // logged with the count, while any other exception is logged as a read error; both end
            // the case.
            case 81: {
                Array temp = new Array();

                try {
                    while(true) {
                        temp.add(new Byte(message.readByte()));
                    }
                } catch (EOFException e) {
                    Gdx.app.log(GlobalMessageHandler.class.getName(), "Doc xong danh sach game: count=" + temp.size);
                    return;
                } catch (Exception e) {
                    Gdx.app.log(GlobalMessageHandler.class.getName(), "Loi doc danh sach game" + e.toString());
                    return;
                }
            }
            // Hides the waiting dialog. Result types 0 and 1 carry a count byte and then id and
            // value int pairs; 2 only logs; 3 carries one result record; other types read nothing
            // more.
            case 85: {
                DialogUtil.hideWaitDialog();
                byte eloResultType = message.readByte();
                switch(eloResultType) {
                case 0:
                case 1: {
                    // rowCount is a signed byte, so a count above 127 arrives negative. Allocating
                    // the arrays then throws, which ends the message in the outer catch.
                    byte rowCount = message.readByte();
                    int[] ids = new int[rowCount];
                    int[] gs = new int[rowCount];

                    for(int index = 0; index < rowCount; ++index) {
                        ids[index] = message.readInt();
                        gs[index] = message.readInt();
                    }

                    this.listener.onEloRanking(ids, gs, eloResultType);
                    return;
                }
                case 2:
                    Gdx.app.log("elo", "update elo vao profile (thahh tich)");
                    return;
                case 3: {
                    int gold = message.readInt();
                    byte federation = message.readByte();
                    int fail = message.readInt();
                    String username = message.readUTF();
                    int fairPlay = message.readInt();
                    this.listener.onEloResult(gold, federation, fail, username, fairPlay);
                    return;
                }
                default:
                    return;
                }
            }
            // Hides the waiting dialog, then a sub-command byte selects the layout; unknown
            // sub-commands read nothing more.
            case 101:
                DialogUtil.hideWaitDialog();
                switch(message.readByte()) {
                // The header is an int, an active byte and a second int. The active byte is read
                // between the two ints but passed last to onRankList.
                case 3: {
                    Array<RankItem> ranks = new Array<>();
                    int first = message.readInt();
                    byte active = message.readByte();
                    int second = message.readInt();
                    boolean more = true;
                    while (more) {
                        try {
                            RankItem rank = new RankItem((byte) 1);
                            rank.score = message.readInt();
                            rank.userId = message.readInt();
                            rank.name = message.readUTF();
                            rank.level = message.readInt();
                            rank.description = message.readUTF();
                            rank.online = message.readBoolean();
                            ranks.add(rank);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onRankList(ranks, first, second, active);
                    return;
                }
                // State 0 carries a gift id, a sender id and recipient ids up to the end of the
                // message. State 1 carries a text shown as a message. Other states read nothing
                // more.
                case 7: {
                    byte state = message.readByte();
                    if (state == 0) {
                        int giftId = message.readInt();
                        int fromId = message.readInt();
                        Array<Integer> ids = new Array<>();
                        boolean more = true;
                        while (more) {
                            try {
                                ids.add(new Integer(message.readInt()));
                            } catch (Exception e) {
                                more = false;
                            }
                        }

                        this.listener.onGiftSent(giftId, ids, fromId);
                        return;
                    }

                    if (state == 1) {
                        DialogUtil.showMessage(message.readUTF());
                    }
                    return;
                }
                case 14: {
                    Array<RoomInfo> kinds = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            RoomInfo kind = new RoomInfo();
                            kind.id = message.readInt();
                            kind.name = message.readUTF();
                            kind.count = message.readInt();
                            kinds.add(kind);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onGiftKinds(kinds);
                    return;
                }
                // Two header ints come first, then entries of user id, name and level. Score and
                // description are left unset on these items.
                case 15: {
                    Array<RankItem> ranks = new Array<>();
                    int first = message.readInt();
                    int second = message.readInt();
                    boolean more = true;
                    while (more) {
                        try {
                            RankItem rank = new RankItem((byte) 1);
                            rank.userId = message.readInt();
                            rank.name = message.readUTF();
                            rank.level = message.readInt();
                            ranks.add(rank);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onGiftList(first, second, ranks);
                    return;
                }
                // Entries are score, user id, name and description; level is not read here.
                case 16: {
                    Array<RankItem> ranks = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            RankItem rank = new RankItem((byte) 4);
                            rank.score = message.readInt();
                            rank.userId = message.readInt();
                            rank.name = message.readUTF();
                            rank.description = message.readUTF();
                            ranks.add(rank);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onRankItems(ranks);
                    return;
                }
                case 17: {
                    DialogUtil.hideWaitDialog();
                    byte status = message.readByte();
                    DialogUtil.showMessage(message.readUTF());
                    // The text is shown first. When the byte is 0, a second dialog shows the
                    // balance appended to text 474 ("Bạn có: "), and the money display updates on a BaseScreen.
                    if (status == 0) {
                        int balance = message.readInt();
                        DialogUtil.showMessage(MessageText.getText(474) + balance);
                        if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
                            ((BaseScreen)GameController.game.getCurrentScreen()).updateMoney(balance);
                            return;
                        }
                    }
                    return;
                }
                default:
                    return;
                }
            // Hides the waiting dialog, then a sub-command byte selects the layout; unknown
            // sub-commands read nothing more.
            case 104:
                DialogUtil.hideWaitDialog();
                switch(message.readByte()) {
                case 1:
                    this.listener.onLevel(message.readByte());
                    return;
                case 2:
                    this.listener.onNotice(message.readUTF());
                    return;
                case 3:
                    DialogUtil.showMessage(message.readUTF());
                    return;
                // Each entry holds the sender id and name. The message is the name followed by
                // text 440, with type 10; for example, a sender named Nam gives Nam with text 440
                // appended.
                case 4: {
                    Array<SimpleCallback> messages = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            SimpleCallback callback = new SimpleCallback();
                            callback.fromId = message.readInt();
                            callback.fromName = message.readUTF();
                            callback.message = callback.fromName + MessageText.getText(440);
                            callback.type = 10;
                            messages.add(callback);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onMessageList(messages);
                    return;
                }
                // A flag of 1 means zone, room, game type and a playing flag follow before the
                // status text; any other flag goes straight to the status. online is true for any
                // nonzero flag, so a flag of 2 marks the player online without room data.
                case 5: {
                    Array<PlayerModel> players = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            player.setMoney(message.readLong());
                            player.rank = message.readShort();
                            byte flag = message.readByte();
                            player.online = flag != 0;
                            player.playerData = new PlayerData();
                            if (flag == 1) {
                                player.zoneId = message.readByte();
                                player.roomId = message.readByte();
                                player.gameType = message.readByte();
                                player.playing = message.readBoolean();
                                player.gameName = getGameTypeName(player.zoneId, player.roomId, player.gameType);
                                player.playerData.statusText = message.readUTF();
                            } else {
                                player.playerData.statusText = message.readUTF();
                            }
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onFriendList(players);
                    return;
                }
                case 6: {
                    Array<PlayerModel> players = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onPlayerIds(players);
                    return;
                }
                // The int is read only to confirm it is there. Text 29 is shown when it reads, and
                // a failed read only logs.
                case 8:
                    try {
                        message.readInt();
                        DialogUtil.showMessage(MessageText.getText(29));
                    } catch (Exception e) {
                        Gdx.app.log("Global Message Handler", "that bai");
                    }
                    return;
                // Same pattern as sub-command 8, but the confirming field is a short.
                case 9:
                    try {
                        message.readShort();
                        DialogUtil.showMessage(MessageText.getText(29));
                    } catch (Exception e) {
                        Gdx.app.log("Global Message Handler", "that bai");
                    }
                    return;
                // A byte of 1 shows the fixed text 659. Any other value shows a text read from the
                // message.
                case 13:
                    if (message.readByte() == 1) {
                        DialogUtil.showMessage(MessageText.getText(659));
                        return;
                    }
                    DialogUtil.showMessage(message.readUTF());
                    return;
                // Here rank is filled from an int, not from a short as in the other player lists,
                // so these entries carry a score-like value in rank.
                case 14: {
                    Array<PlayerModel> players = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            player.rank = message.readInt();
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onPlayerScores(players);
                    return;
                }
                // A leading byte is discarded and the text after it is shown.
                case 15:
                    message.readByte();
                    DialogUtil.showMessage(message.readUTF());
                    return;
                // Like sub-command 5, but no playing flag is read and a ruby long follows the
                // status. The index counts from 0 within this message only; for example, three
                // players get indexes 0, 1 and 2.
                case 16: {
                    Array<PlayerModel> players = new Array<>();
                    int index = 0;
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            player.setMoney(message.readLong());
                            player.rank = message.readShort();
                            byte flag = message.readByte();
                            player.online = flag != 0;
                            player.playerData = new PlayerData();
                            player.index = index++;
                            if (flag == 1) {
                                player.zoneId = message.readByte();
                                player.roomId = message.readByte();
                                player.gameType = message.readByte();
                                player.gameName = getGameTypeName(player.zoneId, player.roomId, player.gameType);
                                player.playerData.statusText = message.readUTF();
                            } else {
                                player.playerData.statusText = message.readUTF();
                            }
                            player.setRuby(message.readLong());
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onFriendsRichestList(players);
                    return;
                }
                // Same as sub-command 16, except that an experience int comes first when the flag
                // is 1.
                case 20: {
                    Array<PlayerModel> players = new Array<>();
                    int index = 0;
                    boolean more = true;
                    while (more) {
                        try {
                            PlayerModel player = new PlayerModel();
                            player.seat = message.readInt();
                            player.setName(message.readUTF());
                            player.setMoney(message.readLong());
                            player.rank = message.readShort();
                            byte flag = message.readByte();
                            player.online = flag != 0;
                            player.playerData = new PlayerData();
                            player.index = index++;
                            if (flag == 1) {
                                player.setExp(message.readInt());
                                player.zoneId = message.readByte();
                                player.roomId = message.readByte();
                                player.gameType = message.readByte();
                                player.gameName = getGameTypeName(player.zoneId, player.roomId, player.gameType);
                                player.playerData.statusText = message.readUTF();
                            } else {
                                player.playerData.statusText = message.readUTF();
                            }
                            player.setRuby(message.readLong());
                            players.add(player);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onFriendsStrongestList(players);
                    return;
                }
                default:
                    return;
                }
            case 120:
                this.listener.onPopupText(message.readUTF());
                return;
            // A leading string and a flag are discarded, and the three remaining strings go to
            // onSendSms in read order.
            case 123: {
                message.readUTF();
                message.readBoolean();
                String content = message.readUTF();
                String phone = message.readUTF();
                String confirm = message.readUTF();
                AppLog.info("GlobalMessageHandler", TextUtils2.describeFields("SEND_SMS_SYNTAX", "smsData", "address", "confirmMessage", content, phone, confirm));
                this.listener.onSendSms(content, phone, confirm);
                return;
            }
            // The count is an int and the names are read in a fixed loop without a guard. A count
            // larger than the names present ends the message in the outer catch, and no dialog is
            // shown.
            case 125: {
                String msgAuth = message.readUTF();
                int namesCount = message.readInt();
                Array<String> names = new Array<>();

                for(int i = 0; i < namesCount; ++i) {
                    names.add(message.readUTF());
                }

                DialogUtil.showChoiceDialog(MessageText.getText(223), msgAuth, names);
                return;
            }
            case 126: {
                // The page here is an int, unlike the byte page in commands 30 and 31. These
                // records carry ruby where those carry money.
                int page = message.readInt();
                Array<PlayerModel> players = new Array<>();
                if (page < 1) {
                    // Shares nextUserIndex with command 31: a page below 1 restarts it at 0 for
                    // both.
                    nextUserIndex = 0;
                }

                boolean more = true;
                while (more) {
                    try {
                        PlayerModel player = new PlayerModel();
                        player.seat = message.readInt();
                        player.setName(message.readUTF());
                        player.setRuby(message.readLong());
                        player.rank = message.readShort();
                        player.setExp(message.readInt());
                        player.playerData = new PlayerData();
                        player.playerData.statusText = message.readUTF();
                        player.index = nextUserIndex++;
                        players.add(player);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onRichestRubyList(page, players);
                return;
            }
            // A first byte of 1 reports acceptance with a null argument. Any other value runs
            // onError, so the failed-connection dialogs appear.
            case 220:
                DialogUtil.hideWaitDialog();
                if (message.readByte() == 1) {
                    this.listener.onRequestAccepted((String) null);
                    return;
                }
                onError();
                return;
            // Replaces the server list with the parsed address and disconnects. With a login
            // pending, a random server becomes current and reconnect starts. Login then resumes
            // through the SDK access token when supported, or through LoadingScreen auto-login
            // otherwise; an empty token logs out of the SDK instead. Without a pending login, a
            // LoginScreen on display logs in again.
            case 501: {
                String address = message.readUTF();
                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.CHANGE_SERVER: " + address);
                GameController.game.setServerList(ServerInfo.parseServerList(address));
                NetworkManager.getInstance().disconnect();
                if (GameController.hasPendingLogin) {
                    Array<ServerInfo> servers = GameController.game.getServerList();
                    if (!Utils.isEmpty(servers)) {
                        // random() picks one entry of the list, which the check above has shown is
                        // not empty. The same server becomes NetworkService.currentServer.
                        ServerInfo server = NetworkService.currentServer = servers.random();
                        NetworkService.reconnect();
                        if (SdklibService.isSupportLoginSdklib()) {
                            String token = SdklibService.getManager().getAccessToken();
                            if (Utils.isEmpty(token)) {
                                SdklibService.getManager().logout();
                                return;
                            }
                            if (SdklibService.callback != null) {
                                SdklibService.callback.userLoginWithAccessToken(token);
                            }
                            return;
                        }
                        LoadingScreen.doAutoLogin();
                    }
                    return;
                }

                AbstractScreen<IWinGame> activeScreen = GameController.game.getCurrentScreen();
                if (activeScreen instanceof LoginScreen) {
                    ((LoginScreen)activeScreen).login();
                }
                return;
            }
            // The text is read in every case, but the confirm dialog with LoginRetryAction and
            // LoginAction appears only when a board screen is current.
            case 502: {
                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.CONFIRM_LEAVE_GAME");
                String text = message.readUTF();
                if (GameController.currentScreen != null) {
                    DialogUtil.showConfirm(text, new LoginRetryAction(this), new LoginAction(this));
                }

                return;
            }
            case 505:
                NetworkService.disconnectAndClear();
                return;
            // The toast lasts for the number of seconds read, and it is shown only while a screen
            // is set.
            case 506: {
                String text = message.readUTF();
                int seconds = message.readInt();
                if (GameController.game.getCurrentScreen() != null) {
                    DialogUtil.hideWaitDialog();
                    ToastUtil.createToast(text, seconds);
                }
                return;
            }
            case 508: {
                boolean isReview = message.readBoolean();
                Gdx.app.log("GlobalMessageHandler", "isReview " + isReview);
                GameController.isGiftEnabled = isReview;
                return;
            }
            case 511: {
                int p2p_partner_id = message.readInt();
                boolean canInvite = message.readBoolean();
                String sessionKey = message.readUTF();
                this.listener.onPartnerInvite(p2p_partner_id, canInvite, sessionKey);
                return;
            }
            // The message holds two totals, a count byte, count game records (id byte, user int,
            // room int), and then count ruby records. Note that the user total is read first but
            // passed second.
            case 512: {
                int userTotal = message.readInt();
                int roomTotal = message.readInt();
                byte count = message.readByte();
                Array<GameObjectData> gameObjects = new Array<>();

                // A failed read stops this loop early, but the ruby loop below still runs with the
                // same count.
                for(int i = 0; i < count; ++i) {
                    try {
                        GameObjectData gameObject = new GameObjectData();
                        gameObject.gameId = message.readByte();
                        gameObject.user = message.readInt();
                        gameObject.room = message.readInt();
                        gameObjects.add(gameObject);
                    } catch (Exception e) {
                        break;
                    }
                }

                // ruby values follow, keyed by game id
                for(int i = 0; i < count; ++i) {
                    try {
                        // Each ruby entry is a game id byte, then two ints. The two ints are
                        // always read, and are kept only when the id matches an object from the
                        // first loop.
                        byte gameId = message.readByte();
                        int userRuby = message.readInt();
                        int roomRuby = message.readInt();
                        GameObjectData gameObject = findGameObject(gameObjects, gameId);
                        if (gameObject != null) {
                            gameObject.userRuby = userRuby;
                            gameObject.roomRuby = roomRuby;
                        }
                    } catch (Exception e) {
                        break;
                    }
                }

                // mainScreen must be non-null here, because it is called without a check.
                GameController.screens.mainScreen.onGameStatsReceived(roomTotal, userTotal, gameObjects);
                return;
            }
            case 513:
                GameController.currencyName = message.readUTF();
                return;
            // The trailing string is optional and discarded, and the listener receives null in its
            // place. Both flags are stored on GameController before the listener is called.
            case 514: {
                boolean rubyEnabled = message.readBoolean();
                boolean cashOutEnabled = message.readBoolean();

                try {
                    message.readUTF();
                } catch (Exception e) {
                }

                GameController.rubyEnabled = rubyEnabled;
                GameController.cashOutEnabled = cashOutEnabled;
                AppLog.info("GlobalMessageHandler", "ENABLE_RUBY: " + rubyEnabled + " enableCashOut: " + cashOutEnabled);
                this.listener.onRubyConfig(rubyEnabled, cashOutEnabled, null);
                return;
            }
            case 515: {
                boolean rewarded = message.readBoolean();
                String text = message.readUTF();
                this.listener.onRewardResult(rewarded, text);
                return;
            }
            // Shown only when a screen exists and the text is non-empty: a success uses a message
            // dialog, a failure an info dialog.
            case 520: {
                boolean success = message.readBoolean();
                String text = message.readUTF();
                if (GameController.game.getCurrentScreen() != null) {
                    DialogUtil.hideWaitDialog();
                    if (!Utils.isEmpty(text)) {
                        if (success) {
                            DialogUtil.showMessage(text);
                            return;
                        }
                        DialogUtil.showInfoDialog(text);
                        return;
                    }
                }
                return;
            }
            case 523: {
                boolean success = message.readBoolean();
                String text = message.readUTF();
                this.listener.onEmailCheckResult(success, text);
                return;
            }
            case 524: {
                boolean success = message.readBoolean();
                String text = message.readUTF();
                this.listener.onRegisterResult(success, text);
                return;
            }
            // Five ints are read, the fourth and fifth inside the call. The arguments come out as
            // first, first, second, fourth, third, fifth.
            case 526: {
                int first = message.readInt();
                int second = message.readInt();
                int third = message.readInt();
                GlobalLogicHandler.onShowNotice(first, first, second, message.readInt(), third, message.readInt());
                return;
            }
            // Hides the waiting dialog and shows text 510 for the account login type only. A
            // positive int then sets the current user's rank to -1 and reports a reset with the
            // user's seat.
            case 1000:
                DialogUtil.hideWaitDialog();
                if (GameController.getLoginType() == LoginType.iwin) {
                    DialogUtil.showMessage(MessageText.getText(510));
                }

                if (message.readInt() > 0) {
                    GameController.currentUser.rank = -1;
                    this.listener.onUserReset(GameController.currentUser.seat);
                }

                return;
            // A success clears a pending password dialog state. On failure, a pending state
            // reopens the password dialog before the info text is shown, so the user can try
            // again.
            case 1003: {
                boolean success = message.readBoolean();
                String text = message.readUTF();
                if (GlobalLogicHandler.dialogState > 0 && success) {
                    GlobalLogicHandler.dialogState = 0;
                }

                DialogUtil.hideWaitDialog();
                if (success) {
                    // the next login and auto-login use the new password
                    LoginScreen.password = NetworkService.newPassword;
                    if (GameController.getLoginType() == LoginType.iwin) {
                        // The saved account uses LoginScreen.userName, the new password and the
                        // current server, and it is written only for the account login type.
                        GameController.game.getUserSettings().saveAccountLogin(LoginScreen.userName,
                                LoginScreen.password, NetworkService.currentServer);
                    }
                    DialogUtil.showMessage(text);
                    return;
                }

                if (GlobalLogicHandler.dialogState > 0) {
                    GlobalLogicHandler.showPasswordDialog();
                    DialogUtil.showInfoDialog(text);
                    return;
                }

                DialogUtil.showInfoDialog(text);
                return;
            }
            case 1005: {
                // All fields are read inside one try. A failure stops reading, and the listener
                // still gets the partly filled PlayerData.
                PlayerData playerData = new PlayerData();

                try {
                    playerData.userId = message.readInt();
                    playerData.username = message.readUTF();
                    playerData.money = message.readLong();
                    playerData.fullName = message.readUTF();
                    playerData.gender = message.readByte();
                    playerData.verified = message.readBoolean();
                    playerData.level = message.readShort();
                    playerData.email = message.readUTF();
                    playerData.phone = message.readUTF();
                    playerData.phoneVerified = message.readBoolean();
                    playerData.statusText = message.readUTF();
                    playerData.birthday = message.readUTF();
                    playerData.provinceId = message.readByte();
                    CodeLabel province = new CodeLabel();
                    province.code = playerData.provinceId;
                    province.label = message.readUTF();
                    // register the province when its name is not known yet
                    if (playerData.provinceId != -1 && CodeLabel.getLabelByCode(province.code).equals(MessageText.getText(217))) {
                        CodeLabel.entries.add(province);
                    }
                    playerData.avatarType = message.readByte();
                    playerData.vipLevel = message.readByte();
                    playerData.online = message.readBoolean();
                    playerData.experience = message.readInt();
                    playerData.emailVerified = message.readBoolean();
                    playerData.address = message.readUTF();
                    playerData.avatarId = message.readInt();
                    playerData.identityCard = message.readUTF();
                    playerData.facebookId = message.readUTF();
                    playerData.winCount = message.readInt();
                    playerData.title = message.readUTF();
                    playerData.nickname = message.readUTF();
                    playerData.canChangeName = message.readBoolean();
                    playerData.canChangePassword = message.readBoolean();
                    playerData.ruby = message.readLong();
                    // gameSettings is replaced only when every field through ruby was read. A
                    // partial read keeps the previous value.
                    GameController.gameSettings = playerData;
                } catch (Exception e) {
                }

                this.listener.onPlayerInfo(playerData);
                return;
            }
            // The amount is an int, widened to long for the user. The same value updates a
            // BaseScreen money display, and the main and shop screens are refreshed when present.
            case 1006: {
                int amount = message.readInt();
                String text = message.readUTF();
                GameController.currentUser.setMoney((long)amount);
                if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
                    ((BaseScreen)GameController.game.getCurrentScreen()).updateMoney(amount);
                }

                if (!Utils.isEmpty(text)) {
                    GameController.showText(text);
                }

                if (GameController.screens.mainScreen != null) {
                    GameController.screens.mainScreen.updateMoneyText();
                }

                if (GameController.screens.shopScreen != null) {
                    GameController.screens.shopScreen.onLoadFinished();
                }
                return;
            }
            case 1008:
                this.listener.onPointsChanged(message.readInt());
                return;
            // Reads exactly count entries with no try. A count larger than the data ends the
            // message in the outer catch, so onRankEntries is not called; zero or a negative count
            // gives an empty list.
            case 1010: {
                int count = message.readInt();
                Array<RankItem> ranks = new Array<>();
                if (count > 0) {
                    for(int i = 0; i < count; ++i) {
                        RankItem rank = new RankItem((byte)0);
                        rank.rank = message.readInt();
                        rank.userId = message.readInt();
                        rank.name = message.readUTF();
                        rank.description = message.readUTF();
                        ranks.add(rank);
                    }
                }

                this.listener.onRankEntries(ranks);
                return;
            }
            case 1011: {
                Array<Byte> ids = new Array<>();
                Array<String> labels = new Array<>();
                boolean more = true;
                while (more) {
                    try {
                        // Position and text are added separately. If the text read fails after its
                        // byte was read, ids ends up one element longer than labels.
                        ids.add(message.readByte());
                        labels.add(message.readUTF());
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onOptions(ids, labels);
                return;
            }
            case 1013:
                GlobalLogicHandler.showPasswordDialog();
                return;
            case 1017: {
                Array<SecurityMethod> settings = new Array<>();
                boolean more = true;
                while (more) {
                    try {
                        SecurityMethod setting = new SecurityMethod();
                        setting.setType(message.readInt());
                        setting.setStatus(message.readInt());
                        setting.setSelected(message.readBoolean());
                        settings.add(setting);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onSecurityMethods(settings);
                return;
            }
            case 1018: {
                int type = message.readInt();
                boolean success = message.readBoolean();
                String text = message.readUTF();
                this.listener.onSecurityMethodResult(type, success, text);
                return;
            }
            // count is a signed byte, so a value above 127 arrives negative and gives an empty
            // list. These players carry only name, experience and money.
            case 1300: {
                int id = message.readInt();
                byte page = message.readByte();
                byte count = message.readByte();
                Array<PlayerModel> players = new Array<>();
                if (count > 0) {
                    for(int i = 0; i < count; ++i) {
                        PlayerModel player = new PlayerModel();
                        player.setName(message.readUTF());
                        player.setExp(message.readInt());
                        player.setMoney(message.readLong());
                        players.add(player);
                    }
                }

                this.listener.onTopPlayers(id, page, players);
                return;
            }
            case 1301: {
                Array<PlayerModel> players = new Array<>();
                boolean more = true;
                while (more) {
                    try {
                        PlayerModel player = new PlayerModel();
                        player.seat = message.readInt();
                        player.setName(message.readUTF());
                        player.setMoney(message.readLong());
                        player.rank = message.readShort();
                        player.setExp(message.readInt());
                        player.online = true;
                        player.playerData = new PlayerData();
                        player.playerData.statusText = message.readUTF();
                        players.add(player);
                    } catch (Exception e) {
                        more = false;
                    }
                }

                this.listener.onPlayerList(players);
                return;
            }
            // Builds one chat entry from type, time, sender id, name and text, then marks it
            // unread before handing it on.
            case 1701: {
                SimpleCallback callback = new SimpleCallback();
                callback.type = message.readInt();
                callback.time = message.readLong();
                callback.fromId = message.readInt();
                // The avatar is looked up from the sender id before the sender name is read.
                callback.fromAvatar = GameController.getPlayerAvatar(callback.fromId);
                callback.fromName = message.readUTF();
                callback.message = message.readUTF();
                // When the sender is someone else and toId is still -1, the current user is filled
                // in as the recipient.
                if (callback.fromId != GameController.currentUser.seat && callback.toId == -1) {
                    callback.toId = GameController.currentUser.seat;
                    callback.toAvatar = GameController.currentUser.rank;
                    callback.toName = GameController.currentUser.name;
                }

                callback.read = false;
                this.listener.onChatMessage(callback);
                return;
            }
            // Each record has a user id, a score, a description, a name and a length-prefixed byte
            // block.
            case 2101: {
                int count = message.readInt();

                for(int index = 0; index < count; ++index) {
                    RankItem rank = new RankItem();
                    rank.userId = message.readInt();
                    rank.score = message.readInt();
                    rank.description = message.readUTF();
                    rank.name = message.readUTF();
                    int length = message.readInt();
                    // The length is checked against the bytes left, so a negative or too-large
                    // length throws EOFException before the array is allocated, ending the message
                    // in the outer catch.
                    if (length < 0 || length > message.available()) {
                        throw new EOFException();
                    }
                    byte[] data = new byte[length];
                    if (length > 0) {
                        message.readBytes(data);
                    }
                }

                return;
            }
            // Reads the same byte as command 61 but passes true to onSetGameType.
            case 2201:
                Gdx.app.log("GlobalMessageHandler", "IWINProtocol.RECONNECT");
                this.listener.onSetGameType(message.readByte(), true);
                return;
            // Shows text 686 with no callback, then logs out through the social login helper.
            case 2302:
                Gdx.app.log("Login with access token", "fail");
                DialogUtil.showMessageAction(MessageText.getText(686), (ActionCallback)null);
                FacebookUtils.logout((ActionCallback)null);
                return;
            // Opens the register screen sliding in from the right with the social login type;
            // nothing is read from the message.
            case 2303:
                Gdx.app.log("Login with access token", "first time");
                GameController.screens.showRegister(SlideDirection.fromRight, LoginType.facebook);
                return;
            // The name is applied only when the id matches the current user's seat, and only then
            // is the listener told.
            case 2306: {
                int userId = message.readInt();
                String newName = message.readUTF();
                if (GameController.currentUser.seat == userId) {
                    GameController.currentUser.setName(newName);
                    this.listener.onNameChanged();
                }
                return;
            }
            case 2401: {
                boolean free = message.readBoolean();
                Array<String> suggestions = new Array<>(0);
                String text = "";
                // When the flag is false, a text follows and then texts up to the end of
                // the message. When it is true, the text and list stay empty.
                if (!free) {
                    text = message.readUTF();

                    try {
                        while (true) {
                            suggestions.add(message.readUTF());
                        }
                    } catch (Exception e) {
                    }
                }

                this.listener.onAccountCheck(free, text, suggestions);
                return;
            }
            case 2402: {
                boolean success = message.readBoolean();
                // A text follows only when the flag is false.
                String text = !success ? message.readUTF() : "";
                this.listener.onAccountResult(success, text);
                return;
            }
            // Only sub-command 2 is decoded, as title and url pairs up to the end of the message.
            // Other sub-commands read nothing more.
            case 2703:
                switch(message.readInt()) {
                case 2: {
                    Array<LinkItem> links = new Array<>();
                    boolean more = true;
                    while (more) {
                        try {
                            LinkItem link = new LinkItem();
                            link.title = message.readUTF();
                            link.url = message.readUTF();
                            links.add(link);
                        } catch (Exception e) {
                            more = false;
                        }
                    }

                    this.listener.onLinks(links);
                    return;
                }
                default:
                    return;
                }
            // Sub-command 0 hides the waiting dialog and opens the address read from the message
            // in the web viewer.
            case 2704:
                switch(message.readInt()) {
                case 0:
                    DialogUtil.hideWaitDialog();
                    GameController.showWebViewer(message.readUTF());
                    return;
                default:
                    return;
                }
            // The whole payload is one string, handed to noticeHandler.
            case 2800:
                noticeHandler.handleMessage(message.readUTF());
                return;
            // The count is checked against the bytes left, so a negative count or an impossible
            // size throws before the arrays are allocated.
            case 3001: {
                Gdx.app.log("-----------------------------------------------", "RESPOND_QUESTION_FROM_SERVER");
                int count = message.readInt();
                if (count < 0 || count > message.available()) {
                    throw new EOFException();
                }
                int[] ids = new int[count];
                String[] titles = new String[count];
                String[] descriptions = new String[count];
                int[] values = new int[count];

                // Records are read as id, description, title and value.
                for(int i = 0; i < count; ++i) {
                    ids[i] = message.readInt();
                    descriptions[i] = message.readUTF();
                    titles[i] = message.readUTF();
                    values[i] = message.readInt();
                }

                // The listener is called only when exactly one record arrives. Its arguments are
                // the command number, then id, title, value and description, in an order different
                // from the read order.
                if (count == 1) {
                    this.listener.onQuestion(3001, ids[0], titles[0], values[0], descriptions[0]);
                }
                return;
            }
            // Each command without a case above is forwarded unchanged to GameMessageHandler's
            // shared instance.
            default:
                GameMessageHandler.getInstance().onMessage(message);
                return;
            }
        } catch (Exception e) {
            if (Gdx.app.getLogLevel() != 0) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a display name for a game type; -1 means none and gives an empty string. On viewports
     * 320 high or less the game description is used. On larger ones the two Tien Len variants
     * share text 715, the MB variant uses text 716, and other types use the game title.
     */
    public static String getGameTypeName(byte zoneId, byte roomId, byte gameType) {
        String str;
        if (gameType != -1) {
            if (AbstractScreen.VIEWPORT_HEIGHT <= 320) {
                str = "";
                str = str + GameController.getGameDescription(gameType);
            } else {
                str = "";
                if (gameType == GameId.GAMEID_TIENLEN.getId() || gameType == GameId.GAMEID_TIENLEN_SOLO.getId()) {
                    str = str + MessageText.getText(715);
                } else if (gameType == GameId.GAMEID_TIENLEN_MB.getId()) {
                    str = str + MessageText.getText(716);
                } else {
                    str = str + GameController.getGameTitle(gameType);
                }
            }
        } else {
            str = "";
        }

        return str;
    }

    /**
     * Linear search that returns the first object whose gameId equals the byte, or null when none
     * matches. With duplicate ids the earlier object wins, so a later duplicate never receives
     * ruby values.
     */
    public GameObjectData findGameObject(Array<GameObjectData> gameObjects, byte game) {
        for(int i = 0; i < gameObjects.size; ++i) {
            if (gameObjects.get(i).gameId == game) {
                return gameObjects.get(i);
            }
        }

        return null;
    }

    static {
        // The class loader sets both counters to 0, the same start that a page below 1 restores.
        firstRun = true;
        nextUserIndex = 0;
        nextGameIndex = 0;
    }
}
