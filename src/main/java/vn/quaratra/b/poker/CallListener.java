/*
 * Sends command byte 3 for the owner's zone and table with amount -1, then logs under the "Poker"
 * tag. No local state changes.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class CallListener implements ActionCallback {
    final PokerTable owner;

    CallListener(PokerTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)3, -1);
        Gdx.app.log("Poker", "theo");
    }
}
