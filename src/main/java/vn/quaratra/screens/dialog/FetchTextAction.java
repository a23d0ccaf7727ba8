/*
 * Action that asks the platform to read the clipboard, handing a FetchTextCallback that writes the
 * text into the held field.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class FetchTextAction implements ActionCallback {

	final FilteredTextField textField;

	FetchTextAction(FilteredTextField textField) {
		this.textField = textField;
	}

	@Override
	public void actionPerformed(Object data) {
		Platform.instance.readClipboard(new FetchTextCallback(this));
	}
}
