/*
 * Sends nothing itself: it opens the owner's raise dialog with argument 0, then logs under the
 * "Poker" tag.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class CheckListener implements ActionCallback {
    final PokerTable owner;

    CheckListener(PokerTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        this.owner.showRaiseDialog(0);
        Gdx.app.log("Poker", "to");
    }
}
