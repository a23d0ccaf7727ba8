/*
 * Toggles the server picker from the corner server button. If the server manager's layer has no
 * parent, the owning layer is shown with animation; otherwise the owning layer is closed. In both
 * cases the button is placed back in the current screen's top-right corner.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ServerButtonListener implements ActionCallback {
    final ServerLayer owner;

    ServerButtonListener(ServerLayer content) {
        super();
        this.owner = content;
    }

    @Override
    public void actionPerformed(Object data) {
        Gdx.app.log("ServerLayer", "btnServer: actionPerformed");
        if (GameController.game.getServerManager().getInstance().getParent() == null) {
            owner.show(true, true);
            owner.attach();
            Gdx.app.log("ServerLayer", "show server layer!");
        } else {
            Gdx.app.log("ServerLayer", "hide server layer!");
            owner.tryClose();
            owner.attach();
        }
    }
}
