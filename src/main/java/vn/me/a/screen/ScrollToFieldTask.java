/*
 * Runs on the render thread after a keyboard show or hide request. It finds the nearest ScrollPane
 * ancestor of the field, shifts that pane's scroll so the field's stage-space bounds fall inside
 * the pane's, then shows or hides the Android system keyboard, or on other platforms hands the
 * request to the field's KeyboardToggleListener.
 */
package vn.me.a.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

class ScrollToFieldTask implements Runnable {
    final FieldKeyboard keyboard;
    final boolean show;

    ScrollToFieldTask(FieldKeyboard fieldKeyboard, boolean visible) {
        keyboard = fieldKeyboard;
        show = visible;
    }

    @Override
    public void run() {
        Group parent = keyboard.field.getParent();
        ScrollPane scrollPane = null;
        // Walks up the parents; a field outside any ScrollPane skips scrolling but still toggles
        // the keyboard.
        while (parent != null) {
            if (parent instanceof ScrollPane) {
                scrollPane = (ScrollPane) parent;
                break;
            }
            parent = parent.getParent();
        }
        if (scrollPane != null) {
            Vector2 fieldLaid = new Vector2();
            // Both origins are converted to stage coordinates so their positions can be compared
            // directly.
            Vector2 fieldLoc = keyboard.field.localToStageCoordinates(fieldLaid);
            Vector2 scrollLoc = scrollPane.localToStageCoordinates(new Vector2());

            float deltaY = 0;

            // Field bottom below the pane bottom: scroll down by the gap, e.g. pane at y 100 and
            // field at y 40 give deltaY 60.
            if (fieldLoc.y < scrollLoc.y) {

                if (fieldLoc.y < 0) {
                    // For negative field y, scrollLoc.y + |fieldLoc.y| equals scrollLoc.y -
                    // fieldLoc.y, the same gap as the other branch.
                    deltaY = scrollLoc.y + Math.abs(fieldLoc.y);
                } else {
                    deltaY = (scrollLoc.y - fieldLoc.y);
                }
            } else if ((fieldLoc.y + keyboard.field.getHeight()) > (scrollLoc.y + scrollPane.getHeight())) {
                // Field top above the pane top: deltaY is the negative overshoot, scrolling up.
                deltaY = -(fieldLoc.y + keyboard.field.getHeight() - (scrollLoc.y + scrollPane.getHeight()));

            }
            if (deltaY != 0) {
                scrollPane.setScrollY(scrollPane.getScrollY() + deltaY);
            }

            float deltaX = 0;

            if (fieldLoc.x < scrollLoc.x) {
                if (fieldLoc.x < 0) {

                    deltaX = scrollLoc.x + Math.abs(fieldLoc.x);
                } else {
                    deltaX = scrollLoc.x - fieldLoc.x;
                }
            } else if ((fieldLoc.x + keyboard.field.getWidth()) > (scrollLoc.x + scrollPane.getWidth())) {
                deltaX = -(fieldLoc.x + keyboard.field.getWidth() - (scrollLoc.x + scrollPane.getWidth()));
            }
            if (deltaX != 0) {
                // ScrollPane's scrollY grows downward while scrollX grows rightward, so the X
                // delta is subtracted where the Y delta was added.
                scrollPane.setScrollX(scrollPane.getScrollX() - deltaX);
            }
            if (deltaX != 0 || deltaY != 0) {

                // Snaps the visible scroll to the new target instead of animating toward it, then
                // relays out the pane.
                scrollPane.updateVisualScroll();
                scrollPane.layout();
            }

        }
        // Android uses the system on-screen keyboard; other platforms rely on the listener to show
        // their own.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            Gdx.app.getInput().setOnscreenKeyboardVisible(show);
        } else {
            keyboard.callback.onToggle(show, keyboard.field);
        }
    }
}
