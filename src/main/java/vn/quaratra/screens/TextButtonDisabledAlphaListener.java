/*
 * Ties a text button's opacity to its disabled flag, recomputing it on every change event: 0.5 for
 * disabled, 1 for enabled.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class TextButtonDisabledAlphaListener extends ChangeListener {

    final TextButton button;

    TextButtonDisabledAlphaListener(TextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            // Set on the colour directly, so the value shows on the next frame.
            button.getColor().a = 0.5f;
        } else {
            button.getColor().a = 1f;
        }
    }
}
