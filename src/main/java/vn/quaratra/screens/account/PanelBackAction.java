/*
 * One-shot action that slides the card exchange screen in from the right and clears the platform
 * title; returning true ends the action after its first act call.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.platform.Platform;

class PanelBackAction extends Action {
	
	final MainScreen screen;
	
	PanelBackAction(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
    public boolean act(float delta) {
        GameController.screens.showCardExchange(SlideDirection.fromRight);
        Platform.instance.title = "";
        return true;
    }
}
