/*
 * Hides the quest dialog's current body panel when called; the object passed in is ignored.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

class HideDialogListener implements ActionCallback {
    final QuestDialog dialog;

    HideDialogListener(QuestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object object) {
        dialog.bodyPanel.hide();
    }

}
