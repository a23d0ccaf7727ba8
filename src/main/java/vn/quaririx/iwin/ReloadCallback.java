/*
 * Unloads the game's assets; ShowGameScreenCallback installs it as the CuocChau screen's return
 * listener.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

class ReloadCallback implements ActionCallback {
    final ShowGameScreenCallback parent;

    ReloadCallback(ShowGameScreenCallback parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.game.assets.unload();
    }
}
