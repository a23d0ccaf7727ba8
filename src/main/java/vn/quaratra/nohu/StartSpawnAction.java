/*
 * One-shot action that starts the group's falling-star timer with its stored spawn duration and
 * interval, then completes in that same act call.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class StartSpawnAction extends Action {
	final StartEffectGroup effect;

	StartSpawnAction(StartEffectGroup effect) {
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		AppLog.info("StartActions", "Action mua ");
		this.effect.startSpawning(this.effect.spawnDuration, this.effect.spawnInterval);
		return true;
	}
}
