/*
 * One-shot action that plays multiCardEffect and returns true, so it finishes on its first act
 * call.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

class TimerActionOne extends Action {
	final TienLenScreen host;

	TimerActionOne(TienLenScreen host) {
		this.host = host;
	}

	@Override
	public boolean act(float delta) {
		host.multiCardEffect.play();
		return true;
	}
}
