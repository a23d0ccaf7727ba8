/*
 * A one-shot action that logs the size of the shared queue reached through MoonItemActor, then
 * calls dequeue on its owning item.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.util.AppLog;

class AfterDelayAction extends Action {
    final MoonItemActor owner;

    AfterDelayAction(MoonItemActor owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        AppLog.info("MoonItemActor", "onAfterDelayTime: pendingItems size=" + MoonItemActor.queue.size);
        owner.dequeue();
        return true;
    }
}
