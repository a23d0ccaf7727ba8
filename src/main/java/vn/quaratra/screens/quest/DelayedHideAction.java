/*
 * A scene2d action that, the first time it acts, notifies the dialog's listeners, hides the
 * countdown and returns true so it finishes at once.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedHideAction extends Action {
    final ClaimRewardListener owner;

    DelayedHideAction(ClaimRewardListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.dialog.listener.notifyListeners();
        owner.dialog.countdown.setVisible(false);
        return true;
    }
}
