/*
 * Shows whatever AbstractScreen.waitDialog holds at the moment it runs and centres it on the
 * stage; DialogUtil.showWaitDialog posts it to the rendering thread.
 */
package vn.quaratra.screens.dialog;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.AbstractScreen;

final class CenterWaitDialogTask implements Runnable {
	@Override
	public void run() {
	    AbstractScreen.waitDialog.show(GameController.game.getStage());
	    // Rounds to whole pixels: a stage 800 wide and a dialog 301 wide give 249.5, placed at
	    // 250.
	    AbstractScreen.waitDialog.setPosition(Math.round((GameController.game.getStage().getWidth() - AbstractScreen.waitDialog.getWidth()) / 2),
	            Math.round((GameController.game.getStage().getHeight() - AbstractScreen.waitDialog.getHeight()) / 2));
	}	
}
