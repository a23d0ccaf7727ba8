/*
 * Plus button: raises the bet by a twentieth of maxBet and caps it at maxBet when the step would
 * reach it. With maxBet 2000000, 1950000 becomes 2000000. It does nothing while a slider change is
 * in progress.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class IncreaseBetListener implements ActionCallback {

	final BetPanel owner;

	IncreaseBetListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        if(owner.sliderState == 0) {
            owner.sliderState = 2;
        } else if(owner.sliderState == 1) {
            return;
        }
         if(owner.amount + owner.maxBet/20 >= owner.maxBet) {
            owner.amount  = owner.maxBet;
        } else {
             owner.amount  = owner.amount + owner.maxBet/20;
        }
        owner.setAmount(owner.amount);

        owner.sliderState = 0;
    }
}
