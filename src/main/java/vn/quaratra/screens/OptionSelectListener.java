/*
 * Click listener for a radio-style choice: it unchecks the whole group, checks the button at index
 * option, then sets mode 0 for option 0 and 1 otherwise.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OptionSelectListener extends ClickListener {
	OptionSelectListener(LoginScreen screen, int option) {
		this.screen = screen;
		this.option = option;
	}

	final LoginScreen screen;
	final int option;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.checkGroup.uncheckAll();
		// option must be a valid index into checkButtons, or this throws before mode changes.
		screen.checkButtons[option].setChecked(true);
		if (option == 0) {
			screen.mode = 0;
		} else {
			screen.mode = 1;
		}
	}
}
