/*
 * One-shot action that re-enables RodBar dragging; act returns true, so it finishes on its first
 * frame.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class EnableDragAction extends Action {
	final RodBar rodBar;

	EnableDragAction(RodBar rodBar) {
		super();
		this.rodBar = rodBar;
	}

	@Override
	public boolean act(float delta) {
		rodBar.enabled = true;
		return true;
	}
}
