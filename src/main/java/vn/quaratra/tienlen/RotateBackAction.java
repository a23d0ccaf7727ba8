/*
 * The last step of ShakeAction's delayed sequence. It removes every action on the bubble group,
 * including the endless wobble, and sets its rotation back to 0 through an instant rotateTo.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class RotateBackAction extends Action {
    final ShakeAction shakeAction;

    RotateBackAction(ShakeAction shakeAction) {
        this.shakeAction = shakeAction;
    }

    @Override
    public boolean act(float delta) {
        shakeAction.screen.bubbleGroup.clearActions();
        shakeAction.screen.bubbleGroup.addAction(Actions.rotateTo(0));
        return false;
    }
}
