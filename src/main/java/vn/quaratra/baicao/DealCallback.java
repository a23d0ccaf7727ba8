/*
 * A callback run after a deal animation that queues the next step on one card actor:
 * DealCardsAction normally, or FinishDealAction when reverse is set.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.me.a.screen.ActionCallback;

class DealCallback implements ActionCallback {

    final BaiCaoScreen screen;
    final int[] flags;
    final boolean reverse;

    DealCallback(BaiCaoScreen screen, int[] flags, boolean reverse) {
        this.screen = screen;
        this.flags = flags;
        this.reverse = reverse;
    }

    @Override
    public void actionPerformed(Object arg) {
        if (this.flags.length > 0) {
            int idx = 0;
            // Scans from the end for the last seat flagged 1 and targets that seat's third card;
            // for example, seatCount 5 and flags {1,0,1,0,0} give 2*5+2 = 12. With no flag set,
            // idx stays 0.
            for (int i = this.flags.length - 1; i >= 0; i--) {
                if (this.flags[i] == 1) {
                    idx = 2 * BaiCaoScreen.seatCount + i;
                    break;
                }
            }
            if (!this.reverse) {
                // Actions.after waits until the actor's other current actions have finished, so
                // the step runs once that card has stopped moving.
                this.screen.cardActors[idx].addAction(Actions.after(new DealCardsAction(this)));
            } else
                this.screen.cardActors[idx].addAction(Actions.after(new FinishDealAction(this)));
        }
    }
}
