/*
 * When run, shows a floating text effect on the screen root, moving from the start point to the
 * end point. It also starts the screen countdown when the effect's kind matches the user's game
 * type and time is positive.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.FloatingText;

class EffectAction extends Action {
    final DominoScreen screen;
    final FloatingText effect;
    final float startX;
    final float startY;
    final float endX;
    final float endY;
    final int kind;
    final long time;

    EffectAction(DominoScreen screen, FloatingText effect, float startX, float startY, float endX, float endY, int kind, long time) {
        super();
        this.screen = screen;
        this.effect = effect;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.kind = kind;
        this.time = time;
    }

    @Override
    public boolean act(float delta) {
        effect.showAt(screen.getRoot(), startX, startY, endX, endY);
        // Both conditions must hold: a zero or negative time shows the effect without starting the
        // countdown.
        if (kind == GameController.currentUser.gameType && time > 0) {
            screen.startCountdown();
        }
        return true;
    }
}
