/*
 * Three-quarter button: sets the bet to three quarters of maxBet, rounded down to a multiple of
 * 1000 when it is above 1000. maxBet 10000 gives 7500, which becomes 7000, while maxBet 1000
 * leaves 750 for setAmount to raise to minBet.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class ThreeQuarterBetListener implements ActionCallback {

	final BetPanel owner;

	ThreeQuarterBetListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        if(owner.sliderState == 0) {
            owner.sliderState = 2;
        } else if(owner.sliderState == 1) {
            return;
        }

        owner.amount = (long)(owner.maxBet*0.75f);
        if(owner.amount > 1000) {
            owner.amount = (long)(owner.maxBet*0.75f/1000f)*1000L;
        }
        owner.setAmount(owner.amount);

        owner.sliderState = 0;
    }
}
