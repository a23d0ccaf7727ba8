/*
 * Tap handler for one of two choice cards. It plays the click sound, sends poker command 43 with
 * that card's cardIndex, then marks this card selected and the other unselected.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.services.SoundManager;

class ChipTapListener extends ActorGestureListener {

    final PokerHkScreen owner;
    /**
     * Must be 0 or 1, because 1 - index names the other card: index 0 pairs with 1, and 1 with 0.
     */
    final int index;

    ChipTapListener(final PokerHkScreen owner, final int index) {
        this.owner = owner;
        this.index = index;
    }


    @Override
    public void tap(final InputEvent event, final float x, final float y, final int count, final int button) {
        GameController.playSound(SoundManager.SoundEffect.CLICK);

        // The command is sent before the selection marks change, and every tap sends it again.
        NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 43, this.owner.choiceCards[this.index].cardIndex);
        this.owner.choiceCards[this.index].setSelected(true);
        this.owner.choiceCards[1 - this.index].setSelected(false);
    }

}
