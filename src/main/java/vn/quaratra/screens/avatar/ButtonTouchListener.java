/*
 * Gesture listener for a MenuButton: a tap calls GameController.onClick and then the button's
 * action with a null argument, while touch down dims the button to 70% alpha and touch up restores
 * it.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ButtonTouchListener extends ActorGestureListener {

    final MenuButton owner;

    final ActionCallback action;

    ButtonTouchListener(MenuButton owner, ActionCallback action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // This runs on every tap, even when no action is set.
        GameController.onClick();
        if (action != null) {
            this.action.actionPerformed(null);
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int count, int button) {
        owner.getColor().a = 0.7f;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int count, int button) {
        owner.getColor().a = 1.0f;
    }

}
