/*
 * Reads the amount field, strips dots and parses the rest as a room id, with empty text meaning 0.
 * It then logs the id and asks the screen to request that room.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class SearchInputListener implements ActionCallback{
	final PickRoomScreen2 screen;
	SearchInputListener(PickRoomScreen2 screen)
	{
		this.screen = screen;
	}
	@Override
	public void actionPerformed(Object data) {
		// "12.000" becomes 12000; text such as "1a" throws, and the catch drops it, so no request
		// is sent.
		try {
			String value = screen.amountField.getText().replace(".", "");
			if(value.length() == 0)
				screen.selectedRoomId = 0;
			else
				screen.selectedRoomId = Integer.parseInt(value);
			Gdx.app.log("PickRoomScreen", "actionSearchBoard: " + screen.selectedRoomId);

			screen.requestRoom(screen.selectedRoomId);
		} catch (Exception e) {
		}
	}
	

}
