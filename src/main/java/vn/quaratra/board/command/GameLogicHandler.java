/*
 * Turns decoded board events into calls on whichever screen is showing, and keeps a list of delay
 * actions that can be stepped or pruned by actor name. Several handlers first compare the event's
 * room and board ids with the zoneId and tableId of GameController.currentScreen, and drop the
 * event when no screen is set or the ids differ. showGameScreen starts a two-step callback chain,
 * ShowGameCallback then JoinBoardCallback, which waits for assets to be loaded and then
 * initialized before the board opens. onBonusMoney updates either the open table screen or the
 * local user's balance, and always refreshes the two overlay layers if they are attached.
 */
package vn.quaratra.board.command;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.game.GetMinMaxBoard;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.binh.BinhScreen;
import vn.quaratra.binh.OpenPokerScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.nohu.NohuLayer2;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.taixiu.TaiXiuLayer;
import vn.me.a.crypto.MessageHandler;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

public class GameLogicHandler {
    /**
     * When true, dispatchToScreen drops every overlay event; the other handlers here do not check
     * it.
     */
    public static boolean ignoreMessages = false;

    /**
     * Receives any command that GameMessageHandler.onMessage has no case for; while it is null
     * those commands are dropped.
     */
    public static MessageHandler fallbackHandler;
    /**
     * Delays stepped by tickActionByActorName and pruned by removePlayer; both match on the
     * actor's name read as a decimal player id.
     */
    private final Array<DelayAction> delayActions;
    private final float defaultDelay;

    public GameLogicHandler() {
        delayActions = new Array<DelayAction>();
        defaultDelay = 1f;
    }

