/*
 * Reacts to a board being chosen from a list. Given a BoardOwner, it shows the default wait
 * dialog, records the board and room ids in PickRoomScreen2's static lastBoardIndex and
 * lastRoomIndex, then sends the open-table command for that room and board.
 */
package vn.quaratra.screens.pickroom;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class BoardSelectListener implements ActionCallback {
    final PickRoomScreen2 owner;
    BoardOwner boardOwner;

    BoardSelectListener(PickRoomScreen2 newOwner) {
        this.owner = newOwner;
    }

    public void actionPerformed(Object o) {
        // Any other object, including null, is ignored and no dialog is shown.
        if (o instanceof BoardOwner) {
            boardOwner = (BoardOwner) o;

            // show dialog waiting
            DialogUtil.showDefaultWaitDialog();

            // send command open board
            PickRoomScreen2.lastBoardIndex = boardOwner.boardId;
            PickRoomScreen2.lastRoomIndex = boardOwner.roomId;
            BoardCommands.sendOpenTable(boardOwner.roomId,
                    boardOwner.boardId);
        }
    }
}
