/*
 * One-shot scene2d action that parses the platform share URL as an integer, opens that screen id
 * sliding in from the left with game id 0, and then clears the URL.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.platform.Platform;

class JoinRoomAction extends Action {
	
	final MainScreen screen;
	
	JoinRoomAction(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public boolean act(float delta) {
        // Text that is not a plain integer throws NumberFormatException here, before the URL is
        // cleared.
        int roomId = Integer.parseInt(Platform.instance.shareUrl);
        GameController.screens.openScreen(roomId, SlideDirection.fromLeft, (byte) 0);
        Platform.instance.shareUrl = "";
        return true;
    }
}
