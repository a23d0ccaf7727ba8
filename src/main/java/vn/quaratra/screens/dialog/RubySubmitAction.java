/*
 * Shows the default wait dialog, then sends the dialog's stored serial, pin and both id bytes with
 * the type "ruby".
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class RubySubmitAction implements ActionCallback {
	final CardChargeDialog dialog;

	RubySubmitAction(final CardChargeDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void actionPerformed(final Object object) {
		DialogUtil.showDefaultWaitDialog();
		dialog.sendCardData(dialog.serialNumber, dialog.pinCode, dialog.chargeById,
				dialog.chargeBySubId, "ruby");
	}
}
