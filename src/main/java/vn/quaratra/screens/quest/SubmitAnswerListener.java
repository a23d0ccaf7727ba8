/*
 * Handles the quest action button. When no captcha is required, it either performs the action,
 * reloads categories, notifies listeners and lays out the dialog again, or, when the quest has a
 * confirm box, shows a MessageDialog wired to the dialog's action and option listeners. When a
 * captcha is required, action type 21 goes through LuckyCircleDialog's ticket panel and performs
 * the action at once. Other action types show the win-free screen's help popup with a refreshed
 * captcha and point it at this quest.
 */
package vn.quaratra.screens.quest;

import vn.quaririx.iwin.GameController;
import vn.quaratra.luckycircle.LuckyCircleDialog;
import vn.quaratra.screens.ui.MessageDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SubmitAnswerListener implements ActionCallback {
    final QuestDialog dialog;

    SubmitAnswerListener(QuestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object object) {
        dialog.actionButton.clearActions();
        // resultMode is reset on every submit, so only action type 21 leaves it true.
        LuckyCircleDialog.getInstance().resultMode = false;
        if (dialog.quest.quest.isCapchaRequire) {
            if(dialog.quest.quest.actionType == 21){
                LuckyCircleDialog.getInstance().resultMode = true;
                // An empty captcha link leaves the ticket panel's previous captcha in place.
                if (!Utils.isEmpty(dialog.quest.quest.captchaLink)) {
                    LuckyCircleDialog.getInstance().ticketPanel.captchaId = dialog.quest.quest.captchaLink;
                    LuckyCircleDialog.getInstance().ticketPanel.hint = dialog.quest.quest.token;
                    LuckyCircleDialog.getInstance().ticketPanel.refreshCaptcha();
                }
                dialog.quest.performAction();
            }else {
                if (GameController.screens.winFreeScreen.helpPopup != null
                        && GameController.screens.winFreeScreen.helpPopup.captchaGroup != null) {
                    if (!Utils.isEmpty(dialog.quest.quest.captchaLink)) {
                        GameController.screens.winFreeScreen.helpPopup.captchaGroup.captchaId = dialog.quest.quest.captchaLink;
                        GameController.screens.winFreeScreen.helpPopup.captchaGroup.refreshCaptcha();
                    }
                }
                GameController.screens.winFreeScreen.helpPopup.pack();
                GameController.screens.winFreeScreen.helpPopup.show(GameController.game.getStage());
                // The popup is given the quest object after it has been shown.
                GameController.screens.winFreeScreen.helpPopup.screen = dialog.quest;
            }

        } else {
            if (dialog.quest.quest.getConfirmBox() == null) {
                dialog.quest.performAction();
                WinFreeService.loadCategories();
                dialog.listener.notifyListeners();
                dialog.layoutContent();
            }else {
                // The confirmation replaces bodyPanel, so a later HideDialogListener call hides
                // this dialog.
                dialog.bodyPanel = new MessageDialog(dialog.quest.quest.getConfirmBox().getConfirmTitle(),
                        dialog.quest.quest.getConfirmBox().getConfirmMsg(),
                        dialog.quest.quest.getConfirmBox().getYesButton(), dialog.actionListener,
                        dialog.quest.quest.getConfirmBox().getNoButton(), dialog.optionListener, GameController.game.assets.skin);
                dialog.bodyPanel.pack();
                dialog.bodyPanel.show(GameController.game.getStage());
                dialog.layoutContent();
            }
        }
    }
}
