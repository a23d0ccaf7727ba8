/*
 * Forwards the text field's callback to the dialog's shared submitListener with a null argument,
 * so the field submits exactly as OK does.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class InputFieldListener implements ActionCallback {
	final InputDialog outer;

	InputFieldListener(InputDialog thread) {
		outer = thread;
	}

	@Override
	public void actionPerformed(Object param) {
	    outer.submitListener.actionPerformed(null);
    }
}
