/*
 * On each edit of the email field, this removes any email tip and recomputes the register button
 * state. It also hides the email indicator button once the field is empty.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class EmailChangedListener implements ActionCallback
{
	final RegisterScreen screen;

	EmailChangedListener(RegisterScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object data)
	{
		if (screen.emailTip != null)
			screen.emailTip.remove();
		screen.updateSubmitButton();
		if (Utils.isEmpty(screen.emailField.getText().toString()))
			screen.socialButtons[1].setVisible(false);
	}
}
