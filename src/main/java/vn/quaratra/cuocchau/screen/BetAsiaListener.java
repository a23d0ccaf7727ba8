/*
 * Callback for the header guide button: whenever it fires, it opens the betasia guide held by the
 * GuideService singleton and ignores its parameter.
 */
package vn.quaratra.cuocchau.screen;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class BetAsiaListener implements ActionCallback {

	final CuocChauGameScreen screen;

	BetAsiaListener(final CuocChauGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object param) {
		GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().betasia);
	}
}
