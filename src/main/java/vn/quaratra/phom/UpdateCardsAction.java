package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

class UpdateCardsAction extends Action {
    final PhomSoLoScreen owner;
    final Array cards;

    UpdateCardsAction(PhomSoLoScreen owner, Array cards) {
        this.owner = owner;
        this.cards = cards;
    }

    @Override
    public boolean act(float delta) {
        // Runs once: returning true finishes the action right after scrollTips gets the cards.
        this.owner.scrollTips(this.cards);
        return true;
    }
}
