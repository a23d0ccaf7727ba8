/*
 * Timer task that removes one modal layer from its parent when run. When it is scheduled through
 * TimedMessageHandler.runOnce, it runs on that Timer's own thread.
 */
package vn.quaratra.screens;

import java.util.TimerTask;

import vn.me.a.screen.ModalLayer;

class MessageRemoveTask extends TimerTask {
    final TimedMessageHandler owner;
    final ModalLayer message;

    MessageRemoveTask(TimedMessageHandler owner, ModalLayer message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        message.remove();
    }
}
