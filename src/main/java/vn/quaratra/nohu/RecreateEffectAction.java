/*
 * Replaces the start effect with a new group sized to the layer. The old group is removed from its
 * parent first, so only one is on root at a time. Then autoHide runs.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class RecreateEffectAction extends Action {
	final NohuLayer2 owner;
	
	RecreateEffectAction(NohuLayer2 owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean act(float delta) {
		owner.startEffect.remove();
		owner.startEffect = null;
		owner.startEffect = new StartEffectGroup();
		owner.startEffect.setSize(owner.getWidth(), owner.getHeight());
		owner.root.addActor(owner.startEffect);
		owner.autoHide();
		return true;
	}
}
