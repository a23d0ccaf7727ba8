/*
 * Tap and press handling for an image-text button. Every tap plays a click, and single taps on an
 * enabled button run the callback. Buttons whose style has no down drawable also get a press fade:
 * alpha 0.7 while pointer 0 is down, back to 1 on release or when a pan is reported.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

final class ImageTextButtonPressFadeListener extends ActorGestureListener {

    final ImageTextButton button;
    final ActionCallback action;

    ImageTextButtonPressFadeListener(ImageTextButton button, ActionCallback action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // The click comes before the disabled check, so a disabled button still sounds.
        GameController.playSound(SoundEffect.CLICK);

        if (!this.button.isDisabled()) {
            if (action != null && count == 1) {
                action.actionPerformed(this.button);
            }
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A down drawable in the style already shows the pressed look, so the fade applies only
        // when it is null.
        if (pointer == 0 && !this.button.isDisabled() && this.button.getStyle().down == null) {
            this.button.getColor().a = 0.7f;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0 && !this.button.isDisabled() && this.button.getStyle().down == null) {
            // The same three conditions as touchDown, so each dim has a matching restore.
            this.button.getColor().a = 1f;
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // A pan means the touch moved away from a tap; restoring alpha here keeps a dragged finger
        // from leaving the button dimmed.
        if (!this.button.isDisabled() && this.button.getStyle().down == null) {
            this.button.getColor().a = 1f;
            // Animates the scale back to 1 over 0.2 seconds with circular easing.
            this.button.addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.circle));
        }
    }
}
