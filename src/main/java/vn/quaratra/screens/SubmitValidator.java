/*
 * Callback that hides the repeat-password field's on-screen keyboard, then plays the buzz sound
 * when the password is empty or differs from the repeated one.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class SubmitValidator implements ActionCallback {
	final RegisterScreen screen;

	SubmitValidator(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.rePasswordField.getOnscreenKeyboard().show(false);

		// An empty password buzzes even when the repeat field is empty too.
		if (screen.getPassword().length() == 0) {
			GameController.playSound(SoundManager.SoundEffect.BUZZ);
		} else if (!screen.getPassword().equals(screen.getRePassword())) {
			GameController.playSound(SoundManager.SoundEffect.BUZZ);
		}
	}
}
