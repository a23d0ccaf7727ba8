/*
 * Shared by the cancel button and the Escape key. It only hides the dialog and leaves the quest
 * item unchanged.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;

class DialogCancelListener implements ActionCallback
{
	final CaptchaDialog dialog;

	DialogCancelListener(CaptchaDialog captchaDialog)
	{
		dialog = captchaDialog;
	}

	@Override
	public void actionPerformed(Object data)
	{
		dialog.hide();
	}
}
