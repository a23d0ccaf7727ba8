/*
 * A scene2d action that refreshes the screen's hand selection on its first act and then finishes,
 * because it returns true.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

class CallbackAction extends Action {
    final TienLenScreen screen;

    CallbackAction(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float arg0) {
        screen.refreshHandSelection();
        return true;
    }
}
