/*
 * One-shot action that plays the DANH_1_QUAN sound and finishes at once; animateWin runs it in the
 * local player's sequence when that player wins.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class DanhQuanAction extends Action {

    final TuXiScreen screen;

    DanhQuanAction(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean act(float n) {
        GameController.playSound(SoundManager.SoundEffect.DANH_1_QUAN);
        return true;
    }
}
