/*
 * Hides the confirmation dialog that showConfirm stored, leaving the transfer form itself
 * untouched.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class CancelBetAction implements ActionCallback {

	final BetDialog owner;

	CancelBetAction(BetDialog owner) {

		this.owner = owner;
	}

	@Override
	public void actionPerformed(final Object data) {

		owner.confirmDialog.hide();
	}
}
