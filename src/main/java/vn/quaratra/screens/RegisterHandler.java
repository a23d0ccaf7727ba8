/*
 * Callback that shows a wait dialog, then sends the screen's nick and email through
 * NetworkService.sendRegisterInfo, so the dialog is already up before the request goes out.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RegisterHandler implements ActionCallback {
	final RegisterScreen screen;

	RegisterHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		DialogUtil.showWaitDialog(MessageText.getText(277));
		NetworkService.sendRegisterInfo(
				screen.getNick(), screen.getEmail());
	}
}
