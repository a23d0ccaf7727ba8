/*
 * Cancel-button callback that removes the amount dialog from its parent without calling the
 * purchase callback.
 */
package vn.quaratra.dialog.popup;

import vn.me.a.screen.ActionCallback;

/**
 * Close button action.
 */
class CloseListener implements ActionCallback {
	final AmountDialog outer;

	CloseListener(AmountDialog dialog) {
		outer = dialog;
	}

	@Override
	public void actionPerformed(Object event) {
		outer.remove();
	}
}
