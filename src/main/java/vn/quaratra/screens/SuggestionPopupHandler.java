/*
 * Shows the password rule panel beside the new-password field (slot 1) of a dialog and marks the
 * rules its current text fails. First, it moves the panel onto the game's current screen if that
 * differs from the screen the handler was built for.
 */
package vn.quaratra.screens;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class SuggestionPopupHandler implements ActionCallback {
    final BaseScreen screen;
    final PasswordRulePanel rulePanel;
    final FilteredTextField[] fields;
    final CloseableDialog dialog;

    SuggestionPopupHandler(BaseScreen screen, PasswordRulePanel rulePanel, FilteredTextField[] fields, CloseableDialog dialog) {
        this.screen = screen;
        this.rulePanel = rulePanel;
        this.fields = fields;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object obj) {
        // Re-hosting is needed when another screen has replaced the one the dialog was created on;
        // otherwise the panel would attach to a screen that is not shown.
        if (screen != GameController.game.getCurrentScreen()) {
            rulePanel.setHost((BaseScreen)GameController.game.getCurrentScreen());
        }
        List<String> failedRules = TextUtils2.validatePassword(fields[1].getText().toString(), GameController.currentUser.name);
        // The panel's right edge lines up with field 1's right edge, and it sits one margin above
        // the field's top. Field coordinates are offset by the dialog position.
        rulePanel.showAt(1, dialog.getX() + fields[1].getRight() - rulePanel.contentWidth(), dialog.getY() + fields[1].getTop() + ScreenMetrics.margin);
        rulePanel.markFailedRules(failedRules);
    }
}