    public void dispatchToScreen(byte gameId, byte roomId, byte boardId, String issueId, String description, byte type, int code, String compoundResult, int seatIndex,
                                 int winners) {
        // Only events for the currently selected game are routed, and only to a table lobby, room
        // lobby or popupScreenA that is on display; with any other screen showing, the event is
        // dropped. The lobbies get it as an overlay, the popup as a chat message.
        if ((!ignoreMessages) && (gameId == GameController.currentGameId)) {
            if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
                GameController.screens.tableLobbyScreen.setupOverlay(gameId, roomId, boardId, issueId, description, type, code, compoundResult, seatIndex, winners);
            } else if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
                GameController.screens.roomLobbyScreen.setupOverlay(gameId, roomId, boardId, issueId, description, type, code, compoundResult, seatIndex, winners);
            } else if (GameController.game.getCurrentScreen() == GameController.screens.popupScreenA) {
                GameController.screens.popupScreenA.addChatMessage(gameId, roomId, boardId, issueId, description, type, code, compoundResult, seatIndex, winners);
            }
        }
    }

    public void handleBoardText(byte roomId, byte boardId, String plainText, int textColor) {
        // The room id is compared with zoneId and the board id with tableId, so a line meant for
        // another table is ignored.
        if ((GameController.currentScreen != null) && (GameController.currentScreen.zoneId == roomId) && (GameController.currentScreen.tableId == boardId)) {
            GameController.currentScreen.sendChatToPlayer(textColor, plainText);
        }
    }

    public void handleBoardNotice(byte roomId, byte boardId, String noticeText) {
        // Same table filter as handleBoardText, but the text is shown as a system line with no
        // colour.
        if ((GameController.currentScreen != null) && (GameController.currentScreen.zoneId == roomId) && (GameController.currentScreen.tableId == boardId)) {
            GameController.currentScreen.sendSystemChat(noticeText);
        }
    }

    public void onPlayerRemoved(byte roomId, byte boardId, int seatIndex, String playerName) {
        if ((GameController.currentScreen != null) && (GameController.currentScreen.zoneId == roomId) && (GameController.currentScreen.tableId == boardId)) {
            // Binh and open poker screens handle removal themselves; every other game goes through
            // the generic steps below.
            if ((GameController.getCurrentGameType() != GameId.GAMEID_BINH) && (GameController.getCurrentGameType() != GameId.GAMEID_OPENPOKER)) {

                // The removed seat index is recorded in GameController.gameTypes before the screen
                // is touched.
                GameController.gameTypes.add(Integer.valueOf(seatIndex));
                // In Tien Len, a removal during a running game resets the round before the player
                // is taken off the board.
                if ((GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN) && (GameController.currentScreen.isGameRunning)) {
                    GameController.currentScreen.resetRound();
                }
                GameController.currentScreen.removePlayerById(seatIndex);
                GameController.currentScreen.onPlayerKicked(seatIndex, playerName);
                // If the board screen is not the one displayed but still sits in the screen stack,
                // it is taken out and the stack's backing array is shrunk, so that screen no
                // longer stays in the stack.
                if ((GameController.game.getCurrentScreen() != GameController.currentScreen) && (GameController.game.screenStack.contains(GameController.currentScreen, false))) {
                    GameController.game.screenStack.removeValue(GameController.currentScreen, false);
                    GameController.game.screenStack.shrink();
                }
            } else if (GameController.getCurrentGameType() == GameId.GAMEID_BINH) {
                ((BinhScreen) GameController.currentScreen).onPlayerRemoved(roomId, boardId, seatIndex, playerName);
            } else if (GameController.getCurrentGameType() == GameId.GAMEID_OPENPOKER) {
                ((OpenPokerScreen) GameController.currentScreen).onPlayerRemoved(roomId, boardId, seatIndex, playerName);
            }
        }
    }

    public void onMinMaxBoard(GetMinMaxBoard msg) {
        // Needs a current screen and a non-null message for the current game id; the board and
        // room are then matched against tableId and zoneId.
        if ((GameController.currentScreen != null) && (msg != null) && (GameController.currentGameId == msg.getGameId().byteValue())) {
            if ((GameController.currentScreen.tableId == msg.getBoardId().byteValue()) && (GameController.currentScreen.zoneId == msg.getRoomId().byteValue())) {
                long minBet = msg.getMinMoney();
                long maxBet = msg.getMaxMoney();
                long betLimit = msg.getMaxMoneyRoom();
                // Only the minimum is narrowed to int; the maximum and the room limit are passed
                // as long.
                GameController.currentScreen.updateBetRange((int) minBet, maxBet, betLimit);
            }
        }
    }

    /*
     * ******************GAME MESSAGE EVENTS HANDLERS**********************
     */

    public void onCountdown(int seconds) {
        // No table check here: the countdown goes to whatever board screen is current.
        if (GameController.currentScreen != null) {
            GameController.currentScreen.setCountdown(seconds);
        }
    }

    public void showGameScreen(boolean pingNow, byte currentRoom, byte currentBoard, int issueId, int countDown, Array<PlayerModel> playerLists) {
        Gdx.app.log("GameLogicHandler", "on Show Game Screen");
        // Arguments are stored by position, so currentRoom lands in the callback's gameType field,
        // currentBoard in roomType, issueId in boardId and countDown in boardIndex, and they reach
        // GameController.openGame in that same order.
        ActionCallback a = new ShowGameCallback(this, currentRoom, currentBoard, issueId, countDown, playerLists, pingNow);
        // Before assets are loaded a wait dialog is shown; JoinBoardCallback hides it once the
        // board opens.
        if (!GameController.game.assets.loaded) {
            DialogUtil.showDefaultWaitDialog();
            GameController.game.assets.runWhenLoaded(a);
        } else {
            if (a != null) {
                a.actionPerformed(null);
            }
        }
    }

    public void tickActionByActorName(int actorName) {
        int i;
        int n;
        // The id is compared as decimal text, e.g. 42 matches an actor named "42".
        String str = "" + actorName;
        for (i = 0, n = delayActions.size; i < n; i++) {
            DelayAction da = delayActions.get(i);
            Actor actor = da.getActor();
            if (actor != null) {
                String name = actor.getName();
                if (str.equals(name)) {
                    // Advances the wrapped action rather than the DelayAction itself by one
                    // frame's delta, so the delay countdown is bypassed.
                    da.getAction().act(Gdx.graphics.getDeltaTime());
                }
            }
        }
    }

    /**
     * A player left the table: drops the delays whose actor is named after that player's id, as
     * tickActionByActorName matches them.
     */
    public void removePlayer(int playerId) {
        String str = "" + playerId;
        // Walks backwards so that removeIndex does not shift entries that have not been checked
        // yet.
        for (int i = delayActions.size - 1; i >= 0; i--) {
            Actor actor = delayActions.get(i).getActor();
            if (actor != null && str.equals(actor.getName())) {
                delayActions.removeIndex(i);
            }
        }
    }

    public void onBonusMoney(byte zoneId, byte tableId, int seat, int win, String reason, long money, int moneyType) {
        Gdx.app.log("GameLogicHandler", String.format("onBonusMoney %s - %s - %s", "" + seat, "" + win, reason));

        // A bonus for the open table goes to that screen; otherwise only a bonus for the local
        // user's seat changes anything before the layer refresh below.
        if (GameController.currentScreen != null && GameController.currentScreen.tableId == tableId && GameController.currentScreen.zoneId == zoneId) {
            // When the bonus is for the local seat, win is stored in pendingBalance before
            // the screen handles the bonus.
            if (seat == GameController.currentUser.seat) {
                GameController.currentScreen.pendingBalance = win;
            }
            AppLog.info("GameLogicHandler", "onBonusMoney currentGameScreen kh  null " + money);
            GameController.currentScreen.onMoneyBonus(seat, win, reason, money, moneyType);
        } else if (GameController.currentUser.seat == seat) {
            AppLog.info("GameLogicHandler", "onBonusMoney currentGameScreen null " + money);
            // Money type 2 sets the ruby balance and any other value sets regular money; money
            // becomes the balance, while win is what the reward banner shows.
            if (moneyType == 2) {
                GameController.currentUser.setRuby(money);
            } else {
                GameController.currentUser.setMoney(money);
            }
            // A lobby or portrait screen on display is told through onLoadFinished; any other
            // screen only gets the reward banner below, and only if it is a BaseScreen.
            if (GameController.game.getCurrentScreen() != null) {
                if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
                    GameController.screens.tableLobbyScreen.onLoadFinished();
                } else if (GameController.game.getCurrentScreen() == GameController.screens.portraitScreen) {
                    GameController.screens.portraitScreen.onLoadFinished();
                } else if (GameController.game.getCurrentScreen() == GameController.screens.popupScreenA) {
                    GameController.screens.popupScreenA.onLoadFinished();
                } else if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
                    GameController.screens.roomLobbyScreen.onLoadFinished();

                }
            }

            if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
                ((BaseScreen) GameController.game.getCurrentScreen()).showRewardAtBottom(win);
            }
        }

        // Runs for every bonus, even one for another table; each overlay layer refreshes only
        // while it is attached to a parent.
        if (TaiXiuLayer.getInstance().getParent() != null) {
            TaiXiuLayer.getInstance().updateUserMoney();
        }
        if (NohuLayer2.getInstance().getParent() != null) {
            NohuLayer2.getInstance().updateMoney();
        }
    }

}
