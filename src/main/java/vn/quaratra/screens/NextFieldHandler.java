/*
 * Callback that opens the keyboard for the field just after a fixed index in a shared array. The
 * index must be below the last slot, or the lookup throws.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class NextFieldHandler implements ActionCallback {
    final FilteredTextField[] fields;
    final int index;

    NextFieldHandler(FilteredTextField[] fields, int index) {
        this.fields = fields;
        this.index = index;
    }

    @Override
    public void actionPerformed(Object obj) {
        fields[index + 1].showKeyboard();
    }
}
