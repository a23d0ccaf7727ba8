package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SendBetAction implements ActionCallback {

	final BetDialog owner;

	SendBetAction(BetDialog owner) {

		this.owner = owner;
	}

	@Override
	public void actionPerformed(final Object data) {

		// Dots are thousands separators and are removed before parsing; the form closes (the next
		// transfer opens it empty) and a wait dialog is shown after sending.
		int amount;
		try {
			amount = Integer.parseInt(owner.amountField.getText().replace(".", ""));
		} catch (NumberFormatException e) {
			return;
		}
		NetworkService.transferMoney(owner.nameField.getText().toString(), amount, owner.side);
		owner.hide();
		DialogUtil.showDefaultWaitDialog();
	}

}
