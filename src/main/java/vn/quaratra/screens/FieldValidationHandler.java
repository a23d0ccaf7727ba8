/*
 * Re-checks the password form after a field changes. It hides the rule panel and locks the submit
 * button, then unlocks the button only when fields 1 and 2 agree, pass validation and are not
 * empty. Indicator slot 1 shows the mismatch or failure state.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.PasswordRulePanel;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

final class FieldValidationHandler implements ActionCallback {
    final PasswordRulePanel rulePanel;
    final TextButton submitButton;
    final FilteredTextField[] fields;
    final ImageButton[] indicators;

    FieldValidationHandler(PasswordRulePanel rulePanel, TextButton submitButton, FilteredTextField[] fields,
                           ImageButton[] indicators) {
        this.rulePanel = rulePanel;
        this.submitButton = submitButton;
        this.fields = fields;
        this.indicators = indicators;
    }

    @Override
    public void actionPerformed(Object obj) {
        rulePanel.remove();
        // Submit is disabled at the start of every call, so any failing path below leaves it
        // locked.
        submitButton.setDisabled(true);
        List<String> failedRules = TextUtils2.validatePassword(fields[1].getText(), GameController.currentUser.name);
        // All three conditions must hold. For example, "abc" against "abd" fails the equality
        // test, so indicator 1 shows and submit stays disabled.
        if (fields[2].getText().equals(fields[1].getText()) && failedRules.size() <= 0&&!Utils.isEmpty(fields[2].getText())) {
            submitButton.setDisabled(false);
            indicators[1].setVisible(false);
        }
        else {
            indicators[1].setVisible(true);
        }
    }
}
