/*
 * Runs submitBet when the confirm button is pressed, which parses the field and sends the bet.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class ConfirmButtonListener implements ActionCallback {

	final BetPanel owner;

	ConfirmButtonListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        owner.submitBet();
    }
}
