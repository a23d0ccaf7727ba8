/*
 * Click listener that sets the login screen's mode from the option it was built with, at click
 * time.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmailOptionClickListener extends ClickListener {
	EmailOptionClickListener(LoginScreen screen, int option) {
		this.screen = screen;
		this.option = option;
	}

	final LoginScreen screen;
	final int option;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only option 0 gives mode 0; any other value, such as 2 or -1, gives mode 1.
		if (option == 0) {
			screen.mode = 0;
		} else {
			screen.mode = 1;
		}
	}
}
