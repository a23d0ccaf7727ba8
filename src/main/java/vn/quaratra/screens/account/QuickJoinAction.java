/*
 * One-shot action that parses the platform share text as a game id and opens screen 20 with it,
 * then clears the share text.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.platform.Platform;

class QuickJoinAction extends Action {
	
	final MainScreen screen;
	
	QuickJoinAction(MainScreen screen) {
		this.screen = screen;
	}
	
    @Override
    public boolean act(float delta) {
        int gameId = Integer.parseInt(Platform.instance.shareText);
        // The byte cast keeps only the low eight bits, so a parsed value of 300 is passed as 44.
        GameController.screens.openScreen(20,
                                       SlideDirection.fromLeft,
                                       (byte) gameId);
        Platform.instance.shareText = "";
        return true;
    }
}
