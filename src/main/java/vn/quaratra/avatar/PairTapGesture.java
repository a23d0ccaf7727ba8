/*
 * Hides the seat menu for its avatar view on any tap, after the base gesture handling runs; tap
 * count and position are not checked.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PairTapGesture extends ActorGestureListener {

    final GameScreen screen;
    final AvatarView view;

    PairTapGesture(GameScreen screen, AvatarView view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        screen.hideSeatMenu(view);
    }
}
