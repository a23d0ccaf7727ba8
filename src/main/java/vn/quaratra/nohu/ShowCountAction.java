/*
 * One-shot action that shows the group's current count badge and label when reached, finishing in
 * the same act call.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class ShowCountAction extends Action {
	final StartEffectGroup effect;

	ShowCountAction(StartEffectGroup effect) {
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		AppLog.info("StartActions", "Action mua ");
		this.effect.showCount(this.effect.count);
		return true;
	}
}
