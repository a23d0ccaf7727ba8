/*
 * Copies clipboard data into the owning action's text field; null data or a null field leaves
 * nothing changed.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class FetchTextCallback implements ActionCallback {

	final FetchTextAction action;

	FetchTextCallback(FetchTextAction action) {
		this.action = action;
	}

	@Override
	public void actionPerformed(Object data) {

		if (action.textField != null && data != null) {
			action.textField.setText((String) data);

		}

	}

}
