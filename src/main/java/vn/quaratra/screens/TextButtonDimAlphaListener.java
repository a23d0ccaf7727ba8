/*
 * Dims a text button to half alpha while it is disabled and restores full alpha when it is
 * enabled, checking each time a change event fires.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class TextButtonDimAlphaListener extends ChangeListener {

    final TextButton button;

    TextButtonDimAlphaListener(TextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            // The state is read from the button itself, not from the event's actor.
            button.getColor().a = 0.5f;
        } else {
            button.getColor().a = 1f;
        }
    }

}
