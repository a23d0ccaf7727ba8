/*
 * Starts the flight of a MoonItemActor toward its target point, then hands off to FinishAction
 * when the move completes.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FlyToTargetAction extends Action {
    final MoonItemActor owner;

    FlyToTargetAction(MoonItemActor owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        // The 0.54-second delay plus the 0.06-second fade ends the icon's fade-out together with
        // the 0.6-second move.
        owner.icon.addAction(Actions.delay(0.54f, Actions.fadeOut(0.060000002f)));
        owner.addAction(Actions.sequence(
                Actions.moveTo(owner.targetX - owner.getWidth() / 2, owner.targetY - owner.getHeight() / 2, 0.6f),
                new FinishAction(this)));
        return true;
    }
}
