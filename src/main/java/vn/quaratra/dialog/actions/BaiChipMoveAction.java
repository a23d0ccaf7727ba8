/*
 * One-shot action that plays the BAI_CHIP sound and finishes at once; arrangeChips with a negative
 * value runs it after each chip slides onto the table.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class BaiChipMoveAction extends Action {

    final TuXiScreen screen;

    BaiChipMoveAction(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float n) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        return true;
    }
}
