/*
 * Turns each decoded server message into a change on the client. Most methods close the wait
 * dialog, then read the shown screen afresh through shown(). If that screen is of the kind that
 * displays the data, they pass the data to it; otherwise they fall back to a message box, a log
 * line or nothing. Longer-lived results go into static fields of GameController, NetworkService,
 * GameScreen, NewFriendScreen and CodeLabel, where other screens read them later. Three static
 * fields here carry state from a request to its answer: pendingCallback is used once by
 * onSetGameType, and dialogState and dialog track the set-password dialog. Many entry points only
 * forward to a sibling (onPaymentUpdated to onReceivedPayment, onRankItems to onRankList), so a
 * change to the target method changes every one of them.
 */
package vn.quaratra.network;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.activeOTP.RequireAuthenOTP;
import iwin.vn.json.message.activeOTP.ResponseAuthorizeOTP;
import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.captcha.CaptchaResult;
import iwin.vn.json.message.cashoutruby.CancelResult;
import iwin.vn.json.message.cashoutruby.PaymentHistoryList;
import iwin.vn.json.message.cashoutruby.PaymentResult;
import iwin.vn.json.message.cashoutruby.RubyToVNDInfo;
import iwin.vn.json.message.friend.FacebookRequest;
import iwin.vn.json.message.friend.Friend;
import iwin.vn.json.message.friend.FriendContact;
import iwin.vn.json.message.game.BoardOwner;
import iwin.vn.json.message.game.GameEventList;
import iwin.vn.json.message.game.GameList;
import iwin.vn.json.message.lobby.ChatLobbyList;
import iwin.vn.json.message.lobby.DoPlayNow;
import iwin.vn.json.message.lobby.LobbyList;
import iwin.vn.json.message.login.Guest;
import iwin.vn.json.message.login.InvalidLoginToken;
import iwin.vn.json.message.login.LoginWithTokenSuccess;
import iwin.vn.json.message.login.MustRegisterWithToken;
import iwin.vn.json.message.nohu.NoHuUnsupportedList;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.phomsolo.ResponseJoinWaitingRoom;
import iwin.vn.json.message.smartphone.ErrorInfo;
import iwin.vn.json.message.smartphone.RequestFeature;
import iwin.vn.json.message.taixiu.TaiXiuUnsupportedList;
import iwin.vn.json.message.transactionhistory.TransactionHistory;

import java.util.List;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.AppLog;
import vn.me.util.Utils;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.GiftLayer;
import vn.quaratra.database.DatabaseService;
import vn.quaratra.models.CodeLabel;
import vn.quaratra.models.FriendStats;
import vn.quaratra.models.Label2;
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
import vn.quaratra.screens.ChatScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.NewFriendScreen;
import vn.quaratra.screens.ProfileScreen;
import vn.quaratra.screens.RegisterScreen;
import vn.quaratra.screens.account.MainScreen;
import vn.quaratra.screens.changegift.CardExchangeScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.friend.FriendSearchScreen;
import vn.quaratra.screens.leaderboard.LeaderboardScreen2;
import vn.quaratra.screens.pickroom.PickRoomLobbyScreen;
import vn.quaratra.screens.pickroom2.PickRoomScreen;
import vn.quaratra.screens.topup.ShopScreen;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.LinkService;

/**
 * What the client does with the server's messages: GlobalMessageHandler (binary commands) and
 * MessageHandler (JSON commands) read them and call one method here each. Every method hands the
 * data to the screen that shows it (the shown screen when it is of the kind that shows that data),
 * keeps it in GameController where other parts read it, or tells the user.
 */
public class GlobalLogicHandler {
    /**
     * Log tag used by every AppLog call in this class.
     */
    private static final String TAG = "GlobalLogicHandler";

    /** Runs once the server answers setGameType (command 61); set by NetworkService.setGameType. */
    public static ActionCallback pendingCallback;
    /** 1 while the set-password dialog is open, 2 while its answer is on the way, else 0. */
    public static int dialogState;
    /** The set-password dialog (PasswordChangeAction shows it again on a mismatch). */
    public static CloseableDialog dialog;

    /**
     * Returns whatever the game shows when it is called, so each instanceof check followed by a
     * cast reads it twice. A null current screen fails every instanceof test, so the handler takes
     * its else branch or does nothing.
     */
    private static AbstractScreen<IWinGame> shown() {
        return GameController.game.getCurrentScreen();
    }

    /** The server asks for a (new) password: old answer, new password, the new one again. */
    public static void showPasswordDialog() {
        // Goes to 1 each time the dialog is shown, even if an earlier one is still open. The
        // dialog field below then holds only the newest dialog.
        dialogState = 1;
        // The returned dialog replaces any earlier one in the static field. The input type makes
        // the fields password fields.
        dialog = DialogUtil.showInputDialogWithExtra(new PasswordChangeAction(), MessageText.getText(326),
                MessageText.getText(372), MessageText.getText(371), MessageText.getText(284), "",
                FilteredTextField.InputType.password);
    }

    /** The transfer form (opened, it asked for them) gets the rates and limits the server sent (command 526). */
    public static void onShowNotice(int period, int totalPeriod, int win, int draw, int total, int bought) {
        // Static, like showPasswordDialog, so callers need no handler instance. The six values go
        // to DialogUtil unchanged and in the same order.
        DialogUtil.updateProgress(period, totalPeriod, win, draw, total, bought);
    }

    // ---- connection and login ----

    public void onServerConnected() {
        // Closes any wait dialog before the follow-up runs, so the follow-up can open its own.
        DialogUtil.hideWaitDialog();
        // Whoever connected (login, register, change of server) left what to do next here.
        ActionCallback next = NetworkService.connectionListener;
        NetworkService.connectionListener = null;
        if (next != null) {
            // Called with null, because the connect event carries no data for the listener.
            next.actionPerformed(null);
        }
    }

