/*
 * On each change event, reads whether the stored image text button is disabled and sets its colour
 * alpha to match: 0.5 if disabled, 1 if not. The actor argument is ignored.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class TextButtonAlphaSyncListener extends ChangeListener {
    final ImageTextButton button;

    TextButtonAlphaSyncListener(ImageTextButton button) {
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (button.isDisabled()) {
            button.getColor().a = .5f;
        }
        else {
            button.getColor().a = 1;
        }
    }
}
