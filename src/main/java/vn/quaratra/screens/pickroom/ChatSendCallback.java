/*
 * Sends the chat text when the input fires its action. For non-empty text it calls
 * notifyScreenState(false, false), hides the onscreen keyboard and sends the text, which clears
 * the box. On systems other than Android and iOS it then keeps the panel expanded.
 */
package vn.quaratra.screens.pickroom;

import vn.me.util.Utils;
import vn.me.a.screen.ActionCallback;

class ChatSendCallback implements ActionCallback {
    final ChatPanel owner;

    ChatSendCallback(ChatPanel newOwner) {
        super();
        this.owner = newOwner;
    }

    public void actionPerformed(Object object) {
        if (!Utils.isEmpty(owner.getInputBox().getText())) {
            owner.notifyScreenState(false, false);
            owner.inputField.label.getOnscreenKeyboard().show(false);
            owner.sendChat(owner.getInputBox().getText());
            if (!owner.isMobileOs()) {
                owner.setExpanded(true);
            }
        }
    }
}
