/*
 * Passes the actor this action is attached to, cast to Card, to CardRules.resetCard, and finishes
 * in the same frame. The cast fails on any other actor type.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;

class ReturnCardAction extends Action {
    private final CatteScreen table;

    ReturnCardAction(CatteScreen table) {
        this.table = table;
    }

    @Override
    public boolean act(float delta) {
        CardRules.resetCard((Card) this.getActor());
        return true;
    }
}
