/*
 * Mirrors a text button's disabled state in its alpha on each change event: 0.5 while disabled, 1
 * otherwise.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class TextButtonAlphaListener2 extends ChangeListener {

    final TextButton button;

    TextButtonAlphaListener2(TextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            // Only alpha is written, so any tint set elsewhere on the colour is kept.
            button.getColor().a = 0.5f;
        } else {
            button.getColor().a = 1f;
        }
    }
}
