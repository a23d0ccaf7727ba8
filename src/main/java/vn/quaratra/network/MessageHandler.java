/*
 * Turns each raw JSON string from the server into a command and a typed payload, and routes it to
 * the code that handles that command. handleMessage is the single entry point: it logs the text,
 * wraps it in a JsonMessageWrapper, and switches on the command. Each case reads the payload class
 * it expects and passes it either to the GlobalLogicHandler given at construction or to a feature
 * singleton (quests, avatars, dice, tài xỉu, nổ hũ, lucky circle, tournament, cược châu). A few
 * cases also change shared static state on NetworkService and GameController: request flags, the
 * connection listener, the current server, and the current screen's actors.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.activeOTP.RequireAuthenOTP;
import iwin.vn.json.message.activeOTP.ResponseAuthorizeOTP;
import iwin.vn.json.message.avatar.AvatarCatList;
import iwin.vn.json.message.avatar.AvatarList;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.captcha.CaptchaInfo;
import iwin.vn.json.message.captcha.CaptchaResult;
import iwin.vn.json.message.cashoutruby.CancelResult;
import iwin.vn.json.message.cashoutruby.PaymentHistoryList;
import iwin.vn.json.message.cashoutruby.PaymentResult;
import iwin.vn.json.message.cashoutruby.RubyToVNDInfo;
import iwin.vn.json.message.client.ui.ServerControlDialogObject;
import iwin.vn.json.message.cuocchaua.BetMatch;
import iwin.vn.json.message.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.cuocchaua.LeagueList;
import iwin.vn.json.message.cuocchaua.MatchList;
import iwin.vn.json.message.cuocchaua.MyMatchList;
import iwin.vn.json.message.cuocchaua.TicketPrice;
import iwin.vn.json.message.dice.BetStars;
import iwin.vn.json.message.event.EventInfo;
import iwin.vn.json.message.event.EventItem;
import iwin.vn.json.message.event.UpgrageItem;
import iwin.vn.json.message.event.UserInfo;
import iwin.vn.json.message.event.UserReceiveEventItem;
import iwin.vn.json.message.friend.ResponseFacebookRequest;
import iwin.vn.json.message.friend.ResponseFriendFromContact;
import iwin.vn.json.message.friend.ResponseFriendFromFacebook;
import iwin.vn.json.message.friend.ResponseFriendFromLocation;
import iwin.vn.json.message.game.GameEventList;
import iwin.vn.json.message.game.GameList;
import iwin.vn.json.message.game.GetMinMaxBoard;
import iwin.vn.json.message.game.GetOnwerBoardListResponse;
import iwin.vn.json.message.lobby.ChatLobbyList;
import iwin.vn.json.message.lobby.DoPlayNow;
import iwin.vn.json.message.lobby.LobbyList;
import iwin.vn.json.message.login.Guest;
import iwin.vn.json.message.login.InvalidLoginToken;
import iwin.vn.json.message.login.LoginWithTokenSuccess;
import iwin.vn.json.message.login.MustRegisterWithToken;
import iwin.vn.json.message.luckycircle.LuckyCircleQuestList;
import iwin.vn.json.message.luckycircle.LuckyCircleResultList;
import iwin.vn.json.message.nohu.NoHuBetResult;
import iwin.vn.json.message.nohu.NoHuGameInfo;
import iwin.vn.json.message.nohu.NoHuListUser;
import iwin.vn.json.message.nohu.NoHuUnsupportedList;
import iwin.vn.json.message.nohu.NoHuUserHistoryServer;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.phomsolo.ResponseJoinWaitingRoom;
import iwin.vn.json.message.quest.QuestCategoryList;
import iwin.vn.json.message.quest.ResponseQuestList;
import iwin.vn.json.message.smartphone.ErrorInfo;
import iwin.vn.json.message.smartphone.RequestFeature;
import iwin.vn.json.message.taixiu.TaiXiuBetResult;
import iwin.vn.json.message.taixiu.TaiXiuGameInfo;
import iwin.vn.json.message.taixiu.TaiXiuMatch;
import iwin.vn.json.message.taixiu.TaiXiuMatchList;
import iwin.vn.json.message.taixiu.TaiXiuUnsupportedList;
import iwin.vn.json.message.taixiu.TaiXiuUserHistoryList;
import iwin.vn.json.message.taixiu.TaiXiuUserOrderList;
import iwin.vn.json.message.tournament.ChangeServer;
import iwin.vn.json.message.tournament.TournamentInfo;
import iwin.vn.json.message.tournament.UserRankingList;
import iwin.vn.json.message.transactionhistory.TransactionHistory;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.cuocchau.screen.CuocChauResponseHandler;
import vn.quaratra.dice.DiceGameController;
import vn.quaratra.luckycircle.LuckyCircleMessageHandler;
import vn.quaratra.nohu.NoHuDispatcher;
import vn.quaratra.board.command.GameMessageHandler;
import vn.quaratra.taixiu.TaiXiuMessageHandler;
import vn.quaratra.tournament.TournamentHandler;
import vn.quaratra.tournament.TournamentService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.avatar.AvatarManager;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.dialog.ServerControlDialog;
import vn.quaratra.screens.quest.QuestDispatcher;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.crypto.ServerInfo;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class MessageHandler {
    /**
     * The one callback target for every case that is not routed to a feature singleton; set once
     * in the constructor and never replaced.
     */
    private GlobalLogicHandler listener;


    public MessageHandler(GlobalLogicHandler updateListener) {
        listener = updateListener;
    }

    /**
     * Handles one message per call. The wrapper supplies the command, and each case calls
     * readPayload with the class that command carries. Several commands share a payload class but
     * reach different callbacks, so the case label alone decides which method is called.
     */
    public void handleMessage(String message) {
        // Logged before parsing, so the raw text of commands that are later dropped still shows in
        // the log.
        AppLog.info("JSONMessageHandler","onMessage=" + message);
        JsonMessageWrapper jsonMessageWrapper = new JsonMessageWrapper(message);
        IWINCommand iWinCommand = jsonMessageWrapper.getCommand();
        // When the wrapper cannot give a command, the message ends here after the log line and no
        // handler is called.
        if (iWinCommand == null) {
            return;
        }
        // There is no default branch, so a command with no case below is logged and then ignored.
        switch (iWinCommand) {
            case SET_CLIENT_INFOR:{
                // Both client-info acknowledgements end in the same callback with an empty string.
                listener.onSetClientOK("");
            }break;
            case SET_CLIENT_DEVICE_INFO:{
                listener.onSetClientOK("");
            }break;
            case GET_MIN_MAX_BOARD:{
                GetMinMaxBoard getMinMaxBoard = jsonMessageWrapper.readPayload(GetMinMaxBoard.class);
                // Routed through the gameLogicHandler field of the GameMessageHandler singleton
                // rather than through the listener.
                GameMessageHandler.getInstance().gameLogicHandler.onMinMaxBoard(getMinMaxBoard);
            }break;
            case REQUEST_FRIEND_FROM_FACEBOOK:{
                // The flag is reset before the payload is read, so it is false afterwards even
                // when the payload is missing and no listener call follows.
                NetworkService.facebookRequested = false;
                ResponseFriendFromFacebook responseFriendFromFacebook = jsonMessageWrapper.readPayload(ResponseFriendFromFacebook.class);
                if (responseFriendFromFacebook != null) {
                    // A missing page count falls back to 1. For example, a payload with friends
                    // but a null totalPage ends as onFriendListReceived(friends, 1).
                    listener.onFriendListReceived(responseFriendFromFacebook.getFriends(),
                            responseFriendFromFacebook.getTotalPage() != null ? responseFriendFromFacebook.getTotalPage() : 1);
                }
            }
            break;
            case REQUEST_FRIEND_FROM_CONTACT:{
                // Reset before parsing for the same reason as the Facebook flag above.
                NetworkService.contactsRequested = false;
                ResponseFriendFromContact responseFriendFromContact = jsonMessageWrapper.readPayload(ResponseFriendFromContact.class);
                if (responseFriendFromContact != null) {
                    // Contact results carry no page count, unlike the Facebook and location friend
                    // lists.
                    listener.onContactList(responseFriendFromContact.getFriendContacts());
                }
            }
            break;
            case REQUEST_FRIEND_FROM_LOCATION:{
                // Cleared before parsing, so the flag drops even if the payload is null.
                NetworkService.locationRequested = false;
                ResponseFriendFromLocation responseFriendFromLocation = jsonMessageWrapper.readPayload(ResponseFriendFromLocation.class);
                if (responseFriendFromLocation != null) {
                    // Same page-count fallback as the Facebook friend list: a null totalPage is
                    // passed as 1.
                    listener.onFriendSuggestions(responseFriendFromLocation.getFriends(),
                            responseFriendFromLocation.getTotalPage() != null ? responseFriendFromLocation.getTotalPage() : 1);
                }
            }
            break;
            case FACEBOOK_REQUEST:{
                ResponseFacebookRequest getFacebookRequests = jsonMessageWrapper.readPayload(ResponseFacebookRequest.class);
                // The listener is told in both branches; with no payload it gets a null list and
                // an empty description, so the UI callback still runs.
                if (getFacebookRequests != null)
                    listener.onFacebookRequests(getFacebookRequests.getFacebookRequests(), getFacebookRequests.description);
                else
                    listener.onFacebookRequests(null,"");
            }
            break;
            case GET_QUEST_CATEGORY_LIST:{
                QuestCategoryList cats = jsonMessageWrapper.readPayload(QuestCategoryList.class);
                // The category list goes to QuestDispatcher as read, with no check on its content
                // here.
                QuestDispatcher.getInstance().updateCategories(cats);
            }
            break;

            case GET_QUESTS_BY_CATEGORY_ID:{
                // The wait dialog is hidden before the payload is read, so it closes even when no
                // quests come back.
                DialogUtil.hideWaitDialog();
                ResponseQuestList quests = jsonMessageWrapper.readPayload(ResponseQuestList.class);
                if (quests != null) {
                    QuestDispatcher.getInstance().updateQuests(quests.getQuests());
                }
            }
            break;

            // Errors
            case ERROR_COMMAND:{
                ErrorInfo error = jsonMessageWrapper.readPayload(ErrorInfo.class);
                // The ErrorInfo goes to the listener as read.
                listener.onReceivedJSONError(error);

                break;
            }
            case OPEN_FACEBOOK_REQUEST:{
                ResponseFacebookRequest getFacebookRequests = jsonMessageWrapper.readPayload(ResponseFacebookRequest.class);
                // A missing payload or a missing list is replaced by a new empty ArrayList, so
                // onFacebookRequestsUpdated always receives a non-null list.
                listener.onFacebookRequestsUpdated(getFacebookRequests == null || getFacebookRequests.getFacebookRequests() == null ? new ArrayList() : getFacebookRequests.getFacebookRequests());
                break;
            }
            case GET_OWNER_BOARD_LIST:{
                GetOnwerBoardListResponse getOnwerBoardListResponse = jsonMessageWrapper.readPayload(GetOnwerBoardListResponse.class);
                // The board owners and the four counters (win, lose, draw, leave) are passed in
                // that positional order.
                listener.onBoardOwners(getOnwerBoardListResponse.boardOwners, getOnwerBoardListResponse.win,
                        getOnwerBoardListResponse.lose, getOnwerBoardListResponse.draw, getOnwerBoardListResponse.leave);
                break;
            }
            // shop
            case REQUEST_PAYMENT_INFOR:{
                Payment payment = jsonMessageWrapper.readPayload(Payment.class);
                // Three commands carry a Payment payload, each with its own callback:
                // onReceivedPayment here, onPaymentReceivedAck for GET_SHOP_ID, and
                // onPaymentUpdated for REQUEST_PAYMENT_SHOP.
                listener.onReceivedPayment(payment);
                break;
            }
            // Cuoc chau
            case GET_TICKET_PRICE:{
                // Each cược châu command below forwards its payload to the CuocChauResponseHandler
                // singleton method for that payload type; none of them touch the listener.
                TicketPrice ticketPrice = jsonMessageWrapper.readPayload(TicketPrice.class);
                CuocChauResponseHandler.getInstance().forwardTicketPrice(ticketPrice);
            }
            break;
            case GET_LEAGUE_LIST:{
                LeagueList leagueList = jsonMessageWrapper.readPayload(LeagueList.class);
                CuocChauResponseHandler.getInstance().forwardLeagueList(leagueList);
            }
            break;
            case GET_MATCH_LIST:{
                MatchList matchList = jsonMessageWrapper.readPayload(MatchList.class);
                CuocChauResponseHandler.getInstance().forwardMatchList(matchList);
            }
            break;
            case GET_MY_MATCH_LIST:{
                MyMatchList myMatchList = jsonMessageWrapper.readPayload(MyMatchList.class);
                CuocChauResponseHandler.getInstance().forwardMyMatchList(myMatchList);
            }
            break;
            case BET_TEAM:{
                BetMatch betMatch = jsonMessageWrapper.readPayload(BetMatch.class);
                CuocChauResponseHandler.getInstance().forwardBetMatch(betMatch);
            }
            break;
            case GET_WIN:{
                GetMatchWinMoney winMoney = jsonMessageWrapper.readPayload(GetMatchWinMoney.class);
                CuocChauResponseHandler.getInstance().forwardWinMoney(winMoney);
            }
            break;
            case GET_AVA_CAT:{
                // The avatar commands route to the AvatarManager singleton: category list, avatar
                // list, then purchase result.
                AvatarCatList categoryList = jsonMessageWrapper.readPayload(AvatarCatList.class);
                AvatarManager.getInstance().handleCatList(categoryList);
            }
            break;
            case GET_AVA:{
                AvatarList avatarList = jsonMessageWrapper.readPayload(AvatarList.class);
                AvatarManager.getInstance().handleAvatarList(avatarList);
            }
            break;

            case BUY_AVA:{
                BuyingAvatar buyingResult = jsonMessageWrapper.readPayload(BuyingAvatar.class);
                AvatarManager.getInstance().handleBuyResult(buyingResult);
            }
            break;
            case GET_MY_STARS:{
                // The payload is a bare number. A missing value becomes 0, so requestBet always
                // receives a non-null Long; an empty payload results in requestBet(0).
                Long betValue = jsonMessageWrapper.readPayload(Long.class);
                if (betValue == null)
                    betValue = new Long(0);
                DiceGameController.getInstance().requestBet(betValue);
            }
            break;

            case BET_STARS:{
                BetStars betResult = jsonMessageWrapper.readPayload(BetStars.class);
                // The bet result goes to the same DiceGameController singleton that the star count
                // feeds.
                DiceGameController.getInstance().placeBet(betResult);
            }
            break;
            case INVALID_LOGIN_TOKEN:{
                InvalidLoginToken invalidLoginToken = jsonMessageWrapper.readPayload(InvalidLoginToken.class);
                // The three token-login outcomes each reach their own listener method with the
                // payload as read.
                listener.onInvalidLoginToken(invalidLoginToken);
                break;
            }
            case MUST_REGISTER_WITH_TOKEN:{
                MustRegisterWithToken mustRegisterWithToken = jsonMessageWrapper.readPayload(MustRegisterWithToken.class);
                listener.onMustRegister(mustRegisterWithToken);
                break;
            }
            case LOGIN_WITH_TOKEN_SUCCESS:{
                LoginWithTokenSuccess loginWithTokenSuccess = jsonMessageWrapper.readPayload(LoginWithTokenSuccess.class);
                // The listener is notified first. The server-switch steps below run only after
                // onLoginWithTokenSuccess returns.
                listener.onLoginWithTokenSuccess(loginWithTokenSuccess);
                // The "change_server" type combined with the tournament game as current game
                // reloads tournament info instead of joining a lobby or game.
                if(loginWithTokenSuccess.type.compareTo("change_server") == 0 && GameController.currentGameId == GameId.GAMEID_GIAI_DAU_CO_UP.getId()){
                    TournamentService.getInfo();
                    AppLog.info("Handler", "----------------Login with token sucess type = " + loginWithTokenSuccess.type);
                }
                else if(loginWithTokenSuccess.type.compareTo("change_server") == 0){
                    // Games in the new-lobby set reopen their lobby, as the other new-lobby paths
                    // do. Any other game is rejoined directly.
                    if(GameController.getNewLobbyGames().contains(GameController.currentGameId,true)){
                        GameController.openGameLobby(GameController.currentGameId);
                    }
                    else{
                        GameController.joinGame(GameController.currentGameId);
                    }
                }
                break;
            }
            case GET_GAME_LIST:{
                GameList gameList = jsonMessageWrapper.readPayload(GameList.class);
                // The game list goes to the listener as read.
                listener.onGameList(gameList);
                break;
            }
            case LOGIN_AS_GUEST_SUCCESS:{
                Guest guestInfo =  jsonMessageWrapper.readPayload(Guest.class);
                // Guest login details go to the listener as read.
                listener.onLoginAsGuestSuccess(guestInfo);
                break;
            }
            case REQUIRE_LOGIN:{
                // REQUIRE_LOGIN and REQUEST_FEATURE both carry a RequestFeature but end in
                // different callbacks: onRequestFeature here and handleFeature below.
                RequestFeature requestFeature =  jsonMessageWrapper.readPayload(RequestFeature.class);
                listener.onRequestFeature(requestFeature);
                break;
            }
            case REQUEST_FEATURE:{
                AppLog.info("MessageHandler","Receive REQUEST_FEATURE");
                RequestFeature requestFeature =  jsonMessageWrapper.readPayload(RequestFeature.class);
                listener.handleFeature(requestFeature);
                break;
            }
            case RECEIVED_ITEM:{
                AppLog.info("JSONMessageHandler","RECEIVED_ITEM");
                UserReceiveEventItem item = jsonMessageWrapper.readPayload(UserReceiveEventItem.class);
                // The item's message is shown only when Utils.isEmpty rejects it as empty; the
                // actor below is added either way.
                if (!Utils.isEmpty(item.message)) {
                    GameController.showText(item.message);
                }

                // The actor goes to GameController.currentScreen only when that screen is the one
                // the game shows. Otherwise it goes to the shown screen if that is a BaseScreen.
                // When neither holds, no actor is added.
                if (GameController.currentScreen != null && GameController.game.getCurrentScreen() == GameController.currentScreen) {

                    // showReceivedEvent builds the item's actor; it shows once on the screen
                    GameController.currentScreen.addActor(GameController.currentScreen.showReceivedEvent(item));
                } else if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
                    ((BaseScreen)GameController.game.getCurrentScreen()).addActor(((BaseScreen)GameController.game.getCurrentScreen()).showReceivedEvent(item));
                }

                break;
            }
            case GET_EVENT_INFO: {
                EventInfo eventInfo = jsonMessageWrapper.readPayload(EventInfo.class);
                switch (eventInfo.eventType) {
                    default:
                        break;
                }
                break;
            }
            case USE_ITEM: {
                EventItem eventItem = jsonMessageWrapper.readPayload(EventItem.class);
                switch (eventItem.eventType) {
                    default:
                        break;
                }
                break;
            }
            case GET_GAME_EVENTS:{
                GameEventList gameEventList =  jsonMessageWrapper.readPayload(GameEventList.class);
                // The event list goes to the listener as read.
                listener.onGameEvents(gameEventList);
                break;
            }
            case UPGRAGE_ITEM: {
                UpgrageItem upgrageItem = jsonMessageWrapper.readPayload(UpgrageItem.class);
                switch (upgrageItem.eventType) {
                    default:
                        break;
                }
                break;
            }
            case GET_SHOP_ID:{
                Payment payment = jsonMessageWrapper.readPayload(Payment.class);
                listener.onPaymentReceivedAck(payment);
                break;
            }
            case REQUEST_PAYMENT_SHOP:{
                Payment payment = jsonMessageWrapper.readPayload(Payment.class);
                listener.onPaymentUpdated(payment);
                break;
            }
            case CLIENT_DIALOG:{
                ServerControlDialogObject dialog = jsonMessageWrapper.readPayload(ServerControlDialogObject.class);
                // The server-defined dialog is built and shown by the static
                // ServerControlDialog.showDialog, with no listener involvement.
                ServerControlDialog.showDialog(dialog);
                break;
            }
            case EVENT_USER_INFO: {
                // hide wait dialog
                UserInfo userInfo = jsonMessageWrapper.readPayload(UserInfo.class);
                DialogUtil.hideWaitDialog();
                break;
            }
            case COUNT_QUEST_LIST: {
                // The payload is a bare integer, unboxed into an int before it reaches onSetTimer.
                int count = jsonMessageWrapper.readPayload(Integer.class);
                listener.onSetTimer(count);
                break;
            }

            case CHANGE_SERVER:{
                // The target address comes from the message. The steps below must run in order:
                // drop the current connection, install the listener for the next connection, then
                // look up and reconnect.
                ChangeServer changeServerObj = jsonMessageWrapper.readPayload(ChangeServer.class);
                AppLog.info("JSONMessageHandler","Change server - ip " + changeServerObj.ip + ";port " + changeServerObj.port);
                // Disconnecting before the listener swap means the old connection is gone before
                // ChangeServerAction becomes the connection listener.
                NetworkService.disconnectAndClear();
                // Installed before reconnect is called, so it is in place when the new connection
                // is made.
                NetworkService.connectionListener = new ChangeServerAction(this, changeServerObj);

                // Scans the client's own server list for an entry whose host and port both equal
                // the message's ip and port. If no entry matches, nothing reconnects here and the
                // listener set above stays in place.
                Array<ServerInfo> servers = GameController.game.getServerList();
                for(int i = 0; i < servers.size; i++){
                    // Logs the requested address and each candidate's host, port and name on every
                    // pass.
                    Gdx.app.log(" ","1/ server ip = " + changeServerObj.ip + ", port = " + changeServerObj.port);
                    Gdx.app.log(" ","2/ server ip = " + servers.get(i).host + ", port = " + servers.get(i).port);
                    Gdx.app.log(" ","3/ server name = " + servers.get(i).name);
                    if(changeServerObj.ip.equals(servers.get(i).host) &&
                            changeServerObj.port.equals(servers.get(i).port)){
                        // On the first match, the wait dialog text is formatted with the matched
                        // ServerInfo object itself as the argument.
                        DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), servers.get(i)));
                        // The new current server keeps the message's ip and port and takes its
                        // display name from the matched list entry.
                        NetworkService.currentServer = new ServerInfo(changeServerObj.ip,changeServerObj.port,servers.get(i).name);
                        NetworkService.reconnect();
                        // Stops the scan so only one reconnect is made, even if the list holds
                        // duplicate entries.
                        break;
                    }
                }
            }
            break;

            case GET_HIDDEN_CHESS_INFO:{
                TournamentInfo tournamentInfo = jsonMessageWrapper.readPayload(TournamentInfo.class);
                // Dùng để ngắt màn hình chờ khi vào game
                GameController.screens.mainScreen.showLoadingCircle(false, GameController.screens.mainScreen.getLoadingRequest());

                // A null payload skips the dialog and goes straight to the tournament screen, with
                // ResetAction as the setGameType callback.
                if(tournamentInfo != null){

                    // Built before the branch but used only in the dialog branch, where the
                    // register button's listener receives it.
                    final TournamentInfoAction callback = new TournamentInfoAction(this, tournamentInfo);

                    // An empty button text means no registration step: the tournament screen opens
                    // at once and ClearDialogAction is the setGameType callback.
                    if(tournamentInfo.buttonInfo.equals("")){
                        GameController.screens.showTournament(SlideDirection.fromRight);
                        NetworkService.setGameType(30,new ClearDialogAction(this));
                    }
                    else {
                        // The dialog is locked, so it stays up until the register listener acts on
                        // it.
                        final CloseableDialog dialog = new CloseableDialog(MessageText.getText(223),true);
                        dialog.setLocked(true);
                        // The tournament text is prefixed with a markup tag and passed through
                        // TextUtils2.insertOpenBrackets before it becomes the label.
                        Label label = UiFactory.createLabel(GameController.game.assets.font, TextUtils2.insertOpenBrackets("[#ffffffff]" + tournamentInfo.tounamentInfo));
                        // Wrapping needs the width limits set on the scroll pane cell below;
                        // centred alignment applies to each wrapped line.
                        label.setWrap(true);
                        label.setAlignment(Align.center);
                        ScrollPane scrollPane = new ScrollPane(label);
                        // The scroll pane is at least sectionHeightLarge wide and at most the
                        // screen's width and height, minus four cell gaps of height. For example,
                        // a 720-high screen with a cellGap of 10 allows at most 680.
                        dialog.getContentTable().add(scrollPane).minWidth(ScreenMetrics.sectionHeightLarge).maxWidth(GameController.game.getCurrentScreen().getWidth()).maxHeight(GameController.game.getCurrentScreen().getHeight() - ScreenMetrics.cellGap * 4);
                        // The button is labelled with the server's buttonInfo text and uses the
                        // skin's "yellow" TextButton style.
                        TextButton register = new TextButton(tournamentInfo.buttonInfo, GameController.game.assets.skin.get("yellow", TextButton.TextButtonStyle.class));
                        // The click listener gets this handler, the tournament callback, the
                        // button and the dialog, so it can act on both widgets when clicked.
                        register.addListener(new ClickRegisterListener(this,callback,register,dialog));
                        dialog.getButtonTable().add(register);
                        // Packing before show sizes the dialog to its label and button.
                        dialog.pack();
                        dialog.show(GameController.game.getCurrentScreen());
                    }
                }
                else{

                    GameController.screens.showTournament(SlideDirection.fromRight);
                    NetworkService.setGameType(30,new ResetAction(this));
                }
            }
            break;

            case GET_HIDDEN_CHESS_LEAGUE_LIST:{
                LeagueList leagueList = jsonMessageWrapper.readPayload(LeagueList.class);
                // League lists from the tournament commands go to TournamentHandler, while
                // GET_LEAGUE_LIST sends the same payload class to the cược châu handler.
                TournamentHandler.getInstance().onRoundList(leagueList);
            }
            break;

            case GET_HIDDEN_CHESS_MATCH_LIST:{
                MatchList matchList = jsonMessageWrapper.readPayload(MatchList.class);
                TournamentHandler.getInstance().onMatchList(matchList);
            }
            break;

            case GET_HIDDEN_CHESS_RANKING:{
                UserRankingList rankingList = jsonMessageWrapper.readPayload(UserRankingList.class);
                TournamentHandler.getInstance().onRankingList(rankingList);
            }
            break;

            case FIND_HIDDEN_CHESS_MATCH:{
                // A match search result is passed to onMatchList, exactly as a full match list is.
                MatchList matchList = jsonMessageWrapper.readPayload(MatchList.class);
                TournamentHandler.getInstance().onMatchList(matchList);
            }
            break;

            case GET_LUCKY_CIRCLE_INFO:{
                LuckyCircleQuestList list = jsonMessageWrapper.readPayload(LuckyCircleQuestList.class);
                // Lucky-circle quest info and spin results both go to the
                // LuckyCircleMessageHandler singleton.
                LuckyCircleMessageHandler.getInstance().handleQuestList(list);
            }
            break;
            case TURNING_LUCKY_CIRCLE:{
                LuckyCircleResultList list = jsonMessageWrapper.readPayload(LuckyCircleResultList.class);
                LuckyCircleMessageHandler.getInstance().handleResultList(list);
            }

            break;
            case GET_LOBBY_LIST:{
                LobbyList list = jsonMessageWrapper.readPayload(LobbyList.class);
                // The lobby list goes to the listener as read.
                listener.onLobbyList(list);
            }
            break;

            case GET_BOARD_FROM_LOBBYID:{
                GetOnwerBoardListResponse getOnwerBoardListResponse = jsonMessageWrapper.readPayload(GetOnwerBoardListResponse.class);
                // Same board-owner fields as GET_OWNER_BOARD_LIST, plus the room's moneyType and
                // moneyBet at the end.
                listener.onBoardOwnersWithRoom(getOnwerBoardListResponse.boardOwners, getOnwerBoardListResponse.win,
                        getOnwerBoardListResponse.lose, getOnwerBoardListResponse.draw, getOnwerBoardListResponse.leave,
                        getOnwerBoardListResponse.moneyType, getOnwerBoardListResponse.moneyBet);
            }
            break;

            case GET_GLOBAL_CHAT_LIST:{
                ChatLobbyList list = jsonMessageWrapper.readPayload(ChatLobbyList.class);
                // Global chat, captcha info and captcha check results each reach their own
                // listener method as read.
                listener.onChatLobbyList(list);
            }
            break;
            case GET_CAPTCHA:{
                CaptchaInfo captchaInfo = jsonMessageWrapper.readPayload(CaptchaInfo.class);
                listener.onCaptchaInfo(captchaInfo);
            }
            break;
            case CHECK_CAPTCHA:{
                CaptchaResult captchaResult = jsonMessageWrapper.readPayload(CaptchaResult.class);
                listener.onCaptchaResult(captchaResult);
            }
            break;
            case TAIXIU_GET_USER_INFO:{
                TaiXiuGameInfo gameInfo = jsonMessageWrapper.readPayload(TaiXiuGameInfo.class);
                // Both user-info commands pass 0 as the second argument, while TAIXIU_GET_INFO
                // passes 1. Each ruby variant below calls the same handler method as its plain
                // twin, with nothing in the call to tell them apart.
                TaiXiuMessageHandler.getInstance().onGameInfo(gameInfo,(byte)0);
            }
            break;
            case TAIXIU_GET_USER_INFO_RUBY:{
                TaiXiuGameInfo gameInfo = jsonMessageWrapper.readPayload(TaiXiuGameInfo.class);
                TaiXiuMessageHandler.getInstance().onGameInfo(gameInfo,(byte)0);
            }
            break;

            case TAIXIU_BET:{
                TaiXiuBetResult betResult = jsonMessageWrapper.readPayload(TaiXiuBetResult.class);
                // Bet results from both the plain and ruby bet commands reach onBetResult.
                TaiXiuMessageHandler.getInstance().onBetResult(betResult);
            }
            break;
            case TAIXIU_BET_RUBY:{
                TaiXiuBetResult betResult = jsonMessageWrapper.readPayload(TaiXiuBetResult.class);
                TaiXiuMessageHandler.getInstance().onBetResult(betResult);
            }
            break;
            case TAIXIU_GET_TOP_USERS:{
                TaiXiuUserOrderList list = jsonMessageWrapper.readPayload(TaiXiuUserOrderList.class);
                // The top-user lists from both variants go to onUserOrderList.
                TaiXiuMessageHandler.getInstance().onUserOrderList(list);
            }
            break;

            case TAIXIU_GET_TOP_USERS_RUBY:{
                TaiXiuUserOrderList list = jsonMessageWrapper.readPayload(TaiXiuUserOrderList.class);
                TaiXiuMessageHandler.getInstance().onUserOrderList(list);
            }
            break;
            case TAIXIU_GET_USER_HISTORY:{
                TaiXiuUserHistoryList list = jsonMessageWrapper.readPayload(TaiXiuUserHistoryList.class);
                // History lists from both variants go to onUserHistoryList.
                TaiXiuMessageHandler.getInstance().onUserHistoryList(list);
            }
            break;

            case TAIXIU_GET_USER_HISTORY_RUBY:{
                TaiXiuUserHistoryList list = jsonMessageWrapper.readPayload(TaiXiuUserHistoryList.class);
                TaiXiuMessageHandler.getInstance().onUserHistoryList(list);
            }
            break;
            case TAIXIU_GET_INFO:{
                TaiXiuGameInfo gameInfo = jsonMessageWrapper.readPayload(TaiXiuGameInfo.class);
                // The only tài xỉu game-info call that passes 1 instead of 0.
                TaiXiuMessageHandler.getInstance().onGameInfo(gameInfo,(byte)1);
            }
            break;

            case TAIXIU_GET_UNSUPPORTED_LIST:{
                TaiXiuUnsupportedList list = jsonMessageWrapper.readPayload(TaiXiuUnsupportedList.class);
                // The unsupported list goes to the listener, not to TaiXiuMessageHandler.
                listener.onTaiXiuUnsupportedList(list);
            }
            break;

            case TAIXIU_GET_HISTORY:
            // Stacked case labels share one body, so both history commands are parsed and handled
            // identically.
            case TAIXIU_GET_HISTORY_RUBY:{
                TaiXiuMatchList list = jsonMessageWrapper.readPayload(TaiXiuMatchList.class);
                TaiXiuMessageHandler.getInstance().onMatchList(list);
            }
            break;

            case TAIXIU_GET_MATCH_HISTORY:
            // Both match-history commands share this body and deliver one TaiXiuMatch to onMatch.
            case TAIXIU_GET_MATCH_HISTORY_RUBY:{
                TaiXiuMatch result = jsonMessageWrapper.readPayload(TaiXiuMatch.class);
                TaiXiuMessageHandler.getInstance().onMatch(result);
            }
            break;

            case RUBYDT_GET_INFO:{
                RubyToVNDInfo result = jsonMessageWrapper.readPayload(RubyToVNDInfo.class);
                // Each ruby cash-out command reaches its own listener method with the payload as
                // read.
                listener.onRubyToVNDInfo(result);
            }
            break;

            case RUBYDT_GET_CARD:{
                PaymentResult result = jsonMessageWrapper.readPayload(PaymentResult.class);
                listener.onPaymentResult(result);
            }
            break;

            case RUBYDT_GET_HISTORY:{
                PaymentHistoryList result = jsonMessageWrapper.readPayload(PaymentHistoryList.class);
                listener.onPaymentHistoryList(result);
            }
            break;
            case RUBYDT_CANCEL_GET_CARD:{
                CancelResult result = jsonMessageWrapper.readPayload(CancelResult.class);
                listener.onCancelResult(result);
            }
            break;

            case GET_TRANSACTION_HISTORY:{
                TransactionHistory result = jsonMessageWrapper.readPayload(TransactionHistory.class);
                // The transaction history goes to the listener as read.
                listener.onTransactionHistoryReceived(result);
            }
            break;

            case REQUIRE_AUTHEN_OTP:{
                RequireAuthenOTP result = jsonMessageWrapper.readPayload(RequireAuthenOTP.class);
                // The OTP requirement and the OTP result each go to their own listener method.
                listener.onRequireOTP(result);
            }
            break;

            case AUTHORIZE_OTP:{
                ResponseAuthorizeOTP result = jsonMessageWrapper.readPayload(ResponseAuthorizeOTP.class);
                listener.onAuthorizeOTP(result);
            }
            break;
            case NOHU_GET_INFO:
            // Both nổ hũ info commands share this body and update the NoHuDispatcher singleton.
            case NOHU_GET_INFO_RUBY:{
                NoHuGameInfo gameInfo = jsonMessageWrapper.readPayload(NoHuGameInfo.class);
                NoHuDispatcher.getInstance().updateGameInfo(gameInfo);
            }
            break;

            case NOHU_BET:{
                NoHuBetResult betResult = jsonMessageWrapper.readPayload(NoHuBetResult.class);
                // Bet result, user history and jackpot winner list each update their own part of
                // NoHuDispatcher.
                NoHuDispatcher.getInstance().updateBetResult(betResult);
            }
            break;

            case NOHU_GET_USER_HISTORY:{
                NoHuUserHistoryServer listResult = jsonMessageWrapper.readPayload(NoHuUserHistoryServer.class);
                NoHuDispatcher.getInstance().updateUserHistory(listResult);
            }
            break;

            case NOHU_GET_LIST_NOHU:{
                NoHuListUser listResult = jsonMessageWrapper.readPayload(NoHuListUser.class);
                NoHuDispatcher.getInstance().updateListUser(listResult);
            }
            break;

            case NOHU_GET_UNSUPPORTED_LIST:{
                NoHuUnsupportedList unsupportedList = jsonMessageWrapper.readPayload(NoHuUnsupportedList.class);
                // Like the tài xỉu unsupported list, this goes to the listener rather than to the
                // game's dispatcher.
                listener.onNoHuUnsupportedList(unsupportedList);
            }
            break;

            case JOIN_WAITING_ROOM:{
                // JOIN_WAITING_ROOM and CONFIRM_JOIN_WAITING_ROOM share a payload class but call
                // onJoinWaitingRoom and onWaitingRoomUpdate respectively.
                ResponseJoinWaitingRoom result = jsonMessageWrapper.readPayload(ResponseJoinWaitingRoom.class);
                listener.onJoinWaitingRoom(result);
            }
            break;

            case LEAVE_WAITING_ROOM:{
                // Leaving the waiting room is read as a DoPlayNow payload and handed to
                // onDoPlayNow.
                DoPlayNow result = jsonMessageWrapper.readPayload(DoPlayNow.class);
                listener.onDoPlayNow(result);
            }
            break;

            case CONFIRM_JOIN_WAITING_ROOM:{
                ResponseJoinWaitingRoom result = jsonMessageWrapper.readPayload(ResponseJoinWaitingRoom.class);
                listener.onWaitingRoomUpdate(result);
            }
            break;
        }
    }
}
