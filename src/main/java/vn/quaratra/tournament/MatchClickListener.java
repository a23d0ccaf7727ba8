/*
 * Handles a tap on a match panel's avatar. It runs the shared click handling and requests the
 * profile for the panel's teamId, which bind takes from the team shown.
 */
package vn.quaratra.tournament;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class MatchClickListener implements ActionCallback {
    final MatchPanel panel;

    MatchClickListener(MatchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(Object data) {
        GameController.onClick();
        NetworkService.requestProfile(panel.teamId);
    }
}
