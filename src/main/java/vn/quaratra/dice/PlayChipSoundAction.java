/*
 * One-shot scene2d action that plays the chip sound and returns true, so it completes on its first
 * frame; each flying chip runs it on arrival.
 */
package vn.quaratra.dice;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class PlayChipSoundAction extends Action {
	final DiceGameScreen	screen;

	PlayChipSoundAction( DiceGameScreen screen ) {
		super();
		this.screen = screen;
	}

	@Override
	public boolean act( float delta ) {
		GameController.playSound( SoundManager.SoundEffect.BAI_CHIP );
		return true;
	}
}
