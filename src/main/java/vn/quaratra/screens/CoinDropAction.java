/*
 * One-shot action queued after DROP_DELAY by showRewardAt: plays the coin drop sound, then shows
 * and plays the screen's loadingCircle; returning true ends the action at once.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class CoinDropAction extends Action {
	final BaseScreen screen;
	CoinDropAction(BaseScreen screen) {
		this.screen = screen;
	}
	@Override
	public boolean act(float delta) {
		GameController.playSound(SoundManager.SoundEffect.COIN_DROP);
		screen.loadingCircle.setVisible(true);
		screen.loadingCircle.play();
		return true;
	}
}
