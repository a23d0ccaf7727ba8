/*
 * Handles a press on a history row's button, choosing the response from the status that setItem
 * stored on the row.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;

class InfoClickListener implements ActionCallback {
    final HistoryChangeGiftItem item;
    
    @Override
    public void actionPerformed(final Object o) {
        AppLog.info(HistoryChangeGiftItem.TAG, "click info " + this.item.actionType);
        // Status 0 sends a cancel request for the row's log id, and no dialog is shown.
        if (this.item.actionType == 0) {
            NetworkService.cancelGetCard(this.item.actionId);
            return;
        }
        // Statuses other than 0, 3 and 4 show the row's status description.
        if (this.item.actionType != 3 && this.item.actionType != 4) {
            DialogUtil.showMessage(this.item.message);
            return;
        }
        // Status 3 or 4 with both seri and pin empty has no card details to show, so it falls back
        // to the status description.
        if (Utils.isEmpty(this.item.extraOne) && Utils.isEmpty(this.item.extraTwo)) {
            DialogUtil.showMessage(this.item.message);
            return;
        }
        // This shows a picker with message text 223 as the heading, the item title, seri, pin and
        // both charge ids.
        DialogUtil.showPicker(MessageText.getText(223), this.item.title, this.item.extraOne, this.item.extraTwo, this.item.flagA, this.item.flagB);
    }
    
    InfoClickListener(final HistoryChangeGiftItem historyChangeGiftItem) {
        this.item = historyChangeGiftItem;
    }
}
