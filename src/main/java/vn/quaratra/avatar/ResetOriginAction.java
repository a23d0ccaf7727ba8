/*
 * Recentres the actor's origin once, on the first frame it runs, then completes.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

final class ResetOriginAction extends Action {
    @Override
    public boolean act(float delta) {
        getActor().setOrigin(Align.center);
        return true;
    }
}
