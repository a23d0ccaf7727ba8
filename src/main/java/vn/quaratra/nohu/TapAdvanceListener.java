/*
 * Handles taps on a PagerWidget. On any tap it calls the widget's action with the last page index,
 * pageCount minus one, if an action is set, and then pulses the outer next arrow. Example: with 5
 * pages it passes 4.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class TapAdvanceListener extends ActorGestureListener {
	final PagerWidget owner;

	TapAdvanceListener(PagerWidget pagerWidget) {
		owner = pagerWidget;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (owner.action != null) {
			owner.action.act(owner.pageCount-1);
		}
		owner.pulse(owner.nextOuterArrow);
	}
}
