/*
 * Keeps an image button's alpha in step with its disabled state on each change event: half
 * transparent while disabled, fully opaque otherwise.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ImageButtonDisabledAlphaListener extends ChangeListener {

    final ImageButton button;

    ImageButtonDisabledAlphaListener(ImageButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            // Only the alpha channel changes; the colour's red, green and blue are left as they
            // are.
            button.getColor().a = 0.5f;
        } else {
            button.getColor().a = 1f;
        }
    }
}
