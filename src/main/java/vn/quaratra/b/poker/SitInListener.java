/*
 * If currentBet3 is at least 1, calls onPlayerLeave with the current user's seat and the owner's
 * current turn player id; otherwise it calls the owner's back. The popup group is removed after
 * either branch.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class SitInListener implements ActionCallback {
    final PokerTable owner;

    SitInListener(PokerTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        if(this.owner.currentBet3 >= 1) {
            Gdx.app.log("Poker", "ngoi xem");
            this.owner.onPlayerLeave(GameController.currentUser.seat, this.owner.currentTurnPlayerId);
        } else {
            this.owner.back();
        }

        this.owner.popupGroup.remove();
    }
}
