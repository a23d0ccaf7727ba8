package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

/**
 * "Play now": asks the server for any table at the bet typed in the amount field.
 */
class AutoJoinListener implements ActionCallback {
	final PickRoomScreen2 screen;

	AutoJoinListener(PickRoomScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object data) {
		// Same parsing as the search action: dots removed, empty text becomes 0.
		String value = screen.amountField.getText().replace(".", "");
		NetworkService.doPlayNow(GameController.currencyType, value.length() == 0 ? 0 : Integer.parseInt(value));
	}
}
