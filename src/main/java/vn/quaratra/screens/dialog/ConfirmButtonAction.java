/*
 * Handles the confirm button: it does nothing while Utils.isEmpty reports the name or amount text
 * empty, otherwise it opens the confirmation through showConfirm.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class ConfirmButtonAction implements ActionCallback {

	final BetDialog owner;

	ConfirmButtonAction(BetDialog owner) {

		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {

		if (Utils.isEmpty(owner.nameField.getText().toString()) || Utils.isEmpty(owner.amountField.getText().toString())) {
			return;
		}
		owner.showConfirm();

	}
}
