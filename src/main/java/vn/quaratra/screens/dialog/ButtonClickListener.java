/*
 * Click handler for a dialog button that plays the click sound, runs its optional callback with
 * the clicked button as the argument, then hides the dialog.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

final class ButtonClickListener extends ClickListener {

	final ActionCallback action;

	final TextButton button;

	final BaseDialog dialog;

	ButtonClickListener(ActionCallback action, TextButton button, BaseDialog dialog) {
		this.action = action;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		GameController.playSound(SoundManager.SoundEffect.CLICK);

		// A null callback still closes the dialog; the callback runs while the dialog is still
		// shown, and hide comes after it.
		if (action != null) {
			action.actionPerformed(button);
		}
		dialog.hide();
	}
}
