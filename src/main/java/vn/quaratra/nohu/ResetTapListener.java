/*
 * Tap handler for a PagerWidget: when the owner's action is set, a tap has it act on page 0, then
 * pulses prevOuterArrow even when action is null.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ResetTapListener extends ActorGestureListener {
    final PagerWidget owner;


    ResetTapListener(PagerWidget owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (this.owner.action != null) this.owner.action.act(0);
        this.owner.pulse(this.owner.prevOuterArrow);
    }
}
