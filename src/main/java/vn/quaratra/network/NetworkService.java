/*
 * Builds client requests and writes them to the game server through the NetworkManager singleton,
 * and starts and restores the connection. There are two formats. Binary requests are a Message
 * whose command id is followed by fields written in a fixed order, and the server reads them in
 * that same order. JSON requests wrap a payload object in a JsonMessage, serialize it and send the
 * result as one UTF string on command 2800 through sendJsonString. connectServer and reconnect
 * pass GlobalMessageHandler to the connection, and restoreSession then issues the startup
 * requests. Shared static state includes currentServer, the once-only friend-request flags, the
 * cached contacts JSON and newPassword, and GameController globals pick several command ids.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.activeOTP.AuthorizeOTP;
import iwin.vn.json.message.captcha.CaptchaAnswer;
import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.cashoutruby.CancelGetCard;
import iwin.vn.json.message.cashoutruby.PaymentInfo;
import iwin.vn.json.message.cashoutruby.RequestHistoryCharge;
import iwin.vn.json.message.friend.Contact;
import iwin.vn.json.message.friend.Location;
import iwin.vn.json.message.friend.OpenFacebookRequest;
import iwin.vn.json.message.friend.RequestFacebookRequest;
import iwin.vn.json.message.friend.RequestFriendFromContact;
import iwin.vn.json.message.friend.RequestFriendFromFacebook;
import iwin.vn.json.message.friend.RequestFriendFromLocation;
import iwin.vn.json.message.game.ClientDeviceInfo;
import iwin.vn.json.message.game.GameState;
import iwin.vn.json.message.game.GetOwnerBoardListRequest;
import iwin.vn.json.message.lobby.DoPlayNow;
import iwin.vn.json.message.lobby.LobbyChatMessage;
import iwin.vn.json.message.lobby.RequestLobbyList;
import iwin.vn.json.message.login.LoginWithToken;
import iwin.vn.json.message.login.RegisterWithToken;
import iwin.vn.json.message.luckycircle.NewCircleInfoRequest;
import iwin.vn.json.message.luckycircle.NewCircleTurnRequest;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.phomsolo.sendConfirmJoinRoom;
import iwin.vn.json.message.quest.Quest;
import iwin.vn.json.message.quest.RequestQuest;
import iwin.vn.json.message.taixiu.TaiXiuBetRequest;
import iwin.vn.json.message.taixiu.TaiXiuInfoRequest;
import iwin.vn.json.message.taixiu.TaiXiuMatchRequest;
import iwin.vn.json.message.transactionhistory.TransactionHistoryRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.models.PlayerData;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.GuideService;
import vn.quaratra.luckycircle.LuckyCircleDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;
import vn.me.a.screen.Language;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.NetworkManager;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Contact2;
import vn.me.a.platform.Platform.GeoPoint;
import vn.me.a.platform.Platform;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * Builds client requests and sends them to the game server.
 */
public class NetworkService {

    public static ActionCallback connectionListener;
    /**
     * Assigned in this class only by setGameListener; nothing here calls it.
     */
    public static ActionCallback gameListener;
    /**
     * Server used by connectServer(false) and reconnect. No method in this class assigns it, and
     * when it is null connectTo throws NullPointerException on server.name before any connection
     * attempt.
     */
    public static ServerInfo currentServer;
    /**
     * Once-only guards for the three friend-suggestion requests. Each request method skips
     * everything while its flag is true and sets the flag just before sending. Nothing in this
     * class clears them, so each request goes out at most once unless other code resets the flag.
     */
    public static boolean contactsRequested = false;
    public static boolean facebookRequested = false;
    public static boolean locationRequested = false;
    /**
     * Written in this class only by setGameListener and not read anywhere in it.
     */
    public static boolean listenerReady = false;
    public static boolean listenerSet = false;
    /** The new password of the last password change sent (1003); kept when the server accepts it. */
    public static String newPassword = "";
    /**
     * Serialized contacts request, built at most once. While it is non-empty,
     * requestFriendFromContacts sends it again as is and does not read the contacts list passed
     * in.
     */
    private static String cachedContactsJson = "";

    /**
     * With random true, picks a server from the game's server list; otherwise uses currentServer.
     * The chosen server is not stored back into currentServer.
     */
    public static void connectServer(boolean random) {
        ServerInfo server;
        if (random) {
            // MathUtils.random(int) includes both ends, so a list of 3 servers gives an index from
            // 0 to 2. An empty list gives -1, which the next check turns into a fallback.
            int randomIndex = (GameController.game.getServerList().size > 0)
                    ? MathUtils.random(GameController.game.getServerList().size - 1)
                    : -1;
            // An index outside the list falls back to the first entry. With an empty list it falls
            // back to ServerInfo.defaultServer, so an empty list still yields a server.
            server = (randomIndex >= 0 && randomIndex < GameController.game.getServerList().size)
                    ? GameController.game.getServerList().get(randomIndex)
                    : ((GameController.game.getServerList().size > 0) ? GameController.game.getServerList().get(0) : ServerInfo.defaultServer);
        } else {
            server = currentServer;
        }
        connectTo(server);
    }

    /**
     * Every binary request in this class ends here, and JSON requests reach it through
     * sendJsonString. No connection check is made before the send.
     */
    public static void sendPacket(Message message) {
        NetworkManager.getInstance().send(message);
    }

    public static void reconnect() {
        connectTo(currentServer);
    }

    /**
     * Logs the server name, then connects with the GlobalMessageHandler singleton as the handler.
     * A null server throws on the log line.
     */
    private static void connectTo(ServerInfo server) {
        Gdx.app.log("NetworkService", "connect: " + server.name);
        NetworkManager.getInstance().connect(server, GlobalMessageHandler.getInstance());
    }

    public static void requestFriendsRichestList() {
        // Command 104 carries a leading sub-byte that selects the operation. This class uses 1, 2,
        // 3, 5, 16 and 20 on it; 16 has no further fields.
        Message message = new Message(104);
        message.writeByte(16);
        sendPacket(message);
    }

    public static void requestStrongestList(int gameId) {
        // Sub-byte 20 is followed by the game id as a 4-byte int.
        Message message = new Message(104);
        message.writeByte(20);
        message.writeInt(gameId);
        sendPacket(message);
    }

    public static void acceptFriendRequest(int fromId) {
        Message message = new Message(104);
        message.writeByte(2);
        // Sub-byte 2 and then the requesting player's id. declineFriendRequest has the same layout
        // with sub-byte 3.
        message.writeInt(fromId);
        sendPacket(message);
    }

    public static void declineFriendRequest(int fromId) {
        Message message = new Message(104);
        message.writeByte(3);
        message.writeInt(fromId);
        sendPacket(message);
    }

    public static void sendClientLanguage() {
        Language language = IWinGame.settings.getLanguage();
        Gdx.app.log("NetworkService", "setClientLanguage: " + language.getCode());
        // Command 100 with sub-byte 1 carries the language code as UTF. sendMoneyType uses the
        // same command with sub-byte 2 and a single byte.
        Message message = new Message(100);
        message.writeByte(1);
        message.writeUTF(language.getCode());
        sendPacket(message);
    }

