/*
 * Callback that drops its event argument and calls showKeyboard on a single stored text field,
 * skipping the call when the field is null.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class FieldCommitHandler implements ActionCallback {
    final FilteredTextField field;

    FieldCommitHandler(FilteredTextField field) {
        this.field = field;
    }

    @Override
    public void actionPerformed(Object eventArg) {
        if (field != null) {
            field.showKeyboard();
        }
    }
}
