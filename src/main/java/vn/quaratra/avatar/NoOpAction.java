/*
 * Finishes on its first frame, filling an action slot where nothing should happen.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

final class NoOpAction extends Action {
    @Override
    public boolean act(float delta) {
        return true;
    }
}
