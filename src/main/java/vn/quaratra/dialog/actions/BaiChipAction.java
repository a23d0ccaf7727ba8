/*
 * One-shot action that plays the BAI_CHIP sound and finishes at once; arrangeChips runs it as each
 * chip sets off toward a winner's seat.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class BaiChipAction extends Action {

    final TuXiScreen screen;

    BaiChipAction(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float n) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        return true;
    }
}