    public static void sendMoneyType() {
        Gdx.app.log("NetworkService", "sendMoneyTypeToServer: " + GameController.currencyType);
        Message message = new Message(100);
        message.writeByte(2);
        // GameController.currencyType is read when the method is called, so it must already hold
        // the new value.
        message.writeByte(GameController.currencyType);
        sendPacket(message);
    }

    /**
     * Only forwards to sendClientDeviceInfo.
     */
    public static void refreshClientInfo() {
        sendClientDeviceInfo();
    }

    public static void sendClientDeviceInfo() {
        // Fills a ClientDeviceInfo from DeviceProvider, the screen size and the language setting.
        // It then branches on the platform. On Android, handling passes to SetDeviceInfoAction. On
        // iOS and every other platform, the record is hashed and sent at once as JSON on command
        // 2800.
        ClientDeviceInfo client = new ClientDeviceInfo();
        client.setDeviceName(DeviceProvider.getInstance().getDeviceName());
        client.setOs(DeviceProvider.getInstance().getOs());
        client.setPlatform(DeviceProvider.getInstance().getOs());
        AppLog.info("NetworkService", DeviceProvider.getInstance().getDeviceName());
        client.setOsVersion(DeviceProvider.getInstance().getOsVersion());
        // getIsJailBreak returns an int, and only the value 1 counts as true. Any other value,
        // including 2 or -1, becomes false.
        client.setJailBreak(DeviceProvider.getInstance().getIsJailBreak() == 1);
        client.setAppVersion(DeviceProvider.getInstance().getVersion());
        client.setBundleId(DeviceProvider.getInstance().getBundleID());
        // Uses the current graphics size, so a call made after a resize or rotation reports the
        // new dimensions.
        client.setHeight(Gdx.app.getGraphics().getHeight());
        client.setWidth(Gdx.app.getGraphics().getWidth());
        client.setCarrier(DeviceProvider.getInstance().getCarrier());
        client.setLanguage(IWinGame.settings.getLanguage().getCode());
        client.setNetwork(DeviceProvider.getInstance().getNet());
        // A non-empty referrer from FileImageCache is URL-decoded and used. An empty one falls
        // back to the "referrer" entry in the "iwin_install_referrer" preferences, which is used
        // without decoding.
        String referrer = FileImageCache.getInstance().getReferrerUrl();
        client.setReferrer(Utils.isEmpty(referrer) ? Gdx.app.getPreferences("iwin_install_referrer").getString("referrer") : URLDecoder.decode(referrer));
        // The Android branch adds hardware and telephony identifiers. Unlike the other branches,
        // it neither hashes nor sends anything in this method.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            client.setAdvertisingId(DeviceProvider.getInstance().getAdvertisingId());
            client.setMacAddress(DeviceProvider.getInstance().getMac());
            client.setAndroidId(DeviceProvider.getInstance().getAndroidId());
            client.setSimSerial(DeviceProvider.getInstance().getSimSeri());
            client.setFingerPrint(DeviceProvider.getInstance().getFingerPrint());
            client.setSubscriberId(DeviceProvider.getInstance().getSubscriberId());
            // The filled record is handed to SetDeviceInfoAction, which is given to
            // getBlueToothAddress as its callback. Any send from the Android path goes through
            // that action.
            SetDeviceInfoAction setDeviceInfoAction = new SetDeviceInfoAction(client);
            DeviceProvider.getInstance().getBlueToothAddress(setDeviceInfoAction);
        } else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // iOS adds the unique id and the advertising id, then hashes.
            client.setUniqueId(DeviceProvider.getInstance().getUniqueID());
            client.setAdvertisingId(DeviceProvider.getInstance().getAdvertisingId());
            try {
                // The hash is taken over client.toString() after every other field is set. Any
                // field set after this line is not covered by it, so new fields must be assigned
                // before the hash.
                client.setHash(sha1Hex(client.toString()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JsonMessage jsonMessage = new JsonMessage(IWINCommand.SET_CLIENT_DEVICE_INFO);
            jsonMessage.setData(client);
            // The same as sendJsonString with the command written out. The log line below
            // serializes the message a second time.
            sendPacketWithText(2800, jsonMessage.serialize());
            Gdx.app.log("NetworkService", "Set client info new: " + jsonMessage.serialize());
        } else {
            // Platforms other than Android and iOS add only the MAC address before hashing, so the
            // hash covers fewer fields than on iOS.
            client.setMacAddress(DeviceProvider.getInstance().getMac());
            try {
                client.setHash(sha1Hex(client.toString()));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            AppLog.info("NetworkService", DeviceProvider.getInstance().getMac());
            JsonMessage jsonMessage = new JsonMessage(IWINCommand.SET_CLIENT_DEVICE_INFO);
            jsonMessage.setData(client);
            sendPacketWithText(2800, jsonMessage.serialize());
            Gdx.app.log("NetworkService", "Set client info new: " + jsonMessage.serialize());
        }
    }

    /**
     * Run after a connection is made. It asks for user info type 19 and the heartbeat
     * configuration, asks for a data sync, and loads help once. It then tells the handler's
     * listener, swaps the NetworkManager listener and sends tracking ids. These steps run in this
     * order.
     */
    public static void restoreSession() {
        requestUserInfo(19);
        requestHeartBeatConfig();
        requestDataSync();
        // Help is requested only while GuideService reports it is not loaded, so a reconnect does
        // not fetch it again.
        if (!GuideService.getInstance().loaded) {
            GuideService.getInstance().requestAllHelp();
        }
        // The listener is optional; when it is null, the callback is skipped and the remaining
        // steps still run.
        if (GlobalMessageHandler.getInstance().listener != null) {
            GlobalMessageHandler.getInstance().listener.onServerConnected();
        }
        // Replaces whatever listener NetworkManager had with the GameEndNotifier singleton on
        // every restore.
        NetworkManager.getInstance().setListener(GameEndNotifier.getInstance());
        // Tracking ids go out only when both loginUrl and supportUrl are non-empty; if either one
        // is empty, nothing is sent.
        if (!Utils.isEmpty(GameController.loginUrl) && !Utils.isEmpty(GameController.supportUrl)) {
            sendTrackingId(GameController.loginUrl, GameController.supportUrl);
        }
    }

    public static void sendLogin(String username, String password, String macAddress) {
        // The log line includes the username, and the password is written as passed, with no
        // transformation here.
        Gdx.app.log("Global Service", "CLIENT: goi LOGINacc: " + username);
        Message message = new Message(1);
        message.writeUTF(username);
        message.writeUTF(password);
        message.writeUTF(macAddress);
        sendPacket(message);
    }

    public static void setGameType(int gameType, ActionCallback callback) {
        Gdx.app.log("Global Service", "CLIENT setGameType: " + gameType);
        // The callback is stored in a single static slot before the request is sent, so a second
        // call made before a reply replaces the first callback.
        GlobalLogicHandler.pendingCallback = callback;
        Message message = new Message(61);
        // The game type is written as one byte after command 61.
        message.writeByte(gameType);
        sendPacket(message);
    }

    public static void sendRegisterInfo(String username, String email) {
        Gdx.app.log("Global Service - REGISTER_INFO", "username : " + username + " , email : " + email);
        // Username first, then email, both as UTF.
        Message msg = new Message(524);
        msg.writeUTF(username);
        msg.writeUTF(email);
        sendPacket(msg);
    }

    public static void requestFriendList() {
        Gdx.app.log("Global Service", "Lay danh sach ban be...");
        Message message = new Message(104);
        message.writeByte(5);
        sendPacket(message);
    }

    public static void requestMatchInfo(String matchId) {
        // The match id is sent as a UTF string, not a number.
        Message message = new Message(36);
        message.writeUTF(matchId);
        sendPacket(message);
    }

    public static void addFriend(int playerId, String playerName) {
        Message message = new Message(104);
        // Sub-byte 1, then the player id as an int, then the display name as UTF.
        message.writeByte(1);
        message.writeInt(playerId);
        message.writeUTF(playerName);
        sendPacket(message);
    }

    public static void removeFriend(int playerId) {
        // Removal uses its own command 33 with only the id, not command 104 with a sub-byte.
        Message message = new Message(33);
        message.writeInt(playerId);
        sendPacket(message);
    }

    public static void requestProfile(int playerId) {
        Gdx.app.log("NetworkService", "requestProfileOf : " + playerId);
        // Command 1005 with the player id as a 4-byte int.
        Message message = new Message(1005);
        message.writeInt(playerId);
        sendPacket(message);
    }

    public static void requestGameStats() {
        Gdx.app.log("Global Service", "Lay danh sach phong cho, so nguoi cho, tung game");
        // Command 512 has no body.
        sendPacket(new Message(512));
    }

    /**
     * Updates GameController's screen state before telling the server.
     */
    public static void sendScreenId(int screenId) {
        Gdx.app.log("Global Service", "Gui screenId " + screenId);
        // The previous screen id is saved into pendingIndex before currentScreenId is overwritten.
        // Swapping these two lines would make both fields hold the new id.
        GameController.pendingIndex = GameController.currentScreenId;
        GameController.currentScreenId = screenId;
        // Head actors are refreshed after the ids change and before the packet is built, so the UI
        // reflects the new screen even if the send fails.
        GameController.refreshHeadActors();
        Message message = new Message(509);
        message.writeInt(screenId);
        sendPacket(message);
    }

    public static void sendStaticInvite(boolean isInviting) {
        Gdx.app.log("Global Service", "sendStaticInviviteToPlayGame ");
        Message message = new Message(510);
        // A single boolean follows command 510.
        message.writeBoolean(isInviting);
        sendPacket(message);
    }

    public static void sendTableAction(int gameId, byte currencyType) {
        // Command 40 with sub-byte 5. The currency byte comes before the game id, which is the
        // reverse of the parameter order.
        Message message = new Message(40);
        message.writeByte(5);
        message.writeByte(currencyType);
        message.writeInt(gameId);
        sendPacket(message);
    }

    public static void reportSmsSent(String content, String phone) {
        // Message content first, then the phone number.
        Message message = new Message(57);
        message.writeUTF(content);
        message.writeUTF(phone);
        sendPacket(message);
    }

    public static void transferMoney(String receiver, int amount, int moneyType) {
        Gdx.app.log("NetworkService", "transferMoney " + receiver + " - " + amount + " type: " + moneyType);
        // Receiver name as UTF, then amount and money type as 4-byte ints.
        Message message = new Message(17);
        message.writeUTF(receiver);
        message.writeInt(amount);
        message.writeInt(moneyType);
        sendPacket(message);
    }

    public static void requestUserInfo(int infoType) {
        Gdx.app.log("NetworkService", "getInfo " + infoType);
        // The info type is written as one byte. restoreSession passes 19 and
        // requestHeartBeatConfig passes 23.
        Message message = new Message(72);
        message.writeByte(infoType);
        sendPacket(message);
    }

    /**
     * pin and captcha are optional. Each one is written only when it is non-null, so the
     * packet length changes with them. The field order is fixed: pin comes before unit and
     * captcha comes after it. Passing an empty string is not the same as passing null, because
     * an empty string is still written.
     */
    public static void sendPaymentRequest(byte chargeById, byte chargeBySubId, String serial, String pin, String captcha, String unit) {
        Message message = new Message(71);
        message.writeByte(chargeById);
        message.writeByte(chargeBySubId);
        message.writeUTF(serial);
        if (pin != null) {
            message.writeUTF(pin);
        }
        message.writeUTF(unit);
        if (captcha != null) {
            message.writeUTF(captcha);
        }
        sendPacket(message);
    }

    /**
     * Shares command 71 with sendPaymentRequest but uses a shorter layout: a byte, the data string
     * and the unit. The server must tell the two apart from the body.
     */
    public static void sendChargeInApp(byte chargeById, String data, String unit) {
        Gdx.app.log("NetworkService", "sendChargeMoneyForInApp : " + data);
        Message msg = new Message(71);
        msg.writeByte(chargeById);
        msg.writeUTF(data);
        msg.writeUTF(unit);
        sendPacket(msg);
    }

    public static void requestRankList(int rankType) {
        // The rank type is written as one byte.
        Message message = new Message(78);
        message.writeByte(rankType);
        sendPacket(message);
    }

    /**
     * Starts a new ServerListThread on every call; nothing here stops or reuses an earlier thread.
     */
    public static void startListener(ActionCallback callback, ActionCallback reconnectCallback) {
        new ServerListThread(callback, reconnectCallback).start();
    }

    /**
     * The flags are reset in a set order. listenerSet becomes true and listenerReady becomes
     * false, and only then is command 2 sent.
     */
    public static void setGameListener(ActionCallback callback) {
        NetworkService.gameListener = callback;
        listenerSet = true;
        listenerReady = false;
        sendCommand(2);
    }

    /**
     * The packet has an int length prefix followed by one writeByte call per byte. A null array
     * throws NullPointerException before anything is sent.
     */
    public static void sendRawBytes(byte[] data) {
        Message message = new Message(1000, false);
        message.writeInt(data.length);
        for (int i = 0; i < data.length; ++i) {
            message.writeByte(data[i]);
        }
        sendPacket(message);
    }

    /**
     * Old password, then new password, both as UTF.
     */
    public static void sendPasswordChange(String oldPassword, String password) {
        Message message = new Message(1003);
        message.writeUTF(oldPassword);
        message.writeUTF(password);
        // newPassword is overwritten before the send, whatever the server replies. A later call
        // replaces it even if the earlier change is still pending.
        newPassword = password;
        sendPacket(message);
    }

    public static void sendCardCode(String cardCode) {
        // The card code is a single UTF string.
        Message message = new Message(1004);
        message.writeUTF(cardCode);
        sendPacket(message);
    }

    /**
     * The server reads these fields in this exact order and with these widths. birthYear is written
     * as a short, and gender, city, birthMonth and birthDay are written as bytes.
     */
    public static void sendUserProfileUpdate(PlayerData player) {
        Message message = new Message(1002);
        message.writeUTF(player.nickname);
        message.writeByte(player.gender);
        message.writeShort(player.birthYear);
        message.writeUTF(player.email);
        message.writeUTF(player.identityCard);
        message.writeUTF(player.address);
        message.writeByte(player.city);
        message.writeByte(player.birthMonth);
        message.writeByte(player.birthDay);
        sendPacket(message);
    }

    public static void requestAccountInfo() {
        // Command 1010 has no body.
        sendPacket(new Message(1010));
    }

    /**
     * page is written with writeByte and comes after the rankType byte. sendTableAction, by
     * contrast, writes gameId with writeInt.
     */
    public static void requestStrongestPage(int page, byte rankType) {
        Message message = new Message(30);
        message.writeByte(rankType);
        message.writeByte(page);
        sendPacket(message);
    }

    public static void requestRichestWinPage(int page) {
        // The page is written as a byte, while requestRichestRubyPage on command 126 writes its
        // page as a 4-byte int.
        Message message = new Message(31);
        message.writeByte(page);
        sendPacket(message);
    }

    public static void requestRichestRubyPage(int page) {
        Message msg = new Message(126);
        msg.writeInt(page);
        sendPacket(msg);
    }

    public static void sendPlayerMessage(int playerId, String message) {
        // Recipient id as an int, then the text as UTF.
        Message msg = new Message(5);
        msg.writeInt(playerId);
        msg.writeUTF(message);
        sendPacket(msg);
    }

    public static void requestPlayerStats(int playerId) {
        // Command 40 with sub-byte 6, then the player id as an int; it shares its command with
        // sendTableAction.
        Message message = new Message(40);
        message.writeByte(6);
        message.writeInt(playerId);
        sendPacket(message);
    }

    /**
     * The caller chooses the command. The body is always zone, table and one byte value.
     */
    public static void sendGamePacket(short command, byte zoneId, byte tableId, byte value) {
        Message message = new Message(command);
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeByte(value);
        sendPacket(message);
    }

    /**
     * Same layout as sendGamePacket, except the value is a 4-byte int.
     */
    public static void sendGamePacketInt(short command, byte zoneId, byte tableId, int value) {
        Message message = new Message(command);
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeInt(value);
        sendPacket(message);
    }

    /**
     * The bytes go out in a different order from the parameters: zoneId, then tableId, then action,
     * then the rest. The command is 86 for GAMEID_CO_UP and GAMEID_GIAI_DAU_CO_UP, and 77 for
     * every other game.
     */
    public static void sendBoardMove(byte action, byte zoneId, byte tableId, byte fromCol, byte fromRow, byte toCol, byte toRow) {
        Message message = new Message(
                (GameController.getCurrentGameType() != GameId.GAMEID_CO_UP && GameController.getCurrentGameType() != GameId.GAMEID_GIAI_DAU_CO_UP)
                        ? 77
                        : 86
        );
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeByte(action);
        message.writeByte(fromCol);
        message.writeByte(fromRow);
        message.writeByte(toCol);
        message.writeByte(toRow);
        sendPacket(message);
    }

    /**
     * Unlike sendBoardMove, only GAMEID_CO_UP picks command 86. GAMEID_GIAI_DAU_CO_UP gets 77
     * here. The body is the game id byte, the currency byte and a fixed third byte.
     */
    public static void sendCardGameCommand(byte gameId, byte currencyType) {
        Message message = new Message(
                GameController.getCurrentGameType() == GameId.GAMEID_CO_UP ? 86 : 77
        );
        message.writeByte(gameId);
        message.writeByte(currencyType);
        message.writeByte(53);
        sendPacket(message);
    }

    /**
     * The wire order is zoneId, tableId, action, which is not the order of the parameters. The
     * command is chosen by the same game-type rule as sendBoardMove.
     */
    public static void sendTurnAction(byte action, byte zoneId, byte tableId) {
        Message message = new Message(
                (GameController.getCurrentGameType() != GameId.GAMEID_CO_UP && GameController.getCurrentGameType() != GameId.GAMEID_GIAI_DAU_CO_UP)
                        ? 77
                        : 86
        );
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeByte(action);
        sendPacket(message);
    }

    /**
     * The wire order is zoneId, tableId, action, answer. The command is chosen by the same
     * game-type rule as sendBoardMove.
     */
    public static void sendDealAction(byte action, byte zoneId, byte tableId, byte answer) {
        Message message = new Message(
                (GameController.getCurrentGameType() != GameId.GAMEID_CO_UP && GameController.getCurrentGameType() != GameId.GAMEID_GIAI_DAU_CO_UP)
                        ? 77
                        : 86
        );
        message.writeByte(zoneId);
        message.writeByte(tableId);
        message.writeByte(action);
        message.writeByte(answer);
        sendPacket(message);
    }

    public static void sendFacebookLogin(String accessToken, String additionalInfo) {
        // The token is not logged; only a fixed message is.
        Gdx.app.log("Login facebook", "Access token sent");
        // Access token first, then the additional info string.
        Message message = new Message(2301);
        message.writeUTF(accessToken);
        message.writeUTF(additionalInfo);
        sendPacket(message);
    }

    public static void sendFacebookRegister(String fbUsername, String fbEmail, String appVersion, String contactsJson, String deviceInfo) {
        Gdx.app.log("Register with facebook", "Access token sent");
        // Five UTF strings in the order of the parameters. A null argument depends on how
        // Message.writeUTF handles null.
        Message message = new Message(2304);
        message.writeUTF(fbUsername);
        message.writeUTF(fbEmail);
        message.writeUTF(appVersion);
        message.writeUTF(contactsJson);
        message.writeUTF(deviceInfo);
        sendPacket(message);
    }

    public static void sendPokerCommand(byte zoneId, byte tableId, byte action, int value) {
        AppLog.info("NetworkService", "POKER_COMMAND " + action + " : " + value);
        Message msg = new Message(82);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(action);
        // A value of -1 means "no value", and in that case the trailing int is left out of the
        // packet. Any other value, including 0, is written.
        if (value != -1) {
            msg.writeInt(value);
        }
        sendPacket(msg);
    }

    public static void sendPokerAction(byte zoneId, byte tableId, byte action, byte value) {
        // Uses the same command 82 as sendPokerCommand, but always writes a one-byte value, with
        // no -1 sentinel.
        Message msg = new Message(82);
        msg.writeByte(zoneId);
        msg.writeByte(tableId);
        msg.writeByte(action);
        msg.writeByte(value);
        sendPacket(msg);
    }

    /**
     * Every JSON request goes through here: the serialized JsonMessage becomes one UTF string on
     * command 2800. The full JSON is logged.
     */
    public static void sendJsonString(String json) {
        Gdx.app.log("NetworkService", "sendJSONString: " + json);
        Message message = new Message(2800);
        message.writeUTF(json);
        sendPacket(message);
    }

    /**
     * General single-string packet; it does the same as sendJsonString for command 2800 without
     * logging.
     */
    public static void sendPacketWithText(int command, String text) {
        Message msg = new Message(command);
        msg.writeUTF(text);
        sendPacket(msg);
    }

    public static void requestCreateBoard(int entryFee, int moneyType, byte maxPlayer, String password) {
        // GAMEID_LIENG selects command 2706 and every other game selects 2702. The same check also
        // chooses which value goes into the first int field.
        Message msg = new Message(GameController.getCurrentGameType() == GameId.GAMEID_LIENG ? 2706 : 2702);
        if (GameController.getCurrentGameType() == GameId.GAMEID_LIENG) {
            msg.writeInt(moneyType);
        } else {
            msg.writeInt(entryFee);
        }
        // After the first int come the money type as an int, the player limit as a byte and the
        // board password as UTF.
        msg.writeInt(moneyType);
        msg.writeByte(maxPlayer);
        msg.writeUTF(password);
        Gdx.app.log("requestCreateBoard", "money: " + moneyType + " numPlayer: " + maxPlayer);
        sendPacket(msg);
    }

    public static boolean isConnected() {
        // Reports NetworkManager's own state; nothing in this class keeps its own connected flag.
        return NetworkManager.getInstance().isConnected();
    }

    public static void sendCommand(int command) {
        // Sends a bare command id through NetworkManager, with no Message body. setGameListener
        // uses it with 2.
        NetworkManager.getInstance().sendCommand(command);
    }

    public static void disconnectAndClear() {
        // The disconnect happens first and the game state is reset afterwards.
        NetworkManager.getInstance().disconnect();
        GameController.resetGameState();
    }

    public static void sendWithdrawRequest(int playerId, int requestType, String reason) {
        // The body is the request type as an int followed by the reason as UTF.
        Message message = new Message(3002);
        message.writeInt(requestType);
        message.writeUTF(reason);
        sendPacket(message);
    }

    public static void sendTransferRequest(int playerId, int requestType) {
        // The body is only the request type as an int.
        Message msg = new Message(3003);
        msg.writeInt(requestType);
        sendPacket(msg);
    }

    public static void requestSupport(int supportType) {
        // Command 3001 is sent with an empty body.
        sendPacket(new Message(3001));
    }

    public static void requestFriendFromFacebook(String accessToken, int page) {
        // The request goes out only once while facebookRequested stays true. Later calls with a
        // different token or page do nothing.
        if (!facebookRequested) {
            RequestFriendFromFacebook request = new RequestFriendFromFacebook();
            request.setAccessToken(accessToken);
            request.setPage(page);
            JsonMessage jsonMessage = new JsonMessage(IWINCommand.REQUEST_FRIEND_FROM_FACEBOOK);
            jsonMessage.setData(request);
            // The flag is set before the send, so a send that throws still blocks any retry.
            facebookRequested = true;
            sendJsonString(jsonMessage.serialize());
            Gdx.app.log("REQUEST_FRIEND_FROM_FACEBOOK", jsonMessage.serialize());
        }
    }

    /**
     * Sends the phone numbers of the device contacts as a JSON request, trimmed to fit under 63000
     * characters. It runs only once because of contactsRequested, and reuses cachedContactsJson
     * once that is built.
     */
    public static void requestFriendFromContacts(List<Contact2> contacts) {
        if (!contactsRequested) {
            JsonMessage jsonMessage = new JsonMessage(IWINCommand.REQUEST_FRIEND_FROM_CONTACT);
            if (cachedContactsJson.length() == 0) {
                // With a null list no data is set, so the bare JsonMessage is serialized, cached
                // and sent.
                if (contacts != null) {
                    RequestFriendFromContact requestContact = new RequestFriendFromContact();
                    int totalContacts = contacts.size();
                    for (int i = 0; i < totalContacts; ++i) {
                        Contact2 facebookContact = contacts.get(i);
                        Contact contact = new Contact();
                        ArrayList<String> phones = new ArrayList<String>();
                        // A null contact or a null phone list still adds an entry; its phones
                        // become null, as they do for an empty list.
                        if (facebookContact != null && facebookContact.getPhones() != null) {
                            for (int j = 0; j < facebookContact.getPhones().size(); ++j) {
                                phones.add(facebookContact.getPhones().get(j));
                            }
                        }
                        contact.setPhones(phones.size() > 0 ? phones : null);
                        requestContact.addContact(contact);
                    }
                    jsonMessage.setData(requestContact);
                    // Shrink the contact list until the JSON fits into one packet
                    while (true) {
                        int remainingLength = jsonMessage.serialize().length();
                        if (remainingLength <= 63000) {
                            break;
                        }
                        int currentCount = requestContact.getContacts().size();
                        // The entries are cleared and rebuilt from index 0, so contacts beyond the
                        // new count are dropped from the end of the list, not sampled.
                        requestContact.getContacts().clear();
                        // For example, 1000 contacts whose JSON is 90000 characters give avgLength
                        // 90. That gives 63000.0 / 90 * 0.85 = 595.0, rounded to 595 contacts on
                        // the next pass. The 0.85 factor leaves room, so one pass usually
                        // suffices.
                        int avgLength = remainingLength / currentCount;
                        double numToSend = 63000.0 / avgLength * 0.85;
                        int sendCount = (int) (numToSend + 0.5);
                        for (int j = 0; j < sendCount; ++j) {
                            Contact2 facebookContact = contacts.get(j);
                            Contact productContact = new Contact();
                            ArrayList<String> phones = new ArrayList<String>();
                            if (facebookContact != null && facebookContact.getPhones() != null) {
                                for (int k = 0; k < facebookContact.getPhones().size(); ++k) {
                                    phones.add(facebookContact.getPhones().get(k));
                                }
                            }
                            productContact.setPhones(phones.size() > 0 ? phones : null);
                            requestContact.addContact(productContact);
                        }
                        jsonMessage.setData(requestContact);
                    }
                }
                // The cache is filled even when the list was null, so every later call that gets
                // past the flag sends this same string.
                cachedContactsJson = jsonMessage.serialize();
            }
            contactsRequested = true;
            // The cached string is sent, not a fresh serialization. The log line below
            // reserializes jsonMessage, which holds no data when the cache was already filled.
            sendJsonString(cachedContactsJson);
            Gdx.app.log("REQUEST_FRIEND_FROM_CONTACT : lenght = " + jsonMessage.serialize().length(), jsonMessage.serialize());
        }
    }

    public static void requestFriendFromLocation(GeoPoint geoPoint, int radiusKm) {
        // Sent at most once while locationRequested is true, in the same way as the Facebook
        // request.
        if (!locationRequested) {
            RequestFriendFromLocation request = new RequestFriendFromLocation();
            // The Location constructor takes longitude first and latitude second; swapping them
            // would silently report the wrong position.
            request.setLocation(new Location(geoPoint.longitude, geoPoint.latitude));
            // The second argument is stored with setPage.
            request.setPage(radiusKm);
            JsonMessage jsonMessage = new JsonMessage(IWINCommand.REQUEST_FRIEND_FROM_LOCATION);
            jsonMessage.setData(request);
            locationRequested = true;
            sendJsonString(jsonMessage.serialize());
            Gdx.app.log("REQUEST_FRIEND_FROM_LOCATION", "[longitude : " + geoPoint.longitude + ",latitude : " + geoPoint.latitude + "] " + jsonMessage.serialize());
        }
    }

    public static void checkUsername(String username) {
        Gdx.app.log("Global Service", "Check username: " + username);
        Message message = new Message(2401);
        message.writeUTF(username);
        sendPacket(message);
    }

    public static void checkEmail(String email) {
        Gdx.app.log("Global Service", "checkEmail" + email);
        Message message = new Message(523);
        message.writeUTF(email);
        sendPacket(message);
    }

    /**
     * Carries the access token, the recipient Facebook ids and the request id on the
     * FACEBOOK_REQUEST JSON command.
     */
    public static void sendFacebookRequest(String requestId, String accessToken, List<String> recipients) {
        RequestFacebookRequest request = new RequestFacebookRequest();
        request.setAccessToken(accessToken);
        request.setListFbIdRequest(recipients);
        request.setRequestId(requestId);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.FACEBOOK_REQUEST);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void sendFacebookInviteById(int userId) {
        RequestFacebookRequest request = new RequestFacebookRequest();
        // Same JSON command as sendFacebookRequest, but only the type field is set, to the user
        // id.
        request.setType(userId);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.FACEBOOK_REQUEST);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestFacebookFriends() {
        // A FACEBOOK_REQUEST message with no data payload at all.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.FACEBOOK_REQUEST);
        sendJsonString(jsonMessage.serialize());
    }

    public static void openFacebookRequest(List<Long> recipients, String requestId) {
        // The recipients and request id go to the OpenFacebookRequest constructor in that order.
        OpenFacebookRequest request = new OpenFacebookRequest(recipients, requestId);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.OPEN_FACEBOOK_REQUEST);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void submitQuest(List<Quest> quests) {
        // Each quest's title and action type are logged before sending. A null list throws here,
        // and an empty list sends an empty request.
        for (int i = 0; i < quests.size(); ++i) {
            Quest quest = quests.get(i);
            Gdx.app.log("Global Service", quest.title + ": " + quest.actionType);
        }
        RequestQuest request = new RequestQuest();
        request.setQuests(quests);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.SUBMIT_QUEST);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void acceptQuest(List<Quest> quests) {
        // Identical to submitQuest except for the ACCEPT_QUEST command.
        for (int i = 0; i < quests.size(); ++i) {
            Quest quest = quests.get(i);
            Gdx.app.log("Global Service", quest.title + ": " + quest.actionType);
        }
        RequestQuest request = new RequestQuest();
        request.setQuests(quests);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.ACCEPT_QUEST);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestOwnerBoardList(int win) {
        Gdx.app.log("NetworkService", "requestOwnerBoardList: " + win);
        GetOwnerBoardListRequest request = new GetOwnerBoardListRequest();
        request.win = win;
        // The payload is passed through the JsonMessage constructor instead of setData; both forms
        // appear in this class.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_OWNER_BOARD_LIST, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestPaymentInfo(String unit) {
        // A wait dialog is shown before the request. The ruby and charge-history requests below do
        // the same, and none of them hides it in this class.
        DialogUtil.showDefaultWaitDialog();
        Payment payment = new Payment();
        payment.unit = unit;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.REQUEST_PAYMENT_INFOR, payment);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestRubyInfo() {
        DialogUtil.showDefaultWaitDialog();
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.RUBYDT_GET_INFO);
        sendJsonString(jsonMessage.serialize());
    }

    public static void sendRubyCardRequest(PaymentInfo paymentInfo) {
        DialogUtil.showDefaultWaitDialog();
        // The log includes the card id and the amount in vnd before the request is sent.
        AppLog.info("NetworkService", "thuc hien doi the payment id" + paymentInfo.cardId + " " + paymentInfo.vnd);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.RUBYDT_GET_CARD, paymentInfo);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestChargeHistory(int page) {
        DialogUtil.showDefaultWaitDialog();
        Gdx.app.log("NetworkService", "requestListChargeHistory " + page);
        RequestHistoryCharge request = new RequestHistoryCharge();
        // Only the page index is set on the history request.
        request.pageIndex = page;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.RUBYDT_GET_HISTORY, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void cancelGetCard(int logId) {
        DialogUtil.showDefaultWaitDialog();
        // The log tag repeats the history message, but the payload carries only the log id to
        // cancel.
        Gdx.app.log("NetworkService", "requestListChargeHistory " + logId);
        CancelGetCard cancelGetCard = new CancelGetCard();
        cancelGetCard.logId = logId;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.RUBYDT_CANCEL_GET_CARD, cancelGetCard);
        sendJsonString(jsonMessage.serialize());
    }

    public static void loginWithToken(String type, String token) {
        // The app version from DeviceProvider is added to every token login and token
        // registration.
        String version = DeviceProvider.getInstance().getVersion();
        LoginWithToken loginWithToken = new LoginWithToken(type, token, version);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.LOGIN_WITH_TOKEN, loginWithToken);
        sendJsonString(jsonMessage.serialize());
    }

