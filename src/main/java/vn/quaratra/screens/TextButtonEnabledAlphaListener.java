/*
 * Recomputes a text button's alpha from its disabled state whenever a change event arrives: half
 * opacity when disabled, full when enabled.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class TextButtonEnabledAlphaListener extends ChangeListener {
    final TextButton button;

    TextButtonEnabledAlphaListener(TextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            button.getColor().a = 0.5f;
        } else {
            // Enabled buttons always return to alpha 1, whatever value was there before.
            button.getColor().a = 1f;
        }
    }
}
