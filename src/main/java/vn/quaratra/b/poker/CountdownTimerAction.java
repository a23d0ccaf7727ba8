/*
 * TemporalAction that writes a whole-number countdown from 10 to 0 into the screen's
 * countdownLabel as its duration runs.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class CountdownTimerAction extends TemporalAction {

    final PokerHkScreen owner;

    CountdownTimerAction(final PokerHkScreen owner, final float duration) {
        super(duration);
        this.owner = owner;
    }


    @Override
    protected void update(final float percent) {
        // round(10 * percent) is subtracted from 10: at percent 0.5 the label reads 5, and it
        // reads 0 at the end.
        this.owner.countdownLabel.setText("" + (10 - MathUtils.round(10.0f * percent)));
    }

}
