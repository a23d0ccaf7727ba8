/*
 * Action that steps the group's chained next action once, with zero delta, if one is set, then
 * finishes.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class RunNextAction extends Action {
	final StartEffectGroup effect;

	RunNextAction(StartEffectGroup effect) {
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		if (this.effect.nextAction != null) {
			this.effect.nextAction.act(0.0F);
		}
		return true;
	}
}
