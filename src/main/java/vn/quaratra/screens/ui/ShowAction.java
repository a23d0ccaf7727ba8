/*
 * One-shot action run after a PopupGroup's queued delay: makes the popup visible, calls onShown,
 * then reports finished.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowAction extends Action {
    ShowAction(PopupGroup owner) {
        super();
        this.owner = owner;
    }

    final PopupGroup owner;

    @Override
    public boolean act(float delta) {
        owner.setVisible(true);
        owner.onShown();
        return true;
    }
}
