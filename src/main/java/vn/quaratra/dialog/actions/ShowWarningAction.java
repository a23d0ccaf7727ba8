/*
 * Scene2d action that plays one sound effect through the game controller on its first act call,
 * then returns true so it finishes at once.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

/**
 * Plays the DANH_1_QUAN sound effect once.
 */
class ShowWarningAction extends Action {
	final TuXiScreen owner;

	ShowWarningAction(TuXiScreen screen) {
		this.owner = screen;
	}

	@Override
	public boolean act(float delta) {
		GameController.playSound(SoundManager.SoundEffect.DANH_1_QUAN);
		return true;
	}
}
