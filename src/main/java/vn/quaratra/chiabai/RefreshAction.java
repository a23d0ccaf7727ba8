/*
 * Scene2d action that calls refreshHand on its first act and returns true, so it runs once.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.scenes.scene2d.Action;

class RefreshAction extends Action {
    final XamScreen screen;

    RefreshAction(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public boolean act(float f) {
        this.screen.refreshHand();
        return true;
    }
}
