/*
 * Handles submit from the name field: it returns quietly while Utils.isEmpty reports either field
 * empty, otherwise it opens the confirmation through showConfirm.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class ConfirmAction implements ActionCallback {

	final BetDialog owner;

	ConfirmAction(BetDialog owner) {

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
