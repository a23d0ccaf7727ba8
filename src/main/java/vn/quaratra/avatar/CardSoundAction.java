/*
 * One-shot scene2d action that plays a card-play sound once and then finishes in the same frame.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

final class CardSoundAction extends Action {
    final boolean playSound;
    final boolean dealMany;

    CardSoundAction(final boolean playSound, final boolean dealMany) {
        this.playSound = playSound;
        this.dealMany = dealMany;
    }

    @Override
    public boolean act(final float n) {
        // With playSound false nothing plays, but act still returns true so the action completes;
        // dealMany chooses the many-piece effect over the one-piece effect.
        if (this.playSound) {
            if (this.dealMany) {
                GameController.playSound(SoundManager.SoundEffect.DANH_NHIEU_QUAN);
            } else {
                GameController.playSound(SoundManager.SoundEffect.DANH_1_QUAN);
            }
        }
        return true;
    }
}