    /**
     * The server closed the connection after a logout (NetworkService.setGameListener asked for it;
     * the game listener has run): the local login state is dropped.
     */
    public void onConnectionClosed() {
        // Closes the wait dialog first, then GameController drops the user's login state.
        DialogUtil.hideWaitDialog();
        GameController.onLogOut();
    }

    public void onServerInfo(String curVersion, String latestVersion) {
        // Both versions are logged even when no notice follows.
        AppLog.info(TAG, "server version " + curVersion + ", latest client " + latestVersion);
        // Only a non-empty latest version that differs from the running one shows text 818. For
        // example, current "A" and latest "B" show the notice, while equal strings or an empty
        // latest version show nothing.
        if (!Utils.isEmpty(latestVersion) && !latestVersion.equals(curVersion)) {
            DialogUtil.showMessage(MessageText.getText(818));
        }
    }

    public void onLoginSuccess() {
        DialogUtil.hideWaitDialog();
        // The server accepted the login, so it is no longer pending.
        GameController.hasPendingLogin = false;
        // the social and guest logins set their type before this; a name and password login is iwin
        if (GameController.getLoginType() == null) {
            GameController.setLoginType(LoginType.iwin);
        }
        // GameController's own login steps run before the screen stack is cleared and the next
        // screen opens.
        GameController.onLoginSucceed();
        // The back stack is emptied so the login screens cannot be returned to. Then screen id 1
        // slides in from the right with the byte argument -1.
        GameController.game.clearScreenStack();
        GameController.screens.openScreen(1, SlideDirection.fromRight, (byte) -1);
    }

    public void onLoginAsGuestSuccess(Guest guest) {
        // Set before onLoginSuccess runs, so that method's null check keeps guest and does not
        // fall back to iwin.
        GameController.setLoginType(LoginType.guest);
        // Each field is copied only when present. A partial guest answer leaves the user's other
        // values as they were, and a null guest still completes the login.
        if (guest != null) {
            if (guest.userid != null) {
                // The user id is stored as seat. onPlayerInfo and onChatMessage later compare it
                // with incoming ids to tell the user's own data apart.
                GameController.currentUser.seat = guest.userid.intValue();
            }
            if (guest.username != null) {
                GameController.currentUser.setName(guest.username);
            }
            if (guest.money != null) {
                GameController.currentUser.setMoney(guest.money.longValue());
            }
        }
        onLoginSuccess();
    }

    public void onLoginWithTokenSuccess(LoginWithTokenSuccess result) {
        // Only logs the token login's type. Unlike onLoginSuccess, it neither clears
        // hasPendingLogin nor changes screen.
        DialogUtil.hideWaitDialog();
        AppLog.info(TAG, "login with token: " + (result == null ? null : result.type));
    }

    public void onInvalidLoginToken(InvalidLoginToken result) {
        DialogUtil.hideWaitDialog();
        // The pending login ends and the stored login details are wiped before screen id 14 opens.
        GameController.hasPendingLogin = false;
        GameController.game.getUserSettings().clearLoginInfo();
        if (result != null && !Utils.isEmpty(result.message)) {
            DialogUtil.showMessage(result.message);
        }
        // Screen id 14 is also the one onRequestFeature offers, the login screen according to that
        // method's Javadoc.
        GameController.screens.openScreen(14, SlideDirection.fromRight, (byte) -1);
    }

    public void onMustRegister(MustRegisterWithToken result) {
        DialogUtil.hideWaitDialog();
        GameController.hasPendingLogin = false;
        // With a message, the Google login starts only after the user dismisses it. Without one,
        // it starts at once with null. Both paths give GoogleLoginAction the same result.
        if (result != null && !Utils.isEmpty(result.message)) {
            DialogUtil.showMessageAction(result.message, new GoogleLoginAction(this, result));
        } else {
            new GoogleLoginAction(this, result).actionPerformed(null);
        }
    }

    public void onSetClientOK(String message) {
        AppLog.info(TAG, "client info accepted " + message);
        // The device info is in: the SDK user's name and avatar can be shown now.
        if (vn.me.sdklib.SdklibService.isSupportLoginSdklib() && vn.me.sdklib.SdklibService.hasManager()) {
            // Both requests go out together. Their answers come back through FullNameHandler and
            // AvatarUrlHandler, which get this handler.
            vn.me.sdklib.SdklibService.getManager().getFullName(new FullNameHandler(this));
            vn.me.sdklib.SdklibService.getManager().getAvatarURL(new AvatarUrlHandler(this));
        }
    }

    public void onAccountCheck(boolean free, String message, Array<String> suggestions) {
        DialogUtil.hideWaitDialog();
        // On the register screen, every answer, free or taken, goes to its nick check together
        // with the suggestions. On any other screen only a taken name is reported, and the
        // suggestions are dropped.
        if (shown() instanceof RegisterScreen) {
            ((RegisterScreen) shown()).onCheckNick(free, message, suggestions);
        } else if (!free) {
            DialogUtil.showInfoDialog(message);
        }
    }

    public void onAccountResult(boolean success, String message) {
        DialogUtil.hideWaitDialog();
        // Success shows the fixed text 1151 and ignores the server's message. Failure shows the
        // server's message in an info dialog.
        if (success) {
            DialogUtil.showMessage(MessageText.getText(1151));
        } else {
            DialogUtil.showInfoDialog(message);
        }
    }

    public void onRegisterResult(boolean success, String text) {
        DialogUtil.hideWaitDialog();
        // 524: the answer to the register screen's registration
        if (shown() instanceof RegisterScreen) {
            ((RegisterScreen) shown()).onRegisterResponse(success, text);
        } else if (success) {
            // Off the register screen, success shows the text as a plain message and failure shows
            // it as an info dialog.
            DialogUtil.showMessage(text);
        } else {
            DialogUtil.showInfoDialog(text);
        }
    }

