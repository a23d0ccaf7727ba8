package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

/**
 * Requires showQuest and setListener first. Runs the quest action, reloads the categories, then
 * notifies the screen (the confirmed form of SubmitAnswerListener's no-confirm path).
 */
class QuestActionListener implements ActionCallback {
    final QuestDialog owner;

    QuestActionListener(QuestDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(final Object cause) {
        owner.quest.performAction();
        WinFreeService.loadCategories();
        owner.listener.onQuestActionPerformed();
    }
}
