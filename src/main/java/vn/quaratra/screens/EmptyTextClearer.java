/*
 * Callback that opens the on-screen keyboard for its text field only when the field is empty,
 * leaving a field with text alone.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class EmptyTextClearer implements ActionCallback {
	final FilteredTextField field;

	EmptyTextClearer(FilteredTextField field) {
		this.field = field;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (this.field.getText().length() == 0) {
			this.field.showKeyboard();
		}
	}
}
