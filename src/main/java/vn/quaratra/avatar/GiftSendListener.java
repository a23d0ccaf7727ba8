/*
 * Handles the gift picker's result, which arrives as an Object[] of {index, RankItem}. When an
 * item is chosen, it collects target seats and sends them with the item's avatarId through
 * BoardCommands, then removes the reward dialog. When no item is chosen, it shows the message text
 * with id 332 and leaves the dialog open.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.utils.Array;
import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.RankItem;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class GiftSendListener implements ActionCallback {

    final GameScreen screen;

    GiftSendListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // The casts require data to be an Object[] whose first element is an Integer; any other
        // shape throws ClassCastException.
        int index = (Integer) ((Object[]) data)[0];
        RankItem rankItem = (RankItem) ((Object[]) data)[1];
        if (rankItem != null) {
            Array<Integer> array = new Array<Integer>();
            // index 0 sends to the single target, otherwise to every player
            if (index != 0) {
                // Walks playerList from the last entry down, so seats are added in reverse list
                // order.
                for (int i = GameController.currentScreen.playerList.size - 1; i >= 0; --i)
                    array.add(GameController.currentScreen.playerList.get(i).seat);
            }
            else if (GameScreen.rewardDialog.targetUserId != -1)
                array.add(GameScreen.rewardDialog.targetUserId);
            // Skips the send when nothing was collected, for example index 0 with targetUserId -1,
            // or an empty player list; the dialog is still removed in that case.
            if (array.size > 0)
                BoardCommands.sendSeatList(GameController.currentScreen.zoneId, GameController.currentScreen.tableId,
                                           rankItem.avatarId, array);
            GameScreen.rewardDialog.remove();
        }
        else
            DialogUtil.showMessage(MessageText.getText(332));
    }
}
