/*
 * Final step of opening a board, run once assets are initialized: it closes the wait dialog and
 * opens the game with the values ShowGameCallback stored.
 */
package vn.quaratra.board.command;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.pickroom2.CreateRoomDialog;
import vn.me.a.screen.ActionCallback;

class JoinBoardCallback implements ActionCallback {
    final ShowGameCallback parent;

    JoinBoardCallback(ShowGameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object data) {
        DialogUtil.hideWaitDialog();
        GameController.openGame(parent.gameType, parent.roomType, parent.boardId, parent.boardIndex, parent.players);
        // A pending CreateRoomDialog confirm listener is run once and then cleared so it cannot
        // fire again; without that dialog, the screen's seatCounter is set to the game's maximum
        // player count.
        if (CreateRoomDialog.setupDialog() != null) {
            if (CreateRoomDialog.setupDialog().confirmListener != null) {
                CreateRoomDialog.setupDialog().confirmListener.actionPerformed(null);
                CreateRoomDialog.setupDialog().confirmListener = null;
            }
        } else {
            if (GameController.currentScreen != null) {
                GameController.currentScreen.seatCounter = GameController.getMaxPlayers(GameController.currentGameId);
            }
        }
        // sendAck is true only for command 2202.
        if (parent.sendAck) {
            NetworkService.sendCommand(2202);
        }
    }
}
