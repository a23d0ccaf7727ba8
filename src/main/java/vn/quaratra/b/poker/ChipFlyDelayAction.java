/*
 * One-shot Scene2D action that plays the chip sound and adds its image to the screen's chipGroup
 * when the action is reached.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ChipFlyDelayAction extends Action {

    final PokerHkScreen owner;
    final Image image;

    ChipFlyDelayAction(final PokerHkScreen owner, final Image image) {
        this.owner = owner;
        this.image = image;
    }


    @Override
    public boolean act(final float delta) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        // Group.addActor first takes the image out of any group it already belonged to.
        this.owner.chipGroup.addActor(this.image);
        // Returning true ends the action after this single step.
        return true;
    }

}
