/*
 * A scene2d Action that shows a modal confirm dialog with the stored text. Its answers are wired
 * to BuyConfirmYesListener and BuyConfirmNoListener, which read this action's owner and mode.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.MessageText;

class ConfirmBuyAction extends Action {
    final PokerTable owner;
    final String text;
    final int mode;

    ConfirmBuyAction(PokerTable owner, String text, int mode) {
        this.owner = owner;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public boolean act(float delta) {
        // In mode 1, message text 721 is appended after a space. In other modes the text simply
        // ends with a trailing space.
        DialogUtil.showConfirm(this.text + " " + (this.mode == 1?MessageText.getText(721):""), new BuyConfirmYesListener(this), new BuyConfirmNoListener(this)).setModal(true);
        // Returning true marks the action finished, so the dialog is shown once rather than on
        // every frame.
        return true;
    }
}