    public void onEmailCheckResult(boolean success, String text) {
        DialogUtil.hideWaitDialog();
        // 523: the answer to the register screen's email check
        if (shown() instanceof RegisterScreen) {
            ((RegisterScreen) shown()).onCheckEmail(success, text);
        } else if (success) {
            // Follows the same split as onRegisterResult: a plain message on success, an info
            // dialog on failure.
            DialogUtil.showMessage(text);
        } else {
            DialogUtil.showInfoDialog(text);
        }
    }

    /** The user's name changed (command 2306): the profile is asked for again, and its answer refreshes the screens. */
    public void onNameChanged() {
        // Only the request goes out here. The refresh happens when onPlayerInfo receives the
        // answer for the user's own seat and passes it to the main screen.
        NetworkService.requestProfile(GameController.currentUser.seat);
    }

    public void onUserReset(int userId) {
        // userId is not read; screen id 102 opens for any reset.
        GameController.screens.openScreen(102, SlideDirection.fromRight, (byte) -1);
    }

    public void onRequireOTP(RequireAuthenOTP request) {
        DialogUtil.hideWaitDialog();
        // a login waits on the OTP screen; switching two-step login on (purpose 2/3) asks in the OTP dialog
        if (request != null && request.getPurpose() != iwin.vn.json.message.activeOTP.PurposeOTP.LOGIN) {
            DialogUtil.showOtpDialog(request);
        } else {
            GameController.screens.showOtpScreen(SlideDirection.fromRight, request);
        }
    }

    public void onAuthorizeOTP(ResponseAuthorizeOTP result) {
        DialogUtil.hideWaitDialog();
        // A null answer only closes the wait dialog.
        if (result == null) {
            return;
        }
        // On a rejected code, the OTP dialog stays open and the description is shown on top of it.
        if (!result.getResult()) {
            DialogUtil.showInfoDialog(result.getDesc());
            return;
        }
        // the code was accepted: the OTP dialog that asked for it closes
        for (int i = AbstractScreen.dialogs.size - 1; i >= 0; i--) {
            if (AbstractScreen.dialogs.get(i) instanceof vn.quaratra.screens.dialog.OtpDialog) {
                DialogUtil.closeDialog(AbstractScreen.dialogs.get(i));
            }
        }
        // An empty description closes the dialogs without a message.
        if (!Utils.isEmpty(result.getDesc())) {
            DialogUtil.showMessage(result.getDesc());
        }
    }

    public void onReceivedJSONError(ErrorInfo error) {
        DialogUtil.hideWaitDialog();
        // The whole error is logged even when nothing is shown. A null error or an empty desc
        // leaves the user with only the closed wait dialog.
        AppLog.error(TAG, "server error " + error);
        if (error != null && !Utils.isEmpty(error.desc)) {
            DialogUtil.showInfoDialog(error.desc);
        }
    }

    // ---- server texts ----

    public void onNotification(String text) {
        // Goes to GameController's text display, not to a dialog like onServerMessage.
        GameController.showText(text);
    }

    public void onServerMessage(String text) {
        // Shown without closing the wait dialog. onPopupText shows the same kind of message after
        // closing it.
        DialogUtil.showMessage(text);
    }

    public void onServerAlert(String text) {
        DialogUtil.hideWaitDialog();
        // The title is text 223, which onOptions also uses for its buttons dialog.
        DialogUtil.showMessageWithTitle(MessageText.getText(223), text);
    }

    /**
     * Closes the wait dialog first, then shows the text as a plain message.
     */
    public void onPopupText(String text) {
        DialogUtil.hideWaitDialog();
        DialogUtil.showMessage(text);
    }

    public void onNotice(String text) {
        DialogUtil.showMessage(text);
    }

    public void onStatusMessage(byte type, String text) {
        DialogUtil.hideWaitDialog();
        // 72/17 (settings "Email"): the support mail (email, subject, body) goes to the mail app
        if (type == 17 && !Utils.isEmpty(text)) {
            GameController.sendEmailFromJson(text);
        } else if (!Utils.isEmpty(text)) {
            // Any other type with text is simply shown. Empty text shows nothing for any type,
            // including 17.
            DialogUtil.showMessage(text);
        }
    }

    public void onTimedNotice(long time, String text, int count) {
        // time and count are not read; only non-empty text is displayed.
        if (!Utils.isEmpty(text)) {
            GameController.showText(text);
        }
    }

    public void onOpenWapLink(String text, String url) {
        // The url opens only if the user confirms. No action is passed as the last argument.
        DialogUtil.showConfirm(text, new OpenUrlAction(this, url), null);
    }

    public void onServerEntry(int id, String text) {
        // The id goes to ScreenOpenAction with -1, in the same way onRequestFeature passes 14.
        // Nothing opens unless the user confirms.
        AppLog.info(TAG, "server entry " + id + ": " + text);
        DialogUtil.showConfirm(text, new ScreenOpenAction(this, id, (byte) -1), null);
    }

    /** A feature the user asked for needs a logged-in account: offer the login screen. */
    public void onRequestFeature(RequestFeature feature) {
        DialogUtil.hideWaitDialog();
        // Falls back to text 192 when there is no feature or it has no message.
        String text = feature == null || Utils.isEmpty(feature.message) ? MessageText.getText(192) : feature.message;
        DialogUtil.showConfirm(text, new ScreenOpenAction(this, 14, (byte) -1), null);
    }

    /** The server opens a feature (screen) for the user, asking first when it sends a message. */
    public void handleFeature(RequestFeature feature) {
        // A null feature is ignored and the wait dialog is left as it is.
        if (feature == null) {
            return;
        }
        // Without a message, the action runs at once with null. With one, it waits for the user to
        // confirm.
        if (Utils.isEmpty(feature.message)) {
            new FeatureRequestAction(this, feature).actionPerformed(null);
        } else {
            DialogUtil.showConfirm(feature.message, new FeatureRequestAction(this, feature), null);
        }
    }

