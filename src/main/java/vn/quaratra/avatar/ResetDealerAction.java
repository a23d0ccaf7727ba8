/*
 * Runs after the deck card's pulses end and returns it to the reset, detached state.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResetDealerAction extends Action {
    @Override
    public boolean act(float delta) {
        CardDealer.resetCard(CardDealer.deckCard);
        return true;
    }
}
