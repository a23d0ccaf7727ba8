/*
 * Sets an image-text button's alpha from its disabled state whenever a change event arrives: 0.5
 * when disabled, 1 when enabled.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ImageTextButtonDisabledAlphaListener extends ChangeListener {

    final ImageTextButton button;

    ImageTextButtonDisabledAlphaListener(ImageTextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            // Writes directly into the actor's colour, so the new alpha takes effect on the next
            // draw without any animation.
            button.getColor().a = 0.5f;
        } else {
            button.getColor().a = 1f;
        }
    }
}
