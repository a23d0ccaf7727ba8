/*
 * Gesture listener that toggles the chat panel on each touch down, opening it when no popup is
 * shown and closing it otherwise. The default touch handling runs afterwards.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

    class ToggleTouchListener extends ActorGestureListener {
        final ChatScreen screen;
        ToggleTouchListener(ChatScreen chatScreen) {
            screen = chatScreen;
        }

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            screen.setPanelOpen(!screen.isPopupShown());
            super.touchDown(event, x, y, pointer, button);
        }
    }
