/*
 * Runs on the render thread after the effect file is stored. It loads that file into the
 * ParticleEffect created by EffectDownloadListener and starts it as the main screen's background.
 * It acts only when the main screen is current and both the effect and image files exist;
 * otherwise it does nothing, and nothing here retries.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;

class EffectLoadRunnable implements Runnable {
	final EffectDownloadListener owner;

	EffectLoadRunnable(EffectDownloadListener effectDownloadListener) {
		owner = effectDownloadListener;
	}

	@Override
	public void run() {
	    if (GameController.game.getCurrentScreen() == GameController.screens.mainScreen) {
	        if (Gdx.files.external(ParticleService.getInstance().effectFileName).exists() &&
	                Gdx.files.external(ParticleService.getInstance().imageFileName).exists()) {
	            try {
	                // The image directory is the external root, so the image named inside the .p
	                // file is found where ImageDownloadListener saved it.
	                owner.owner.effect.load(Gdx.files.external(ParticleService.getInstance().effectFileName),
	                        Gdx.files.external(""));

	                GameController.screens.mainScreen.backgroundEffect.setEffect(owner.owner.effect);
	                // The effect is placed at minus half the width and at half the height; an
	                // 800x480 screen gives (-400, 240).
	                GameController.screens.mainScreen.backgroundEffect.setPosition(
	                        -GameController.screens.mainScreen.getWidth() / 2, GameController.screens.mainScreen.getHeight() / 2);

	                GameController.screens.mainScreen.backgroundEffect.startEffect();
	            } catch (Exception e) {
	                // A load error only prints the stack trace; the background effect is then not
	                // set or started.
	                e.printStackTrace();
	            }
	        }
	    }
	}
	
}
