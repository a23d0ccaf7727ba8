/*
 * Runs once the CuocChau assets are loaded: builds a fresh CuocChau game screen, stores it in the
 * screens holder, slides it in from the right and sets ReloadCallback to unload assets on return.
 */
package vn.quaririx.iwin;

import vn.quaratra.cuocchau.screen.CuocChauGameScreen;
import vn.me.a.screen.ActionCallback;

class ShowGameScreenCallback implements ActionCallback {
    final TableSync parent;

    ShowGameScreenCallback(TableSync parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.screens.cuocChauScreen = new CuocChauGameScreen();
        GameController.game.showScreen(GameController.screens.cuocChauScreen, SlideDirection.fromRight, true);
        GameController.screens.cuocChauScreen.returnListener = new ReloadCallback(this);
    }
}
