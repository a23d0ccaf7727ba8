/*
 * Callback that acts as a mute switch for the login screen's play button, setting effect and music
 * volume together.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ToggleMusicAction implements ActionCallback {
	ToggleMusicAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		// Sound counts as muted only when both volumes are exactly 0; then both go to full volume,
		// the button shows the on texture and music restarts. Any other mix, such as music 0 with
		// effects 0.5, mutes both.
		if (GameController.getEffectVolume() == 0 && GameController.getMusicVolume() == 0) {
			screen.playButton.getStyle().up = GameController.game.assets.musicOnTexture;
			GameController.setEffectVolume(1F);
			GameController.setMusicVolume(1F);
			screen.playBackgroundMusic();
		} else {
			screen.playButton.getStyle().up = GameController.game.assets.musicOffTexture;
			GameController.setEffectVolume(0F);
			GameController.setMusicVolume(0F);
		}
	}
}
