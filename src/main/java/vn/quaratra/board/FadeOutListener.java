/*
 * Dismisses the screen's fadeTarget: it wobbles, grows to 1.3 times and fades over half a second,
 * the confirm panel hides at once, and HideAction makes the target invisible after the same delay.
 */
package vn.quaratra.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.avatar.ActionEffects;
import vn.me.a.screen.ActionCallback;

class FadeOutListener implements ActionCallback {
    final BoardScreen screen;
    final float fadeDuration = 0.5F;

    FadeOutListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        // Clearing actions and resetting to white restart the effect from full opacity.
        this.screen.fadeTarget.clearActions();
        this.screen.fadeTarget.setColor(Color.WHITE);
        this.screen.fadeTarget.addAction(Actions.parallel(ActionEffects.wobbleAction(5.0F, 5.0F, 0.0F), Actions.scaleTo(1.3F, 1.3F, 0.5F), Actions.fadeOut(0.5F)));
        this.screen.fadeTarget.addAction(Actions.delay(0.5F, new HideAction(this)));
        this.screen.confirmPanel.setVisible(false);
    }
}
