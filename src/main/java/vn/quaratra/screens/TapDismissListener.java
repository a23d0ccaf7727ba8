/*
 * Gesture listener that first runs the default tap handling. It then closes the chat screen's
 * popup panel when one is shown, passing a callback that hides the input keyboard.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

//tap dismiss
class TapDismissListener extends ActorGestureListener {
    final ChatScreen screen;
    TapDismissListener(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        if (screen.isPopupShown()) {
            screen.showPopupPanel(false, null, new TapDismissCallback(this));
        }
    }
}
