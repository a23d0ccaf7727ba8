/*
 * Callback that reads the login screen's nick field at click time and passes that text to
 * connectWithNick().
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class SubmitTextAction implements ActionCallback {
	SubmitTextAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		String nick = screen.nickGetPassField.getText();
		screen.connectWithNick(nick);
	}
}
