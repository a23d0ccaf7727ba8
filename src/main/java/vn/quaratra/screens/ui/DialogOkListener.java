/*
 * Shared by the OK button and the Enter key. It copies the typed captcha text into the quest of
 * dialog.screen, runs that item's action, and then reloads the selected category of the win-free
 * screen if that screen exists. dialog.screen must be set before this fires.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.ActionCallback;
import vn.quaririx.iwin.GameController;

class DialogOkListener implements ActionCallback
{
	final CaptchaDialog dialog;

	DialogOkListener(CaptchaDialog captchaDialog)
	{
		dialog = captchaDialog;
	}

	@Override
	public void actionPerformed(Object data)
	{
		dialog.screen.quest.captchaChar = dialog.captchaGroup.textField.getText();
		dialog.screen.performAction();
		if (GameController.screens.winFreeScreen != null) {
			GameController.screens.winFreeScreen.reloadSelectedCategory();
		}	
	}
}
