/*
 * Callback that opens the on-screen keyboard for slot 0 of a shared text-field array, and skips
 * the call when that slot is null.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class FirstFieldActionHandler implements ActionCallback {
    final FilteredTextField[] fields;
    FirstFieldActionHandler(FilteredTextField[] fields) {
        this.fields = fields;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (fields[0] != null) {
            fields[0].showKeyboard();
        }
    }
}
