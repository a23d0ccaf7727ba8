/*
 * Runs when a quest reward is claimed. It animates the dialog's countdown away by wobbling it,
 * growing it to 1.3x and fading it over half a second, and stops the timer's countdown action. It
 * then reloads the selected category's quests and notifies listeners. Once the fade ends,
 * DelayedHideAction notifies them again and hides the countdown.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.me.a.screen.ActionCallback;

class ClaimRewardListener implements ActionCallback {
    final QuestDialog dialog;
    final float duration = 0.5f;

    ClaimRewardListener(QuestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object object) {
        // Clearing first keeps earlier countdown actions from running alongside the exit
        // animation.
        dialog.countdown.clearActions();
        dialog.countdown.setColor(Color.WHITE);
        dialog.countdown.addAction(Actions.parallel(
                ActionEffects.wobbleAction(5, 5, 0),
                Actions.scaleTo(1.3f, 1.3f, duration),
                Actions.fadeOut(duration)));
        dialog.countdown.getTimerLabel().removeAction(dialog.countdown.getTimerLabel().countdownAction);
        QuestCategory category = GameController.screens.winFreeScreen.getSelectedCategory();
        dialog.actionButton.clearActions();
        // With no selected category the reload is skipped, but listeners are still notified.
        if (category != null) {

        WinFreeService.loadQuestsByCategory(category.getId());
        }
        dialog.listener.notifyListeners();

        // The delay equals the fade duration, so the widget is hidden only after it has faded.
        dialog.countdown.addAction(Actions.delay(duration, new DelayedHideAction(this)));
    }

}
