/*
 * Tap handler that logs the tap, then sends poker command 19 with value -1 for the screen's zone
 * and table.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.NetworkService;

class SitDownListener extends ActorGestureListener {

    final PokerHkScreen owner;

    SitDownListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        super.tap(event, x, y, count, button);
        Gdx.app.log("POKER HK", "Ngoi choi ");
        // Nothing guards against repeats here, so each tap sends another command.
        NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 19, -1);
    }
}
