/*
 * Ends the intro of an empty CardRowPanel. It removes the score label and tells the listener,
 * passing this action as the data.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideLabelAction extends Action {
    final CardRowPanel owner;

    HideLabelAction(CardRowPanel panel) {
        super();
        this.owner = panel;
    }

    @Override
    public boolean act(float delta) {
        CardRowPanel slot = owner;

        slot.scoreLabel.remove();
        if (slot.listener != null) {
            slot.listener.actionPerformed(this);
        }
        return true;
    }
}
