package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

/**
 * Requires showQuest and setListener first. Runs the quest action, resets PendingLeave, then
 * notifies the screen.
 */
class QuestActionListener implements ActionCallback {
    final QuestDialog owner;

    QuestActionListener(QuestDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(final Object cause) {
        owner.quest.performAction();
        PendingLeave.reset();
        owner.listener.onQuestActionPerformed();
    }
}
