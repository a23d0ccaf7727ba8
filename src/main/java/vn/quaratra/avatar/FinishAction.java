/*
 * Runs once a flying MoonItemActor reaches its target. It notifies the item through onFlightEnd
 * and restarts the halo effect there.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FinishAction extends Action {
    final FlyToTargetAction flyAction;

    FinishAction(FlyToTargetAction flyAction) {
        this.flyAction = flyAction;
    }

    @Override
    public boolean act(float delta) {
        flyAction.owner.onFlightEnd();
        flyAction.owner.addActor(flyAction.owner.halo);
        flyAction.owner.halo.reset();
        flyAction.owner.halo.setDuration(50);
        flyAction.owner.halo.start();

        // The item removes itself from its parent 2.1 seconds after landing, which leaves the
        // restarted halo time to play.
        flyAction.owner.addAction(Actions.delay(2.1f, Actions.removeActor()));
        return true;
    }
}
