/*
 * Handles taps on a PagerWidget. On any tap it calls the widget's action with page 0, if an action
 * is set, and then pulses the outer previous arrow; the arrow pulses even without an action.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TapResetListener extends ActorGestureListener {
	final PagerWidget owner;

	TapResetListener(PagerWidget pagerWidget) {
		owner = pagerWidget;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (owner.action != null) {
			owner.action.act(0);
		}
		owner.pulse(owner.prevOuterArrow);
	}
}