    public static void registerWithToken(String type, String token, String username, String email, String phone) {
        String version = DeviceProvider.getInstance().getVersion();
        RegisterWithToken registerWithToken = new RegisterWithToken(type, token, username, email, phone, version);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.REGISTER_WITH_TOKEN, registerWithToken);
        sendJsonString(jsonMessage.serialize());
    }

    public static void sendGameState(int gameId) {
        AppLog.info("NetworkService", "sendGameState: " + gameId);
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GAME_STATE, new GameState(gameId));
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestGameList() {
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_GAME_LIST);
        sendJsonString(jsonMessage.serialize());
    }

    public static void loginAsGuest() {
        // A guest login carries no payload.
        JsonMessage loginMessage = new JsonMessage(IWINCommand.LOGIN_AS_GUEST);
        sendJsonString(loginMessage.serialize());
    }

    public static void loginWithGoogle(String idToken) {
        // The provider type string passed here is "google"; loginWithApple passes "appleId". The
        // server selects the token check by this value.
        loginWithToken("google", idToken);
    }

    public static void loginWithApple(String idToken) {
        loginWithToken("appleId", idToken);
    }

    public static void requestGameEvents() {
        // GET_GAME_EVENTS with no payload.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_GAME_EVENTS);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestQuestCount() {
        // COUNT_QUEST_LIST with no payload.
        JsonMessage requestMessage = new JsonMessage(IWINCommand.COUNT_QUEST_LIST);
        sendJsonString(requestMessage.serialize());
    }

    public static void reportFacebookInvites(ArrayList<String> stringList) {
        final InviteFacebookAction action = new InviteFacebookAction(stringList);
        // The invite goes out with the user's own Facebook id, so the profile is fetched first;
        // without one (not logged in) the action gets null and sends nothing.
        Platform.instance.getSocialPlatform().fetchProfile(new VisibilityListener() {
            @Override
            public void onShow(Object profile) {
                action.actionPerformed(profile);
            }

            @Override
            public void onHide(Object error) {
                action.actionPerformed(null);
            }
        });
    }

    public static void sendConfirmChoice(byte tableId, byte zoneId, byte choice) {
        // Unlike the other game packets, the table id is written before the zone id, followed by
        // the choice byte.
        Message msg = new Message(502);
        msg.writeByte(tableId);
        msg.writeByte(zoneId);
        msg.writeByte(choice);
        sendPacket(msg);
    }

    public static void sendHeartBeat() {
        Gdx.app.log("NetworkService", "sendHeartBeat");
        // Command 505 has no body.
        Message message = new Message(505);
        sendPacket(message);
    }

    public static void requestHeartBeatConfig() {
        Gdx.app.log("NetworkService", "getHeartBeatConfiguration");
        // The heartbeat configuration is fetched as user info type 23, not by a separate command.
        requestUserInfo(23);
    }

    public static void turnLuckyCircle(int circleId) {
        // The captcha token and the typed answer are read from the LuckyCircleDialog singleton's
        // ticket panel, so that panel must hold a loaded captcha and text field when this is
        // called.
        NewCircleTurnRequest request = new NewCircleTurnRequest();
        request.circleId = circleId;
        request.token = LuckyCircleDialog.getInstance().ticketPanel.captchaId;
        request.captchaChar = LuckyCircleDialog.getInstance().ticketPanel.textField.getText();
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.TURNING_LUCKY_CIRCLE, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestLuckyCircleInfo(int circleId, int screenType) {
        // Only the circle id and the screen type are sent; there is no captcha here, unlike
        // turnLuckyCircle.
        NewCircleInfoRequest request = new NewCircleInfoRequest();
        request.circleId = circleId;
        request.screenType = screenType;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_LUCKY_CIRCLE_INFO, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestVerifyPhone(String phoneNumber) {
        Gdx.app.log("NetworkService", "requestVerifyPhone value = " + phoneNumber);
        // Phone and email verification share command 511. The leading int is 1 for a phone and 0
        // for an email, and the value follows as UTF.
        Message msg = new Message(511);
        msg.writeInt(1);
        msg.writeUTF(phoneNumber);
        sendPacket(msg);
    }

    public static void requestVerifyEmail(String email) {
        Gdx.app.log("NetworkService", "requestVerifyEmail value = " + email);
        Message msg = new Message(511);
        msg.writeInt(0);
        msg.writeUTF(email);
        sendPacket(msg);
    }

    public static void requestLobbyList(byte gameId, int moneyType) {
        // The game id and money type go on the GET_LOBBY_LIST command.
        RequestLobbyList requestLobbyList = new RequestLobbyList();
        requestLobbyList.gameId = gameId;
        requestLobbyList.moneyType = moneyType;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_LOBBY_LIST, requestLobbyList);
        sendJsonString(jsonMessage.serialize());
    }

    public static void doPlayNow(int moneyType, int money) {
        // doPlayNow, requestBoardFromLobby, joinWaitingRoom and leaveWaitingRoom all send a
        // DoPlayNow payload with money type and money; only the JSON command differs.
        DoPlayNow playNow = new DoPlayNow();
        playNow.moneyType = moneyType;
        playNow.money = money;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.DO_PLAY_NOW, playNow);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestBoardFromLobby(int moneyType, int money) {
        DoPlayNow request = new DoPlayNow();
        request.moneyType = moneyType;
        request.money = money;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_BOARD_FROM_LOBBYID, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void sendGlobalChat(byte gameId, int userId, String message) {
        // The game id, user id and text are sent on SEND_GLOBAL_CHAT.
        LobbyChatMessage chatMessage = new LobbyChatMessage();
        chatMessage.gameId = gameId;
        chatMessage.userId = userId;
        chatMessage.message = message;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.SEND_GLOBAL_CHAT, chatMessage);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestGlobalChatList() {
        // GET_GLOBAL_CHAT_LIST with no payload.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_GLOBAL_CHAT_LIST);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestCaptcha() {
        new CaptchaInfo();
        // The data is passed as null, so GET_CAPTCHA goes out with no id. getCaptcha below sends
        // the same command with an id.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_CAPTCHA, null);
        sendJsonString(jsonMessage.serialize());
    }

    public static void getCaptcha(String id) {
        CaptchaInfo captchaInfo = new CaptchaInfo();
        captchaInfo.id = id;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_CAPTCHA, captchaInfo);
        sendJsonString(jsonMessage.serialize());
    }

    public static void checkCaptcha(String id, String answer) {
        // The captcha id and the user's answer are sent together for checking.
        CaptchaAnswer captchaAnswer = new CaptchaAnswer();
        captchaAnswer.id = id;
        captchaAnswer.answer = answer;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.CHECK_CAPTCHA, captchaAnswer);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestTaiXiuUserInfo(String userName) {
        TaiXiuInfoRequest request = new TaiXiuInfoRequest();
        request.userName = userName;
        // A currencyKind of 2 picks the ruby variant of each Tai Xiu command; any other value,
        // such as 1, picks the plain one. The same rule applies to every Tai Xiu request below.
        JsonMessage jsonMessage = new JsonMessage(GameController.currencyKind == 2 ? IWINCommand.TAIXIU_GET_USER_INFO_RUBY : IWINCommand.TAIXIU_GET_USER_INFO, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void placeTaiXiuBet(String username, long betWin, byte betChoice) {
        TaiXiuBetRequest request = new TaiXiuBetRequest();
        request.username = username;
        // The bet amount is a long, unlike most other amounts in this class, which are ints.
        request.betWin = betWin;
        request.betChoice = betChoice;
        JsonMessage jsonMessage = new JsonMessage(GameController.currencyKind == 2 ? IWINCommand.TAIXIU_BET_RUBY : IWINCommand.TAIXIU_BET, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestTaiXiuTopUsers() {
        // No payload; only the command depends on currencyKind.
        JsonMessage jsonMessage = new JsonMessage(
                GameController.currencyKind == 2 ? IWINCommand.TAIXIU_GET_TOP_USERS_RUBY : IWINCommand.TAIXIU_GET_TOP_USERS
        );
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestTaiXiuUserHistory() {
        JsonMessage jsonMessage = new JsonMessage(
                GameController.currencyKind == 2 ? IWINCommand.TAIXIU_GET_USER_HISTORY_RUBY : IWINCommand.TAIXIU_GET_USER_HISTORY
        );
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestTaiXiuHistory() {
        JsonMessage jsonMessage = new JsonMessage(
                GameController.currencyKind == 2 ? IWINCommand.TAIXIU_GET_HISTORY_RUBY : IWINCommand.TAIXIU_GET_HISTORY
        );
        sendJsonString(jsonMessage.serialize());
    }

    public static void requestTaiXiuMatchHistory(int matchId) {
        TaiXiuMatchRequest request = new TaiXiuMatchRequest();
        // The match id is the only field in the request.
        request.matchId = matchId;
        JsonMessage jsonMessage = new JsonMessage(GameController.currencyKind == 2 ? IWINCommand.TAIXIU_GET_MATCH_HISTORY_RUBY : IWINCommand.TAIXIU_GET_MATCH_HISTORY, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void sendSecureData(Byte dataType, String data) {
        // The type comes in as a boxed Byte, so a null value throws on byteValue before anything
        // is sent.
        Message message = new Message(520);
        message.writeByte(dataType.byteValue());
        message.writeUTF(data);
        sendPacket(message);
    }

    public static void requestDataSync() {
        // Command 513 has no body; restoreSession sends it on every restore.
        sendPacket(new Message(513));
    }

    public static void sendConfirmSmsCode(String code) {
        Gdx.app.log("NetworkService", "sendConfirmSMSCode");
        Message message = new Message(515);
        // The SMS code is the only field, written as UTF.
        message.writeUTF(code);
        sendPacket(message);
    }

    public static void sendTrackingId(String loginUrl, String supportUrl) {
        Gdx.app.log("NetworkService", "sendTrackingIdToServer tracking_id = " + loginUrl + ", device_id = " + supportUrl);
        Message message = new Message(525);
        // loginUrl first and supportUrl second, matching the check in restoreSession.
        message.writeUTF(loginUrl);
        message.writeUTF(supportUrl);
        sendPacket(message);
    }

    public static void requestTransferInfo() {
        Gdx.app.log("NetworkService", "getInfoTransferMoney");
        // Command 526 has no body.
        Message message = new Message(526);
        sendPacket(message);
    }

    public static void requestTransactionHistory(int historyType, int page) {
        Gdx.app.log("NetworkService", "sendGetTransactionHistory type = " + historyType + " , page = " + page);
        // The type and page are set on the request, which is attached with setData before
        // serializing.
        TransactionHistoryRequest request = new TransactionHistoryRequest();
        request.type = historyType;
        request.page = page;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.GET_TRANSACTION_HISTORY);
        jsonMessage.setData(request);
        sendJsonString(jsonMessage.serialize());
    }

    /**
     * Returns the lowercase hex SHA-1 of the UTF-8 bytes of input, always 40 characters because
     * SHA-1 yields 20 bytes.
     */
    public static String sha1Hex(String input) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
        messageDigest.reset();
        messageDigest.update(input.getBytes("UTF-8"));
        byte[] hashBytes = messageDigest.digest();
        String hexString = "";
        for (int i = 0; i < hashBytes.length; ++i) {
            // Adding 256 forces a three-digit hex form, and substring(1) keeps the zero-padded low
            // two digits. For example, byte 0x0A becomes 266, which is "10a", giving "0a". Byte -1
            // masks to 255, becomes 511, which is "1ff", giving "ff".
            hexString += Integer.toString((hashBytes[i] & 0xFF) + 256, 16).substring(1);
        }
        return hexString;
    }

    public static void sendActiveOtp(int otpType) {
        Gdx.app.log("NetworkService", "sendActiveOTP , typeActive = " + otpType);
        // Activation and deactivation (1015) carry only the OTP type as an int.
        Message msg = new Message(1014);
        msg.writeInt(otpType);
        sendPacket(msg);
    }

    public static void sendDeactiveOtp(int otpType) {
        Gdx.app.log("NetworkService", "sendDeactiveOTP , typeActive = " + otpType);
        Message msg = new Message(1015);
        msg.writeInt(otpType);
        sendPacket(msg);
    }

    public static void sendAuthorizeOtp(String otpCode, int otpType, int purpose) {
        Gdx.app.log("NetworkService", "sendAuthorizeOTP , type = " + otpType + " , purpose = " + purpose);
        // The code, type and purpose are set on the AuthorizeOTP payload, which goes on the
        // AUTHORIZE_OTP JSON command.
        AuthorizeOTP authorizeOTP = new AuthorizeOTP();
        authorizeOTP.setCode(otpCode);
        authorizeOTP.setType(otpType);
        authorizeOTP.setPurpose(purpose);
        JsonMessage message = new JsonMessage(IWINCommand.AUTHORIZE_OTP);
        message.setData(authorizeOTP);
        sendJsonString(message.serialize());
    }

    public static void sendAuthorizeOtpWithFlag(String otpCode, int otpType, int purpose, boolean trustDevice) {
        Gdx.app.log("NetworkService", "sendAuthorizeOTP , type = " + otpType + " , purpose = " + purpose);
        AuthorizeOTP authorizeOTP = new AuthorizeOTP();
        authorizeOTP.setCode(otpCode);
        authorizeOTP.setType(otpType);
        authorizeOTP.setPurpose(purpose);
        // With trustDevice false, setTrustDevice is never called, so the field keeps
        // AuthorizeOTP's default, and the call is then the same as sendAuthorizeOtp.
        if (trustDevice) {
            authorizeOTP.setTrustDevice(1);
        }
        JsonMessage message = new JsonMessage(IWINCommand.AUTHORIZE_OTP);
        message.setData(authorizeOTP);
        sendJsonString(message.serialize());
    }

    public static void requestOtpStatus() {
        Gdx.app.log("NetworkService", "requestOTPStatus");
        // Command 1017 has no body.
        Message msg = new Message(1017);
        sendPacket(msg);
    }

    public static void requestChangeOtpLoginType(int loginType) {
        Gdx.app.log("NetworkService", "requestChangeOTPLoginType , typeOTP = " + loginType);
        // Commands 1016, 1018 and 1019 each carry one int and nothing else.
        Message msg = new Message(1016);
        msg.writeInt(loginType);
        sendPacket(msg);
    }

    public static void setSecurityMethod(int newType) {
        Gdx.app.log("NetworkService", "sendChangeDefaultOTP , typeOTP = " + newType);
        Message msg = new Message(1018);
        msg.writeInt(newType);
        sendPacket(msg);
    }

    public static void requestResendOtp(int resendType) {
        Gdx.app.log("NetworkService", "requestResendOTP , typeOTP = " + resendType);
        Message msg = new Message(1019);
        msg.writeInt(resendType);
        sendPacket(msg);
    }

    public static void joinWaitingRoom(int moneyType, int money) {
        DoPlayNow request = new DoPlayNow();
        request.moneyType = moneyType;
        request.money = money;
        // Sends the DoPlayNow payload on the JOIN_WAITING_ROOM command.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.JOIN_WAITING_ROOM, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void leaveWaitingRoom(int moneyType, int money) {
        DoPlayNow request = new DoPlayNow();
        request.moneyType = moneyType;
        request.money = money;
        // Same payload as joinWaitingRoom, sent on the LEAVE_WAITING_ROOM command.
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.LEAVE_WAITING_ROOM, request);
        sendJsonString(jsonMessage.serialize());
    }

    public static void confirmJoinWaitingRoom(int money, int moneyType, int confirm) {
        // The parameters are money, moneyType and confirm, which is not the order of the other
        // waiting-room methods. The fields are set by name, so the JSON does not depend on that
        // order.
        sendConfirmJoinRoom request = new sendConfirmJoinRoom();
        request.confirm = confirm;
        request.moneyType = moneyType;
        request.money = money;
        JsonMessage jsonMessage = new JsonMessage(IWINCommand.CONFIRM_JOIN_WAITING_ROOM, request);
        sendJsonString(jsonMessage.serialize());
    }
}
