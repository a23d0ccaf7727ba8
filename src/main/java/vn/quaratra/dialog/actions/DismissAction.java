package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Calls the owner's slider sync on every frame and never finishes.
 */
class DismissAction extends Action {
	final TuXiScreen owner;

	DismissAction(TuXiScreen screen) {
		this.owner = screen;
	}

	@Override
	public boolean act(float delta) {
		owner.syncBetSlider();
		// Returning false keeps the action alive, so the slider sync repeats every frame until the
		// action is removed.
		return false;
	}
}
