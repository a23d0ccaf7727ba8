/*
 * Confirm-button callback. It parses the typed quantity, rewrites the field and total from it and
 * passes it to the dialog's callback if it is between 1 and the largest ladder step; above that
 * limit it shows an info message that names the limit and the unit word for the mode.
 */
package vn.quaratra.dialog.popup;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Confirm button action.
 */
class ConfirmListener implements ActionCallback {
	final AmountDialog outer;

	ConfirmListener(AmountDialog dialog) {
		outer = dialog;
	}

	@Override
	public void actionPerformed(Object event) {
		if (outer.listener != null) {
			int quantity = 0;

			try {
				quantity = Integer.parseInt(outer.inputField.getText());
				outer.setAmountText(quantity);
			} catch (Exception ex) {
				// ignore
			}

			// A failed parse leaves the quantity at 0, so invalid or non-positive input is ignored
			// without any message.
			if (quantity > 0) {
				if (quantity > AmountDialog.setupDialog()) {
					DialogUtil.showInfoDialog(
							String.format(MessageText.getText(1009), TextUtils2.formatWithDots((long) AmountDialog.setupDialog()))
									+ " " + MessageText.getText(outer.mode == 2 ? 991 : 1004) + "!");
				} else {
					outer.listener.actionPerformed(quantity);
				}
			}
		}
	}
}
