/*
 * Holds the board values from GameLogicHandler.showGameScreen and, once assets are loaded, waits
 * for them to be initialized before JoinBoardCallback opens the board.
 */
package vn.quaratra.board.command;

import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ShowGameCallback implements ActionCallback {
    final GameLogicHandler owner;
    final byte gameType;
    final byte roomType;
    final int boardId;
    final int boardIndex;
    /**
     * Raw Array holding the PlayerModel entries built by GameMessageHandler.
     */
    final Array players;
    final boolean sendAck;

    ShowGameCallback(GameLogicHandler owner, byte gameType, byte roomType, int boardId, int boardIndex, Array players, boolean sendAck) {
        this.owner = owner;
        this.gameType = gameType;
        this.roomType = roomType;
        this.boardId = boardId;
        this.boardIndex = boardIndex;
        this.players = players;
        this.sendAck = sendAck;
    }

    @Override
    public void actionPerformed(Object data) {
        ActionCallback a = new JoinBoardCallback(this);
        // JoinBoardCallback runs at once if the assets are initialized; otherwise it is deferred
        // until they are.
        if (!GameController.game.assets.initialized) {
            GameController.game.assets.runWhenInitialized(a);
        } else {
            a.actionPerformed(null);
        }
    }
}
