/*
 * Timer task, reached through ListTapListener, that empties the invite dialog's friend list and
 * then hides the dialog. Any exception from either step is caught and dropped rather than leaving
 * run.
 */
package vn.quaratra.screens.dialog;

import java.util.TimerTask;

class HideTask extends TimerTask {
    final ListTapListener owner;

    HideTask(final ListTapListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.owner.adapter.allFriends.clear();
            this.owner.owner.hide();
        } catch (Exception ex) {
        }
    }
}
