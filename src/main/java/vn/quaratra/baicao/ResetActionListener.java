/*
 * A callback that cancels the ready state and removes the round's card actors, score labels and
 * table panel from the stage.
 */
package vn.quaratra.baicao;

import vn.me.a.screen.ActionCallback;

class ResetActionListener implements ActionCallback {

    final BaiCaoScreen screen;

    ResetActionListener(BaiCaoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object src) {
        this.screen.readyButton.clearActions();
        this.screen.sendCancelReady();

        // cardActors and scoreLabels are only touched when cardValues exists; each card value is
        // set back to -1.
        if (this.screen.cardValues != null) {
            for (int i = 0; i < this.screen.cardValues.length; i++)
                this.screen.cardValues[i] = -1;

            for (int i = 0; i < this.screen.cardActors.length; i++) {
                // Pending actions are cleared before removal so that no queued animation or
                // callback runs on a detached actor.
                this.screen.cardActors[i].clearActions();
                this.screen.cardActors[i].remove();
            }

            for (int i = 0; i < this.screen.scoreLabels.length; i++) {
                if (this.screen.scoreLabels[i] != null)
                    this.screen.scoreLabels[i].remove();
            }
        }

        if (this.screen.tablePanel != null)
            this.screen.tablePanel.remove();
    }
}
