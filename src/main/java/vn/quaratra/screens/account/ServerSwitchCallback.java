/*
 * Passed to GameController.logoutIWin when a logged-in player picks a different server. When
 * invoked, it shows the main screen sliding in from the left, or finishes loading it if it is
 * already current. It hides the sdklib "me" button when that login is supported. It then opens a
 * wait dialog naming the new server with the layer as its callback, marks the switch pending and
 * removes the layer.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ui.WaitingDialog;
import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.SdklibService;

class ServerSwitchCallback implements ActionCallback {

	final ServerLayer owner;

	ServerSwitchCallback(ServerLayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		if (GameController.game.getCurrentScreen() != GameController.screens.mainScreen) {
			GameController.screens.showMainScreen(SlideDirection.fromLeft);
		} else {
			GameController.screens.mainScreen.onLoadFinished();
		}
		if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
			SdklibService.getManager().setMeButtonHidden(true);
		}
		// Show wait
		WaitingDialog.show(12000L, String.format(MessageText.getText(1067),
			owner.currentServer.name), owner);
		owner.changingServer = true;
		owner.remove();
	}
}
