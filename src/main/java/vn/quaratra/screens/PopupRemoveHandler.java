package vn.quaratra.screens;

import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.me.a.screen.ActionCallback;

/**
 * Callback that removes the stored password rule panel whenever it fires, whatever argument it
 * receives.
 */
final class PopupRemoveHandler implements ActionCallback {
    final PasswordRulePanel rulePanel;

    PopupRemoveHandler(PasswordRulePanel rulePanel) {
        this.rulePanel = rulePanel;
    }

    @Override
    public void actionPerformed(Object eventArg) {
        rulePanel.remove();
    }
}
