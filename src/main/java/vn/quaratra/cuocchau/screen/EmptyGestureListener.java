/*
 * Gesture listener whose pan, touch-down and touch-up handlers are all empty; MatchView attaches
 * one to itself in its constructor and passes itself in, kept as owner.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class EmptyGestureListener extends ActorGestureListener {
    final MatchView owner;

    EmptyGestureListener(final MatchView view) {
        this.owner = view;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {

    }


    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

    }
}
