/*
 * Last step of each dealt card's sequence: when the player's config asks to reveal cards, it
 * queues turning the card face up and then widening it back to full scale over a third of the
 * step, finishing the flip begun by the squeeze.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class CardFlipAction extends Action {
    final CardDealConfig data;
    final float duration;

    CardFlipAction(CardDealConfig data, float duration) {
        this.data = data;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        final Card card = (Card) getActor();
        if (data.showCardAfterDeal) {
            card.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(new ShowCardAction(this, card), Actions
                    .scaleTo(1f, 1f, duration / 3)));
        }
        return true;
    }
}
