/*
 * A one-shot action that attaches the item's halo effect as a child and starts it with a duration
 * of 90.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowHaloAction extends Action {
    final MoonItemActor owner;

    ShowHaloAction(MoonItemActor owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.addActor(owner.halo);
        owner.halo.setDuration(90);
        owner.halo.start();
        return true;
    }
}
