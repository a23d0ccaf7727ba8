/*
 * Stores the text of the field at an index into the quest's textbox info list at the same index,
 * replacing what was there.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

class SetOptionTextListener implements ActionCallback {
    final QuestDialog dialog;
    final int index;

    SetOptionTextListener(QuestDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void actionPerformed(Object object) {
        dialog.quest.quest.getTextboxInfo().set(index, dialog.optionFields[index].getText());
    }
}
