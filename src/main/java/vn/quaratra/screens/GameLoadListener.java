/*
 * Second step after requestExit's home load: asks the resource manager for the game list and hands
 * it the dispatcher for the current game type.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class GameLoadListener implements ActionCallback {
	final BaseScreen screen;
	GameLoadListener(BaseScreen screen) {
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object param) {
		screen.game.resourceManager.loadGameList(new GameTypeDispatchListener(this));
	}
}
