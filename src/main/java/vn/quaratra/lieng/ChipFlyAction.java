/*
 * A one-shot stage action that plays the chip sound and adds the stored chip image to the screen's
 * chip group, finishing on its first act call because it returns true.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChipFlyAction extends Action {

    final Image chipImage;
    final LiengScreen screen;

    ChipFlyAction(final LiengScreen screen, final Image chipImage) {
        this.screen = screen;
        this.chipImage = chipImage;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        screen.chipGroup.addActor(chipImage);
        return true;
    }
}
