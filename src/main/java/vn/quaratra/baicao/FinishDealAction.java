/*
 * Ends a deal without moving any card: it clears the screen's dealing flag, runs queued actions,
 * and finishes after one act call.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;

class FinishDealAction extends Action {

    final DealCallback parent;

    FinishDealAction(DealCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta) {

        this.parent.screen.dealing = false;
        this.parent.screen.runQueuedActions();
        return true;
    }
}
