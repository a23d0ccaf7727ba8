/*
 * Takes the change-password dialog's result, which must be a FilteredTextField array of at least
 * three entries; any other source is ignored.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class ChangePasswordHandler implements ActionCallback {
	final AccountPopup owner;
	
	ChangePasswordHandler(AccountPopup owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		if (source instanceof FilteredTextField[]) {			
			((Dialog) AbstractScreen.dialogs.peek()).hide();
			FilteredTextField[] data = (FilteredTextField[]) source;
			if (data != null) {
				if (data[1].getText().equals(data[2].getText())) {
					// The second and third fields must match. If they do, the first and second are
					// sent to the server behind a wait dialog; if not, an info message is shown
					// instead.
					DialogUtil.showWaitDialog(MessageText.getText(253));
					NetworkService.sendPasswordChange(data[0].getText(), data[1]
							.getText());
				} else {
					DialogUtil.showInfoDialog(MessageText.getText(226));
				}
			}
		}
	}
}
