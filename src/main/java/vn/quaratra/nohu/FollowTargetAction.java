/*
 * Points the start effect at the carousel's current card and restarts it; with no current card,
 * the old focus point is kept.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pools;

class FollowTargetAction extends Action {
	final NohuLayer2 layer;
	
	FollowTargetAction(NohuLayer2 owner) {
		this.layer = owner;
	}
	
	@Override
	public boolean act(float delta) {
		if (layer.carousel.getCurrentCard() != null) {
			Vector2 target = Pools.obtain(Vector2.class);
			target.setZero();
			// Converting a zero vector gives the avatar's bottom-left corner in stage coordinates;
			// half its width is added next to centre it.
			Vector2 v = layer.carousel.getCurrentCard().getAvatar().localToStageCoordinates(target);
			layer.startEffect.focusPoint.set(v.x + layer.carousel.getCurrentCard().getAvatar().getWidth() / 2, v.y);
		}
		layer.startEffect.restart();
		return true;
	}
}
