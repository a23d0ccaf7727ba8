/*
 * Quarter button: sets the bet to a quarter of maxBet, rounded down to a multiple of 1000 when it
 * is above 1000. maxBet 10000 gives 2500, which becomes 2000. It does nothing during a slider
 * change.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class QuarterBetListener implements ActionCallback {

	final BetPanel owner;

	QuarterBetListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        if(owner.sliderState == 0) {
            owner.sliderState = 2;
        } else if(owner.sliderState == 1) {
            return;
        }

        owner.amount = (long)(owner.maxBet*0.25f);
        if(owner.amount > 1000) {
            owner.amount = (long)(owner.maxBet*0.25f/1000f)*1000L;
        }
        owner.setAmount(owner.amount);

        owner.sliderState = 0;
    }
}
