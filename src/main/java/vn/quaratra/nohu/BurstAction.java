/*
 * One-shot scene2d action that starts the group's burst effect on its first act call and finishes
 * immediately.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class BurstAction extends Action {
	final StartEffectGroup effect;

	BurstAction(StartEffectGroup effect) {
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		AppLog.info("StartActions", "Action mua ");
		this.effect.playBurstEffect();
		return true;
	}
}
