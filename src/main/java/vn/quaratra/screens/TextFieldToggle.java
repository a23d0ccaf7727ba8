/*
 * Shows the keyboard for the wrapped field while its text is empty and hides it once the field has
 * any text.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class TextFieldToggle implements ActionCallback {
	final FilteredTextField field;
	
	TextFieldToggle(FilteredTextField field) {
		this.field = field;
	}
	
	@Override
	public void actionPerformed(Object source) {
		if (field.getText().length() == 0) {
			field.showKeyboard();
		} else {
			field.hideKeyboard();
		}
	}
}
