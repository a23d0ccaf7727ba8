/*
 * One-shot action that starts a one-second fade-in on a modal layer's background image.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeInAction extends Action {
    final AbstractScreen screen;
    final ModalLayer layer;

    FadeInAction(AbstractScreen screen, ModalLayer modalLayer) {
        this.screen = screen;
        this.layer = modalLayer;
    }

    @Override
    public boolean act(float delta) {
        layer.background.addAction(Actions.fadeIn(1));
        // Returning true ends this action after its first act call; the fade continues as its own
        // action on the background.
        return true;
    }
}
