/*
 * When the amount field's text changes, recomputes the totals, reformats the typed digits and caps
 * the amount at the side's maximum.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class AmountChangedAction implements ActionCallback {

	final BetDialog owner;

	AmountChangedAction(BetDialog owner) {

		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		owner.updateAmounts();
		owner.amountField.setText(owner.amountField.formatNumber(owner.amountField.getText()));
		owner.clampAmount();
	}
}
