/*
 * Validates the password form on each change and drives its feedback. Indicator 0 shows rule
 * failures of field 1, indicator 1 shows a mismatch with field 2, and the submit button and rule
 * panel follow the combined result. On failure the rule panel appears above field 1 with the
 * failed rules marked; on success the panel is removed.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

final class ValidationHandler implements ActionCallback {
    final FilteredTextField[] fields;
    final ImageButton[] indicators;
    final TextButton submitButton;
    final PasswordRulePanel rulePanel;
    final CloseableDialog dialog;

    ValidationHandler(FilteredTextField[] fields, ImageButton[] indicators, TextButton submitButton,
                      PasswordRulePanel rulePanel, CloseableDialog dialog) {
        this.fields = fields;
        this.indicators = indicators;
        this.submitButton = submitButton;
        this.rulePanel = rulePanel;
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object eventArg) {
        List<String> failedRules = TextUtils2.validatePassword(fields[1].getText(), GameController.currentUser.name);
        // Indicator 0 depends only on field 1's rule check, whatever field 2 holds.
        if (failedRules.size() <= 0) {
            indicators[0].setVisible(false);
        }
        else {
            indicators[0].setVisible(true);
        }

        // A mismatch is flagged only once the confirmation has text, so an empty field 2 keeps
        // indicator 1 hidden.
        if (!fields[1].getText().equals(fields[2].getText())&&!Utils.isEmpty(fields[2].getText())) {
            indicators[1].setVisible(true);
        }
        else {
            indicators[1].setVisible(false);
        }

        // Here an empty confirmation still counts as a mismatch when field 1 has text, so submit
        // stays disabled even though indicator 1 is hidden.
        if (failedRules.size() > 0 || !fields[1].getText().equals(fields[2].getText())) {
            submitButton.setDisabled(true);

            rulePanel.showAt(1, dialog.getX() + fields[1].getRight() - rulePanel.contentWidth(),
                    dialog.getY() + fields[1].getTop() + ScreenMetrics.margin);
            rulePanel.markFailedRules(failedRules);
        }
        else {
            // This branch is reached only when nothing failed and both fields match. If they are
            // both empty, submit keeps whatever state it had, while the panel is still removed.
            if (!Utils.isEmpty(fields[1].getText())) {
                submitButton.setDisabled(false);
            }
            rulePanel.remove();
        }
    }
}
