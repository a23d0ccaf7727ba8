/*
 * bindKeyboard installs this on the bound text field; when the field fires it, the typed bet is
 * submitted.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class KeyboardDoneListener implements ActionCallback {

	final BetPanel owner;

	KeyboardDoneListener(BetPanel betPanel) {
		owner = betPanel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        owner.submitBet();
    }
}
