/*
 * Opens the guide held in the giaidau field of GuideService's guide set each time the action
 * fires, whatever actor triggered it.
 */
package vn.quaratra.tournament;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class LeagueInfoListener implements ActionCallback {

	final TournamentScreen screen;
	LeagueInfoListener(TournamentScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object actor) {
		GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().giaidau);
	}
}
