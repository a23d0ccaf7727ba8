/*
 * TimerTask that hides the layer's message label and its background; under a java.util.Timer it
 * runs on the timer thread.
 */
package vn.quaratra.taixiu;

import java.util.TimerTask;

class HideTimersTask extends TimerTask {

    final TaiXiuLayer owner;

    HideTimersTask(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        this.owner.messageLabel.setVisible(false);
        this.owner.messageBg.setVisible(false);
    }
}
