/*
 * Runs after the profile screen closes and slides the currency screen in from the right with the
 * argument "ruby".
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class RubyLoginGateSuccessHandler implements ActionCallback {
	final RubyLoginGateHandler owner;

	RubyLoginGateSuccessHandler(RubyLoginGateHandler owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		GameController.screens.showCurrencyScreen(SlideDirection.fromRight, "ruby");
	}
}
