package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Adds the second overlay to the owner's layer, then notifies it.
 */
class ShowPanelAction extends Action {
	final TuXiScreen owner;

	ShowPanelAction(TuXiScreen screen) {
		this.owner = screen;
	}

	@Override
	public boolean act(float delta) {
		owner.tableLayer.addActor(owner.overlay2);
		// The overlay is notified only after it is in the layer; returning true makes this a
		// one-shot.
		owner.overlay2.start();
		return true;
	}
}
