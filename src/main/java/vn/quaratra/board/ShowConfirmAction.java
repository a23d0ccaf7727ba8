/*
 * One-shot action that vibrates briefly and opens a confirm dialog whose yes and no listeners send
 * deal action 26 with 1 or -1.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;

class ShowConfirmAction extends Action {
    final BoardScreen screen;

    ShowConfirmAction(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        GameController.vibrateShort();
        DialogUtil.showConfirm(MessageText.getText(438), new ConfirmYesListener(this), new ConfirmNoListener(this));
        return true;
    }
}
