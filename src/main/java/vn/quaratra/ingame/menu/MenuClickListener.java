/*
 * Closes the in-game menu with a slide whenever its full-screen backdrop is clicked, after
 * ClickListener's own click handling runs.
 */
package vn.quaratra.ingame.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuClickListener extends ClickListener {
	final InGameMenu menu;

	MenuClickListener(InGameMenu menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menu.animateMenu(true, false);
	}
}
