/*
 * Keeps the screen's chosen bet in step with its slider by turning each slider change into an
 * entry of the owner's betValues table, stored as currentBoardMoney and shown in betLabel with dot
 * grouping.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;

class BetSliderListener extends ChangeListener {
    final PickRoomScreen2 owner;

    BetSliderListener(PickRoomScreen2 newOwner) {
        super();
        this.owner = newOwner;
    }

    public void changed(ChangeEvent event, Actor actor) {
        try {
            // Math.round maps the float slider position to an array index, so the slider range
            // must match betValues' indices; any exception, such as an index out of range, is
            // swallowed and the previous bet stays.
            owner.currentBoardMoney = owner.betValues[Math.round(owner.betSlider
                    .getValue())];
            owner.betLabel.setText("" + TextUtils2.formatWithDots((long) owner.currentBoardMoney));
        } catch (Exception e) {
        }
    }
}
