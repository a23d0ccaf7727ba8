/*
 * Forwards the OK button's click to the dialog's shared submitListener with a null argument,
 * ignoring its own argument.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class InputOkListener implements ActionCallback {
	final InputDialog outer;

	InputOkListener(InputDialog thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
	    outer.submitListener.actionPerformed(null);
    }
}