    public void onRewardResult(boolean rewarded, String text) {
        DialogUtil.hideWaitDialog();
        // Only a reward leads on to ShowWinScreenAction once the message is dismissed. Otherwise
        // the text is shown alone.
        if (rewarded) {
            DialogUtil.showMessageAction(text, new ShowWinScreenAction(this));
        } else {
            DialogUtil.showMessage(text);
        }
    }

    public void onQuestion(int command, int id, String title, int value, String description) {
        // Only title and description are shown; command, id and value are not read.
        DialogUtil.showMessageWithTitle(title, description);
    }

    /** The answer to setSecurityMethod (command 1018): the type, whether it worked, a text. */
    public void onSecurityMethodResult(int type, boolean success, String text) {
        DialogUtil.hideWaitDialog();
        // The profile screen gets the type, the outcome and the text. Elsewhere only the text is
        // shown, whatever the outcome.
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).onSecurityMethodResult(type, success, text);
        } else {
            DialogUtil.showMessage(text);
        }
    }

    public void onPointsChanged(int points) {
        // The new points are stored in the user's rank field.
        GameController.currentUser.rank = points;
    }

    public void onLevel(byte level) {
        // The level byte is stored through setExp.
        GameController.currentUser.setExp(level);
    }

    // ---- SMS ----

    public void onSmsSyntax(byte count, String content, String phone, String confirm) {
        DialogUtil.hideWaitDialog();
        // Nothing is sent until the user confirms. The content and phone go to LoginErrorAction,
        // and count is not read.
        DialogUtil.showConfirm(confirm, new LoginErrorAction(this, content, phone), null);
    }

    public void onSendSms(String content, String phone, String confirm) {
        DialogUtil.hideWaitDialog();
        // Same shape as onSmsSyntax, but confirming runs LoginAction2.
        DialogUtil.showConfirm(confirm, new LoginAction2(this, content, phone), null);
    }

    public void onRegisterInfo(String userName, boolean bySms, String smsPrefix, String sendTo, String info) {
        DialogUtil.hideWaitDialog();
        if (bySms) {
            // The SMS body is the prefix, a space, then the user name. For example, prefix "P" and
            // name "bob" give "P bob", addressed to sendTo once the user confirms.
            DialogUtil.showConfirm(info, new RegisterAction(this, smsPrefix + " " + userName, sendTo), null);
        } else {
            DialogUtil.showMessage(info);
        }
    }

    // ---- games and lobbies ----

    public void onSetGameType(byte gameType, boolean changed) {
        DialogUtil.hideWaitDialog();
        // the server confirms the game the player entered; the screens and helpers read it from here
        GameController.setCurrentGameId(gameType);
        // Taken and cleared before it runs, so one answer fires the callback once, and the
        // callback may set a new pendingCallback itself. With no callback waiting, only the game
        // id is updated. changed is not read.
        ActionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.actionPerformed(Byte.valueOf(gameType));
        }
    }

    public void onGameTypes(Array<GameTypeInfo> types) {
        // The list is rebuilt, not merged, so ids missing from this answer disappear. Only each
        // type's id is kept; label, type, status and flag are not stored.
        GameController.gameTypes.clear();
        for (GameTypeInfo info : types) {
            GameController.gameTypes.add(Integer.valueOf(info.id));
        }
    }

    public void onGameList(GameList gameList) {
        // The list is stored and passed to addNewLobbyGames and addRubyGames before the main
        // screen hears of it, so that screen reads the updated state.
        GameController.setGameList(gameList);
        GameController.addNewLobbyGames(gameList);
        GameController.addRubyGames(gameList);
        // The main screen is updated whenever it exists, even while another screen is shown.
        if (GameController.screens.mainScreen != null) {
            GameController.screens.mainScreen.onReceivedGameList(gameList);
        }
    }

    public void onGameEvents(GameEventList events) {
        // Stored first. The main screen, if it exists, then refreshes its lobby info from the
        // stored list.
        GameController.setGameEventList(events);
        if (GameController.screens.mainScreen != null) {
            GameController.screens.mainScreen.refreshLobbyInfo();
        }
    }

    /** The login-confirmation (OTP) methods and their state (command 1017). */
    public void onSecurityMethods(Array<SecurityMethod> methods) {
        DialogUtil.hideWaitDialog();
        // Only the profile screen and the OTP login screen take the list. On any other screen it
        // is dropped once the wait dialog has closed.
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).setSecurityMethods(methods);
        } else if (shown() instanceof vn.quaratra.screens.LoginOtpScreen) {
            ((vn.quaratra.screens.LoginOtpScreen) shown()).showOtpOptions(methods);
        }
    }

    public void onSlots(byte type, Array<Slot> slots) {
        // No screen of this client shows the slot list; it is only logged.
        AppLog.info(TAG, "slots of type " + type + ": " + slots.size);
    }

    public void onLobbyList(LobbyList list) {
        DialogUtil.hideWaitDialog();
        // Checked in order: pickroom2's PickRoomScreen (the imported one), pickroom's
        // PickRoomScreen2, then the classic lobby. The portrait list opens only when none of these
        // is shown and the current game is the one-on-one type.
        if (shown() instanceof PickRoomScreen) {
            ((PickRoomScreen) shown()).setRoomList(list);
        } else if (shown() instanceof vn.quaratra.screens.pickroom.PickRoomScreen2) {
            ((vn.quaratra.screens.pickroom.PickRoomScreen2) shown()).onLobbyListReceived(list);
        } else if (shown() instanceof PickRoomLobbyScreen) {
            // the classic game's room list (its 40/5 request): one page of bets
            ((PickRoomLobbyScreen) shown()).updateLobbyList((byte) 0, list.list);
        } else if (GameController.getCurrentGameType() == vn.quaririx.iwin.GameId.GAMEID_PHOM_SOLO) {
            // the one-on-one game's bets: its (portrait) waiting-room list opens with them
            GameController.screens.showPortraitRoomList(SlideDirection.fromRight);
            // The portrait screen is opened before its list is set, so portraitScreen exists by
            // this point.
            GameController.screens.portraitScreen.setRoomList(list);
            // its game's assets, then the table messages flow (GameTypeActionTwo -> beginTransition)
            GameController.screens.portraitScreen.refresh();
        }
    }

    public void onChatLobbyList(ChatLobbyList list) {
        // Only the two lobby screens take chat lists. On any other screen the list is dropped.
        if (shown() instanceof PickRoomLobbyScreen) {
            ((PickRoomLobbyScreen) shown()).handleChatList(list);
        } else if (shown() instanceof vn.quaratra.screens.pickroom.PickRoomScreen2) {
            ((vn.quaratra.screens.pickroom.PickRoomScreen2) shown()).handleChatList(list);
        }
    }

    public void onBoardOwners(List<BoardOwner> owners, int win, int lose, int draw, int leave) {
        DialogUtil.hideWaitDialog();
        // This is pickroom2's PickRoomScreen2; pickroom's variant is handled in
        // onBoardOwnersWithRoom. toArray turns a null owners list into an empty one.
        if (shown() instanceof vn.quaratra.screens.pickroom2.PickRoomScreen2) {
            ((vn.quaratra.screens.pickroom2.PickRoomScreen2) shown()).onReceiveBoardList(toArray(owners), win, lose,
                    draw, leave);
        }
    }

    public void onBoardOwnersWithRoom(List<BoardOwner> owners, int win, int lose, int draw, int leave, int moneyType,
            int moneyBet) {
        DialogUtil.hideWaitDialog();
        // The currency type is stored even when no room screen is shown to take the list.
        GameController.currencyType = moneyType;
        // pickroom's screen gets the bet but not the leave count. Any other screen goes through
        // onBoardOwners, which takes no money values.
        if (shown() instanceof vn.quaratra.screens.pickroom.PickRoomScreen2) {
            ((vn.quaratra.screens.pickroom.PickRoomScreen2) shown()).onReceiveBoardList(toArray(owners), moneyBet, win,
                    lose, draw);
        } else {
            onBoardOwners(owners, win, lose, draw, leave);
        }
    }

    public void onJoinWaitingRoom(ResponseJoinWaitingRoom result) {
        DialogUtil.hideWaitDialog();
        // GameController decides what joining the waiting room does.
        GameController.onJoinWaitingRoom(result);
    }

    public void onWaitingRoomUpdate(ResponseJoinWaitingRoom result) {
        // Updates go only to the one-on-one game screen, and only if it exists, whatever screen is
        // shown.
        if (GameController.phomSoloScreen != null) {
            GameController.phomSoloScreen.onJoinWaitingRoom(result);
        }
    }

    public void onDoPlayNow(DoPlayNow result) {
        DialogUtil.hideWaitDialog();
        if (result != null) {
            // Only the money type is kept from a non-null answer.
            GameController.currencyType = result.moneyType;
        }
    }

    public void onSetTimer(int seconds) {
        // GameController.currentScreen is the game table screen, which need not be the shown one,
        // so the countdown is set even while another screen covers it.
        if (GameController.currentScreen != null) {
            GameController.currentScreen.setCountdown(seconds);
        }
    }

    public void onPartnerInvite(int partnerId, boolean canInvite, String sessionKey) {
        // Only logged; sessionKey is not read.
        AppLog.info(TAG, "partner " + partnerId + " invite " + canInvite);
    }

    public void onRubyConfig(boolean rubyEnabled, boolean cashOutEnabled, String text) {
        // The three values are not stored here; only the lobby info refreshes.
        if (GameController.screens.mainScreen != null) {
            GameController.screens.mainScreen.refreshLobbyInfo();
        }
    }

    public void onTaiXiuUnsupportedList(TaiXiuUnsupportedList list) {
        // Stored in GameController for the game screens to read.
        GameController.setTaiXiuUnsupported(list);
    }

    public void onNoHuUnsupportedList(NoHuUnsupportedList list) {
        GameController.setNoHuUnsupported(list);
    }

    public void onLinks(Array<LinkItem> links) {
        // The links go to the LinkService instance, which holds them for later use.
        LinkService.getInstance().setLinks(links);
    }

    // ---- players, friends, ranks ----

    public void onPlayerInfo(PlayerData data) {
        DialogUtil.hideWaitDialog();
        // The user's own data (userId equal to the seat set at login) refreshes the main screen
        // whether or not it is shown.
        if (data.userId == GameController.currentUser.seat && GameController.screens.mainScreen != null) {
            GameController.screens.mainScreen.setPlayerData(data);
        }
        // The profile screen is told whether the data is the user's own. The third argument is
        // always true here.
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).setProfile(data, data.userId == GameController.currentUser.seat, true);
        }
        // A leaderboard row's request creates the dialog only when no transition is pending and
        // the data belongs to another player. The next block then fills that dialog in this same
        // call.
        if (shown() instanceof LeaderboardScreen2 && GameController.game.transition == null
                && data.userId != GameController.currentUser.seat) {
            // a leaderboard row (RankItemListener) asks for the profile alone: its dialog opens with the answer
            GameController.game.transition = new vn.quaratra.screens.dialog.ProfileDialog(data.userId);
        }
        // The user's own data never fills the dialog, so a dialog waiting on another player stays
        // in place.
        if (GameController.game.transition instanceof vn.quaratra.screens.dialog.ProfileDialog
                && data.userId != GameController.currentUser.seat) {
            // the profile dialog ScreenManager.showUser made waits for this answer; it reads the
            // model's names (id, name, avatar count, fame, gold)
            data.id = data.userId;
            data.name = data.username;
            data.count = data.avatarId;
            data.createdTime = data.experience;
            data.updatedTime = data.money;
            vn.quaratra.screens.dialog.ProfileDialog dialog = (vn.quaratra.screens.dialog.ProfileDialog) GameController.game.transition;
            // The transition is cleared before setProfile, so one answer fills one dialog and a
            // later answer is not matched to it.
            GameController.game.transition = null;
            dialog.setProfile(data);
        }
    }

    /** 29 and 104/5: the player's friends, kept in GameController.playerList (the profile dialogs' and the chat screen's friends). */
    public void onFriendList(Array<PlayerModel> friends) {
        // The list object itself is kept, not a copy. It is then shown like the other player
        // lists.
        GameController.playerList = friends;
        showPlayers(friends);
    }

    private void showPlayers(Array<PlayerModel> friends) {
        // Order of preference: the friends screen, the chat screen, pickroom2's room screen, then
        // the table's info panel, but only while the table is the shown screen. Otherwise the list
        // is not shown.
        DialogUtil.hideWaitDialog();
        if (shown() instanceof NewFriendScreen) {
            ((NewFriendScreen) shown()).setServerFriends(friends);
        } else if (shown() instanceof ChatScreen) {
            ((ChatScreen) shown()).onEntriesLoaded(friends);
        } else if (shown() instanceof vn.quaratra.screens.pickroom2.PickRoomScreen2) {
            ((vn.quaratra.screens.pickroom2.PickRoomScreen2) shown()).onReceiveFriendList(friends);
        } else if (GameScreen.infoPanel != null && shown() == GameController.currentScreen) {
            GameScreen.infoPanel.setFriends(friends);
        }
    }

    public void onPlayerIds(Array<PlayerModel> players) {
        // Shown like friends but without replacing GameController.playerList.
        showPlayers(players);
    }

    public void onPlayerNames(Array<PlayerModel> players) {
        // Same path as onPlayerIds.
        showPlayers(players);
    }

    /**
     * Falls through in order: the leaderboard, then pickroom's PickRoomScreen only while its popup
     * exists, then the table's info panel. The page is not passed on that last path.
     */
    public void onStrongestList(byte page, Array<PlayerModel> players) {
        // 30 (a game's strongest players) and 31 (richest in Win) answer the leaderboard's pulls
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).onReceivedStrongestList(page, players);
        } else if (shown() instanceof vn.quaratra.screens.pickroom.PickRoomScreen
                && ((vn.quaratra.screens.pickroom.PickRoomScreen) shown()).popup != null) {
            // the room lobby's rank panel (LeaderboardLayer)
            ((vn.quaratra.screens.pickroom.PickRoomScreen) shown()).popup.receiveStrongestList(page, players);
        } else if (GameScreen.infoPanel != null && shown() == GameController.currentScreen) {
            GameScreen.infoPanel.setFriends(players);
        }
    }

    public void onRichestWinList(byte page, Array<PlayerModel> players) {
        // Richest-in-Win pages take exactly the strongest-list path.
        onStrongestList(page, players);
    }

    public void onFriendsRichestList(Array<PlayerModel> players) {
        // 104/16 and 104/20 answer the leaderboard's second tab (its friends)
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).setRichestItems(players);
        } else {
            // Off the leaderboard, friend lists reach onStrongestList as page 0.
            onStrongestList((byte) 0, players);
        }
    }

    public void onFriendsStrongestList(Array<PlayerModel> players) {
        // Strongest and richest friends share one handler.
        onFriendsRichestList(players);
    }

    public void onRichestRubyList(int page, Array<PlayerModel> players) {
        // Ruby pages reach only the leaderboard; the int page is narrowed to a byte for it.
        DialogUtil.hideWaitDialog();
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).onReceivedRichestList((byte) page, players);
        }
    }

    public void onPlayerList(Array<PlayerModel> players) {
        DialogUtil.hideWaitDialog();
        // On the leaderboard this list is treated as strongest page 0. Elsewhere it takes the
        // onStrongestList fallbacks.
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).onReceivedStrongestList((byte) 0, players);
        } else {
            onStrongestList((byte) 0, players);
        }
    }

    public void onPlayerScores(Array<PlayerModel> players) {
        DialogUtil.hideWaitDialog();
        // Scores reach only the leaderboard, as rank page 0.
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).onReceivedRankList(0, players);
        }
    }

    public void onTopPlayers(int id, byte page, Array<PlayerModel> players) {
        // id is not read; the page goes to the leaderboard's rank list.
        DialogUtil.hideWaitDialog();
        if (shown() instanceof LeaderboardScreen2) {
            ((LeaderboardScreen2) shown()).onReceivedRankList(page, players);
        }
    }

    public void onRankList(Array<RankItem> ranks, int first, int second, byte active) {
        DialogUtil.hideWaitDialog();
        // first, second and active are not passed on. Only the profile screen's rank list gets the
        // items.
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).onRankListLoaded(ranks);
        }
    }

    public void onGiftList(int first, int second, Array<RankItem> ranks) {
        // 101/15 answers the gift layer's tab (GiftLayer.setTabs, ItemTapListener): each gift's
        // id (its image and the id sent), name and price
        if (GameScreen.rewardDialog != null && GameScreen.rewardDialog.tabs2 != null) {
            // The gift fields are copied within each item before binding: avatarId from userId and
            // rank from level.
            for (RankItem gift : ranks) {
                gift.avatarId = gift.userId;
                gift.rank = gift.level;
            }
            GameScreen.rewardDialog.bindGifts(first, second, ranks);
            // Once the gift layer has the list, the rank-list path is skipped.
            return;
        }
        // With no gift layer, or one without tabs, the list goes to the profile screen's rank list
        // instead.
        onRankList(ranks, first, second, (byte) 0);
    }

    public void onRankItems(Array<RankItem> ranks) {
        // Forwarded with zeros for first and second and 0 for active.
        onRankList(ranks, 0, 0, (byte) 0);
    }

    public void onRankEntries(Array<RankItem> ranks) {
        // Same forwarding as onRankItems.
        onRankList(ranks, 0, 0, (byte) 0);
    }

    public void onFriendStats(int userId, Array<FriendStats> stats) {
        DialogUtil.hideWaitDialog();
        // Used only while the profile screen is shown; otherwise the stats are dropped, though the
        // wait dialog still closes.
        if (shown() instanceof ProfileScreen) {
            // each game's record (40/6) is a row of the achievements tab
            Array<vn.quaratra.models.PlayerProgress> records = new Array<>();
            for (FriendStats stat : stats) {
                vn.quaratra.models.PlayerProgress record = new vn.quaratra.models.PlayerProgress();
                record.gameId = stat.gameId;
                // Set through setLevel, while the other fields are written directly.
                record.setLevel(stat.level);
                record.title = stat.title;
                // The rank becomes the record's code as text, so rank 12 gives "12". score is not
                // copied.
                record.code = String.valueOf(stat.rank);
                record.winCount = stat.win;
                record.loseCount = stat.lose;
                record.drawCount = stat.draw;
                record.leaveCount = stat.leave;
                records.add(record);
            }
            ((ProfileScreen) shown()).setAchievements(userId, records);
        }
    }

    public void onEloInfo(byte type, String[] values, int id) {
        // The values are joined with " / ", so {"a","b"} shows "a / b". type and id are not read.
        DialogUtil.showMessage(String.join(" / ", values));
    }

    public void onEloRanking(int[] ids, int[] values, byte type) {
        // Only the number of ids is logged; the values and the type are not kept.
        AppLog.info(TAG, "elo ranking of " + ids.length + " players");
    }

    public void onEloResult(int gold, byte federation, int lost, String name, int fairPlay) {
        // Shows "name: gold"; federation, lost and fairPlay are not read.
        DialogUtil.showMessage(name + ": " + gold);
    }

    /** 101/7: gift giftId went from player fromId to the players ids; their seats show the gift. */
    public void onGiftSent(int giftId, Array<Integer> ids, int fromId) {
        AppLog.info(TAG, "gift " + giftId + " from " + fromId + " to " + ids);
        // The gift is shown on the game table screen even when another screen is shown. Without a
        // table, only the log line is written.
        GameScreen table = GameController.currentScreen;
        if (table == null) {
            return;
        }
        for (Integer to : ids) {
            // Recipients not found at the table are skipped without a chat line.
            PlayerModel player = table.getPlayerById(to);
            if (player != null) {
                // The gift id is stored in the player's tableId, and the seat, if there is one, is
                // given the same player again.
                player.tableId = giftId;
                if (table.getSeatByPlayerId(to) != null) {
                    table.getSeatByPlayerId(to).setPlayer(player);
                }
                // One system chat line per recipient: the player's name followed by text 402.
                table.sendSystemChat(player.name + " " + MessageText.getText(402));
            }
        }
    }

    /** 101/14: the kinds of gift, the tabs of the tables' gift layer. */
    public void onGiftKinds(Array<RoomInfo> kinds) {
        AppLog.info(TAG, "gift kinds: " + kinds.size);
        // Each entry becomes a tab: id kept, name as text, count as value.
        Array<Label2> tabs = new Array<>();
        for (RoomInfo kind : kinds) {
            Label2 tab = new Label2();
            tab.id = kind.id;
            tab.text = kind.name;
            tab.value = kind.count;
            tabs.add(tab);
        }
        // The gift layer is created on first use and shared through GameScreen.rewardDialog.
        if (GameScreen.rewardDialog == null) {
            GameScreen.rewardDialog = new GiftLayer();
        }
        // Tabs are set only once. A later answer, or an empty one, does not replace them.
        if (GameScreen.rewardDialog.tabs2 == null && tabs.size > 0) {
            GameScreen.rewardDialog.setTabs(tabs);
        }
    }

    @SuppressWarnings("unchecked")
    public void onProvinceList(Array provinces) {
        // The shared province list is emptied and refilled in place, so code holding
        // CodeLabel.entries sees the new items. The unchecked cast expects every element to be a
        // CodeLabel.
        CodeLabel.entries.clear();
        CodeLabel.entries.addAll((Array<CodeLabel>) provinces);
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).onCityListLoaded();
        }
    }

    public void onRequestAccepted(String text) {
        DialogUtil.hideWaitDialog();
        // Empty text falls back to text 29.
        DialogUtil.showMessage(Utils.isEmpty(text) ? MessageText.getText(29) : text);
    }

    public void onStatusCode(byte status) {
        // Only logged.
        AppLog.info(TAG, "status " + status);
    }

    public void onOptions(Array<Byte> ids, Array<String> labels) {
        // The labels are copied into a plain array for the dialog. The ids are not passed to the
        // dialog.
        String[] buttons = new String[labels.size];
        for (int i = 0; i < labels.size; i++) {
            buttons[i] = labels.get(i);
        }
        DialogUtil.showButtonsDialog(MessageText.getText(223), buttons);
    }

    // ---- chat and messages ----

    public void onChatMessage(SimpleCallback message) {
        // 1701: kept in the local history beside the lines sent (ChatScreen.sendMessage), unread
        DatabaseService.getInstance().addChatMessage(message, GameController.currentUser.seat, null);
        // The message is stored before this check, whether or not the chat is open. Off the chat
        // screen it is also queued in NewFriendScreen.invitations and shown as "name: text".
        if (shown() instanceof ChatScreen) {
            ((ChatScreen) shown()).onMessage(message);
        } else {
            NewFriendScreen.invitations.add(message);
            GameController.showText(message.fromName + ": " + message.message);
        }
    }

    public void onMessageList(Array<SimpleCallback> messages) {
        // Each sender's earlier request is removed before the new one is added, so one pending
        // request per sender remains and a repeated list adds no duplicates.
        for (SimpleCallback message : messages) {
            // 104/4 lists the pending friend requests: the friends screen shows them above the friends
            NewFriendScreen.removeFriendRequest(message.fromId);
            NewFriendScreen.friendRequests.add(message);
            // The friend screen, when it exists, is told of each request, even while it is not
            // shown.
            if (GameController.screens.friendScreen != null) {
                GameController.screens.friendScreen.addInvitation(message);
            }
        }
    }

    // ---- friends by network, contacts and requests ----

    public void onFriendListReceived(List<Friend> friends, int pages) {
        DialogUtil.hideWaitDialog();
        // The request flag is cleared whatever screen is shown; the friends reach only the search
        // screen.
        NetworkService.facebookRequested = false;
        if (shown() instanceof FriendSearchScreen) {
            ((FriendSearchScreen) shown()).addFacebookFriends(friends);
        }
    }

    public void onFriendSuggestions(List<Friend> friends, int pages) {
        DialogUtil.hideWaitDialog();
        // As with the Facebook list, the flag clears before the shown screen is checked.
        NetworkService.locationRequested = false;
        if (shown() instanceof FriendSearchScreen) {
            // the players near the phone's position go to the nearby tab
            Array<vn.quaratra.models.FacebookFriendItem> items = new Array<vn.quaratra.models.FacebookFriendItem>();
            // A null list gives an empty nearby tab instead of an error.
            for (int i = 0; friends != null && i < friends.size(); i++) {
                vn.quaratra.models.FacebookFriendItem item = new vn.quaratra.models.FacebookFriendItem();
                item.setFriend(friends.get(i));
                items.add(item);
            }
            ((FriendSearchScreen) shown()).showNearby(items, pages);
        }
    }

    public void onContactList(List<FriendContact> contacts) {
        DialogUtil.hideWaitDialog();
        // The flag clears whatever screen is shown; the contacts reach only the search screen.
        NetworkService.contactsRequested = false;
        if (shown() instanceof FriendSearchScreen) {
            ((FriendSearchScreen) shown()).showContacts(contacts);
        }
    }

    public void onFacebookRequests(List<FacebookRequest> requests, String description) {
        DialogUtil.hideWaitDialog();
        // The activities screen gets the requests whenever it exists, shown or not.
        if (GameController.screens.activitiesScreen != null) {
            GameController.screens.activitiesScreen.showFacebookRequests(requests, description);
        }
    }

    public void onFacebookRequestsUpdated(List<FacebookRequest> requests) {
        DialogUtil.hideWaitDialog();
        // Only the gift screen takes the updated requests.
        if (shown() instanceof vn.quaratra.screens.GiftScreen) {
            ((vn.quaratra.screens.GiftScreen) shown()).onGiftsOpened(requests);
        }
    }

    // ---- captcha, payment, cash-out ----

    public void onCaptchaInfo(CaptchaInfo info) {
        // Unlike onCaptchaResult, the wait dialog is not closed here. The captcha goes to
        // whichever of the three screens is shown.
        if (shown() instanceof RegisterScreen) {
            ((RegisterScreen) shown()).onCaptchaInfo(info);
        } else if (shown() instanceof ShopScreen) {
            ((ShopScreen) shown()).setCaptchaInfo(info);
        } else if (shown() instanceof CardExchangeScreen) {
            ((CardExchangeScreen) shown()).onCaptchaReceived(info);
        }
    }

    public void onCaptchaResult(CaptchaResult result) {
        DialogUtil.hideWaitDialog();
        if (shown() instanceof RegisterScreen) {
            ((RegisterScreen) shown()).onCaptchaResult(result);
        } else if (shown() instanceof ShopScreen) {
            ((ShopScreen) shown()).setCaptchaResult(result);
        } else if (shown() instanceof CardExchangeScreen) {
            ((CardExchangeScreen) shown()).onCaptchaResult(result);
        }
    }

    public void onReceivedPayment(Payment payment) {
        DialogUtil.hideWaitDialog();
        // The shop screen loads the payment, and the main screen keeps it as pending. Any other
        // screen ignores it.
        if (shown() instanceof ShopScreen) {
            ((ShopScreen) shown()).onPaymentLoaded(payment);
        } else if (shown() instanceof MainScreen) {
            ((MainScreen) shown()).setPendingPayment(payment);
        }
    }

    public void onPaymentReceivedAck(Payment payment) {
        // Acknowledgements are handled like any received payment.
        onReceivedPayment(payment);
    }

    public void onPaymentUpdated(Payment payment) {
        // Updates are handled like any received payment.
        onReceivedPayment(payment);
    }

    public void onRubyToVNDInfo(RubyToVNDInfo info) {
        DialogUtil.hideWaitDialog();
        // The rates reach only the card exchange screen.
        if (shown() instanceof CardExchangeScreen) {
            ((CardExchangeScreen) shown()).onRatesLoaded(info);
        }
    }

    public void onPaymentResult(PaymentResult result) {
        DialogUtil.hideWaitDialog();
        // Only a non-empty message is shown.
        if (result != null && !Utils.isEmpty(result.message)) {
            DialogUtil.showMessage(result.message);
        }
    }

    public void onCancelResult(CancelResult result) {
        DialogUtil.hideWaitDialog();
        // Handled like onPaymentResult.
        if (result != null && !Utils.isEmpty(result.message)) {
            DialogUtil.showMessage(result.message);
        }
    }

    public void onPaymentHistoryList(PaymentHistoryList history) {
        DialogUtil.hideWaitDialog();
        // The history reaches only the card exchange screen.
        if (shown() instanceof CardExchangeScreen) {
            ((CardExchangeScreen) shown()).onHistoryLoaded(history);
        }
    }

    public void onTransactionHistoryReceived(TransactionHistory history) {
        DialogUtil.hideWaitDialog();
        // The history reaches only the profile screen.
        if (shown() instanceof ProfileScreen) {
            ((ProfileScreen) shown()).setTransactionHistory(history);
        }
    }

    /**
     * Copies a java.util.List into a libGDX Array in order. A null list gives an empty Array, so
     * the screens always get a non-null array.
     */
    private static <T> Array<T> toArray(List<T> list) {
        Array<T> array = new Array<T>();
        if (list != null) {
            for (T item : list) {
                array.add(item);
            }
        }
        return array;
    }
}
