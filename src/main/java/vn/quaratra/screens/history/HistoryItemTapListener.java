/*
 * Opens a detail dialog when a history row is tapped, built from the row's displayed label texts
 * and the item's note.
 */
package vn.quaratra.screens.history;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;

class HistoryItemTapListener extends ActorGestureListener {
    final HistoryItemView view;

    HistoryItemTapListener(HistoryItemView view) {
        this.view = view;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Values arrive as shown in the labels, already formatted. The note comes from the item
        // uncut, not from the shortened noteLabel text.
        DialogUtil.showDetailDialog(MessageText.getText(1272) + " - " + view.idLabel.getText().toString(), view.playerLabel.getText().toString(), view.valueLabel.getText().toString(), view.amountLabel.getText().toString(), view.item.desc);
    }
}
