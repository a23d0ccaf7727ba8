/*
 * Text-field listener for AmountDialog. It claims busy = 2, parses the text and pushes the value
 * to the slider and total through updateAmount, so the slider's listener does not write back; it
 * returns at once when the slider holds busy = 1.
 */
package vn.quaratra.dialog.popup;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

/**
 * Text field change listener with slider sync guard.
 */
class InputSubmitListener implements ActionCallback {
	final AmountDialog outer;

	InputSubmitListener(AmountDialog dialog) {
		outer = dialog;
	}

	@Override
	public void actionPerformed(Object event) {
		int value = 1;

		if (outer.busy == 0) {
			outer.busy = 2;
		} else if (outer.busy == 1) {
			return;
		}

		if (!Utils.isEmpty(outer.inputField.getText())) {
			try {
				int parsed = Integer.parseInt(outer.inputField.getText());

				// Zero is rewritten to "1" and the slider gets 1; empty or unparsable text also
				// gives 1 but leaves the field as typed.
				if (parsed == 0)
					outer.inputField.setText("1");
				else
					value = parsed;
			} catch (Exception ex) {
				// ignore
			}
		}

		outer.updateAmount(value);
		outer.busy = 0;
	}
}
