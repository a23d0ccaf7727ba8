/*
 * Press feedback for LabelButton: touch down shrinks the label and underline to 90% over 0.2 s
 * around their centres, touch up eases them back to full size, and a tap calls the button's
 * callback with null. Panning is overridden to do nothing.
 */
package vn.me.a.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class LabelButtonGestureListener extends ActorGestureListener {
    final LabelButton owner;
    final ActionCallback listener;

    LabelButtonGestureListener(LabelButton labelButton, ActionCallback actionCallback) {
        owner = labelButton;
        listener = actionCallback;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The origin is reset to the centre on each touch because the label's size may have
        // changed since the last press, keeping the scaling centred.
        owner.label
                .setOrigin(owner.label.getWidth() / 2, owner.label.getHeight() / 2);
        owner.label.addAction(Actions.scaleTo(.9f, .9f, .2f, Interpolation.circle));
        owner.image.setOrigin(owner.image.getWidth() / 2,
                owner.image.getHeight() / 2);
        owner.image.addAction(Actions.scaleTo(.9f, .9f, .2f, Interpolation.circle));
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.label
                .setOrigin(owner.label.getWidth() / 2, owner.label.getHeight() / 2);
        owner.label.addAction(Actions.scaleTo(1, 1, .2f, Interpolation.circle));
        owner.image.setOrigin(owner.image.getWidth() / 2,
                owner.image.getHeight() / 2);
        owner.image.addAction(Actions.scaleTo(1, 1, .2f, Interpolation.circle));
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // The callback always receives null, so it cannot use the argument to tell buttons apart.
        listener.actionPerformed(null);
    }

}
