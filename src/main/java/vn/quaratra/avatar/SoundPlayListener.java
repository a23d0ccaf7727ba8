package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

/**
 * Ignores its argument and opens the currency screen sliding in from the right. It passes "ruby"
 * when currencyType is 2 and "win" otherwise.
 */
class SoundPlayListener implements ActionCallback {

	final AvatarView handler;

	SoundPlayListener(AvatarView handler) {
		this.handler = handler;
	}

	@Override
	public void actionPerformed(Object arg) {
		GameController.screens.showCurrencyScreen(SlideDirection.fromRight,
				GameController.currencyType == 2 ? "ruby" : "win");
	}
}
