/*
 * Resets the Domino this action is attached to, not a stored target, to white, unscaled,
 * unrotated, face-up, region-drawn and unmarked; attaching it to any other actor type makes the
 * cast throw.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.domino.Domino;

final class ResetStateAction extends Action {
    @Override
    public boolean act(final float n) {
        final Domino domino = (Domino) this.getActor();
        domino.setScale(1.0f);
        domino.setColor(Color.WHITE);
        domino.setRotation(0.0f);
        domino.setFaceUp(true);
        domino.setUseRegion(true);
        domino.setMarked(false);
        return true;
    }
}
