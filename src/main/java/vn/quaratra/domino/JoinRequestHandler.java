/*
 * Handles placing tiles on the board. It logs the request and then either asks for confirmation or
 * sends it at once. Confirmation is asked only when boardView reports the seat cannot move and the
 * hand holds more than one domino. Confirming the dialog runs SeatJoinCallback, which calls
 * placeCard with the same arguments, so both paths end in the same send and control reset.
 */
package vn.quaratra.domino;

import iwin.vn.json.message.domino.Side;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.util.AppLog;

class JoinRequestHandler implements DominoScreen.BoardListener {
    final DominoScreen screen;

    JoinRequestHandler(DominoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPlaced(Domino leftTile, Domino rightTile, int seatIndex) {
        String message = TextUtils2.describeFields("fire", "d", "join", leftTile, rightTile);
        AppLog.info("DominoScreen", message);

        if (screen.boardView.isCannotMove(leftTile, seatIndex) && screen.handView.getDominoCount() > 1) {
            DialogUtil.showConfirm(MessageText.getText(1079), new SeatJoinCallback(this, leftTile, rightTile, seatIndex), null);
        } else {
            placeCard(leftTile, rightTile, seatIndex);
        }
    }

    final void placeCard(Domino leftTile, Domino rightTile, int seatIndex) {
        // Seat 0 maps to LEFT, seat 1 to RIGHT, and any other seat to FREE. A null second tile
        // forces FREE whatever the seat, and sends -1 as its index.
        Side side = Side.FREE;
        if (seatIndex == 0) {
            side = Side.LEFT;
        } else if (seatIndex == 1) {
            side = Side.RIGHT;
        }
        if (rightTile == null) {
            side = Side.FREE;
        }
        DominoServices.sendFire(leftTile.getIndex(), rightTile != null ? rightTile.getIndex() : -1, side);
        screen.resetControls();
    }
}
