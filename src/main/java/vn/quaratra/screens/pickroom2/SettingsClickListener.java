/*
 * Opens the owner's settings popup and places it just below the settings button, half a padding to
 * its left, the same spot positionWidgets computes.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class SettingsClickListener implements ActionCallback {
	final PickRoomScreen owner;

	SettingsClickListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object param) {
		Gdx.app.log("PickRoomScreenPortrait", "Click on setting");
		// The position is recomputed on each opening, so it follows any later move of the settings
		// button.
		this.owner.settingsPopup.show(true);
		this.owner.settingsPopup.setPosition(this.owner.settingButton.getX() - this.owner.padding / 2.0F, this.owner.settingButton.getY()
				- this.owner.settingsPopup.getPanelHeight());
	}
}
