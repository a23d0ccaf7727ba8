/*
 * Tap handler for a PagerWidget: when the owner's action is set, a tap has it act on currentPage -
 * 1, so page 0 passes -1, then pulses prevArrow.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PrevTapAltListener extends ActorGestureListener {
    final PagerWidget owner;


    PrevTapAltListener(PagerWidget owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (this.owner.action != null) this.owner.action.act(this.owner.currentPage - 1);
        this.owner.pulse(this.owner.prevArrow);
    }
}
