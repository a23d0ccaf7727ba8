/*
 * On a click on the right money group, switches the game mode to 2 and reloads the theme; a click
 * while already in mode 2 does nothing.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.me.util.AppLog;

class MoneyRightListener extends ClickListener 
{
	final NohuLayer2 owner;
	
	MoneyRightListener(NohuLayer2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		AppLog.info("NohuLayer", "click group money right");
		
		if(GameController.defaultGameMode == 2)
			return;

		// Jar visibility and checks are reset before the mode changes and the theme reloads.
		owner.resetJarVisibility();
		owner.resetChecks();	
		GameController.defaultGameMode = 2;
		owner.reloadTheme();
	}
}
