/*
 * Scene2d action that removes the owner's flyingCard from its parent, logs it, and returns true so
 * that it finishes after its first act call.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class RemoveCardAction extends Action {
    final PhomSoLoScreen owner;

    RemoveCardAction(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.flyingCard.remove();
        AppLog.info("PhomSoLoScreen", "onFire: remove " + owner.flyingCard.toString());
        return true;
    }
}
