/*
 * The closing step of a WinFloatText animation: on its first act it hides the owner, calls the
 * callback with null, and finishes.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActionCallback;

class HideAndNotifyAction extends Action {
	final WinFloatText owner;
	private final ActionCallback callback;
	HideAndNotifyAction(WinFloatText owner, ActionCallback callback){
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public boolean act(float delta) {
		owner.setVisible(false);
		callback.actionPerformed(null);
		return true;
	}
}
