/*
 * A one-shot scene2d action: act removes the screen's flyingCard from its parent, logs it, and
 * returns true so the action finishes after its first run.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class PhomRemoveFireAction extends Action {
    final PhomScreen screen;

    PhomRemoveFireAction(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(final float delta) {
        this.screen.flyingCard.remove();
        AppLog.info("PhomScreen", "onFire: remove " + this.screen.flyingCard.toString());
        return true;
    }
}
