/*
 * Tap handler for a PagerWidget: when the owner's action is set, a tap has it act on currentPage +
 * 1 with no upper bound check, then pulses nextArrow even when action is null.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class NextTapAltListener extends ActorGestureListener {
    final PagerWidget owner;


    NextTapAltListener(PagerWidget owner) {
        this.owner = owner;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (this.owner.action != null) this.owner.action.act(this.owner.currentPage + 1);
        this.owner.pulse(this.owner.nextArrow);
    }
}
