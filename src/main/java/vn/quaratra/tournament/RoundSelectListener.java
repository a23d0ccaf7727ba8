/*
 * Casts the actor to an Integer tab index, keeps it in round and passes it to
 * TournamentScreen.setMode, where 1 shows rankings.
 */
package vn.quaratra.tournament;

import vn.me.a.screen.ActionCallback;

class RoundSelectListener implements ActionCallback {
	final TournamentScreen screen;
	int round;

	RoundSelectListener(TournamentScreen screen) {
		round = 0;
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object actor) {
		round = (Integer) actor;
		screen.setMode(round);
	}
}
