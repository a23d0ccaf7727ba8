/*
 * Recomputes the owning AvatarBadge's layout and finishes on its first act call; AvatarBadge
 * installs it as the counting label's progress action.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class RefreshAction extends Action {
	final AvatarBadge owner;
	RefreshAction(AvatarBadge owner){
		this.owner = owner;
	}
	@Override
	public boolean act(float delta) {
		owner.updateLayout();
		return true;
	}
}
