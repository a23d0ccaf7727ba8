/*
 * Keeps the source text field, which must be a FilteredTextField, and sends its text to the server
 * as the SMS confirmation code.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class PhoneTextHandler implements ActionCallback {
	final ProfileScreen owner;
	FilteredTextField field;
	
	PhoneTextHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		field = (FilteredTextField) source;

		NetworkService.sendConfirmSmsCode(field.getText());
	}
}
