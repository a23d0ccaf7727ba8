/*
 * One-shot action that slides the win-free screen in from the right and clears the platform title;
 * returning true ends the action after its first act call.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.platform.Platform;

class PanelForwardAction extends Action {
	
	final MainScreen screen;
	
	PanelForwardAction(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public boolean act(float delta) {
        GameController.screens.showWinFree(SlideDirection.fromRight);
        Platform.instance.title = "";
        return true;
    }
}
