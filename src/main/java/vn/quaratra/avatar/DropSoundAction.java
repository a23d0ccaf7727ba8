package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

/**
 * One-shot action that applies side over layout, rotates by the negated angle, then plays
 * LATBAI. DropAction does the same without the sound.
 */
final class DropSoundAction extends Action {
    final Card target;
    final byte side;
    final float angle;

    DropSoundAction(final Card target, final byte side, final float angle) {
        this.target = target;
        this.side = side;
        this.angle = angle;
    }

    @Override
    public boolean act(final float n) {
        this.target.setCard(this.side, this.target.layout);
        this.target.setRotation(-this.angle);
        GameController.playSound(SoundManager.SoundEffect.LATBAI);
        return true;
    }
}
