/*
 * Sends the withdraw request with the dialog's targetId, targetType and the field's text as typed,
 * then hides the dialog; the callback argument is ignored.
 */
package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class InputSubmitListener implements ActionCallback {
	final InputDialog outer;

	InputSubmitListener(InputDialog thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
		NetworkService.sendWithdrawRequest(outer.targetId, outer.targetType, outer.inputField.getText());
		outer.hide();
	}
}
