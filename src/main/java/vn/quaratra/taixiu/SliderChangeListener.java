/*
 * Slider handler: the bet becomes the slider percent times maxBet, rounded down to a multiple of
 * 1000, so 0.37 of 2000000 gives 740000. Setting sliderState to 1 keeps setAmount from setting the
 * slider back, and changes raised during a button update are ignored.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SliderChangeListener extends ChangeListener {

	final BetPanel owner;

	SliderChangeListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void changed(ChangeEvent arg0, Actor arg1) {
        if(owner.sliderState == 0) {
            owner.sliderState = 1;
        } else if(owner.sliderState == 2) {
            return;
        }

        float percent = owner.betSlider.getPercent();
        owner.amount = (long)(percent*owner.maxBet/1000f)*1000L;
        owner.setAmount(owner.amount);

        owner.sliderState = 0;
    }
}
