/*
 * One-shot action that plays singleCardEffect and returns true, so it finishes on its first act
 * call.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

class TimerActionTwo extends Action {
	final TienLenScreen host;

	TimerActionTwo(TienLenScreen host) {
		this.host = host;
	}

	@Override
	public boolean act(float delta) {
		host.singleCardEffect.play();
		return true;
	}
}
