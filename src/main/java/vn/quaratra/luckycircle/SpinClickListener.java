/*
 * Handles taps on the spin button: when a target is set it disables the button and asks the server
 * to spin, but in the dialog's result mode it first requires text in the ticket field, otherwise
 * toasting a message.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ui.ToastUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SpinClickListener implements ActionCallback {

    final LuckyCircleWidget owner;

    SpinClickListener(LuckyCircleWidget owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object object) {

        if (LuckyCircleDialog.getInstance().resultMode) {
            if (Utils.isEmpty(LuckyCircleDialog.getInstance().ticketPanel.textField.getText())) {
                ToastUtil.createLongToast(MessageText.getText(1334));
            } else {
                if (owner.targetIndex != -1) {
                    // The button stays disabled until something re-enables it, such as resetWheel,
                    // so repeated taps send no extra requests.
                    owner.spinButton.setTouchable(Touchable.disabled);
                    NetworkService.turnLuckyCircle(owner.targetIndex);
                }
            }
        } else {
            if (owner.targetIndex != -1) {
                owner.spinButton.setTouchable(Touchable.disabled);
                NetworkService.turnLuckyCircle(owner.targetIndex);
            }
        }
    }
}
