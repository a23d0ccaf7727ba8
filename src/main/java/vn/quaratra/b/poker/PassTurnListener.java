/*
 * Sends command byte 4 with amount -1, the same byte AutoPassCheckListener sends, then logs under
 * "Poker". Unlike that listener, it changes no buttons.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PassTurnListener implements ActionCallback {
    final PokerTable owner;

    PassTurnListener(PokerTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)4, -1);
        Gdx.app.log("Poker", "Bo luot to");
    }
}
