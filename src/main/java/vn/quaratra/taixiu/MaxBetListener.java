/*
 * Max button: sets the bet to maxBet, with sliderState 2 so any slider change raised meanwhile is
 * ignored; it does nothing while a slider change is in progress.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class MaxBetListener implements ActionCallback {

	final BetPanel owner;

	MaxBetListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        if(owner.sliderState == 0) {
            owner.sliderState = 2;
        } else if(owner.sliderState == 1) {
            return;
        }

        owner.amount = owner.maxBet;
        owner.setAmount(owner.amount);

        owner.sliderState = 0;
    }
}
