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
	    if (GameController.game.getCurrentType() == GameController.screens.currentScreen) {
	        if (Gdx.files.external(ParticleService.getInstance().effectFileName).exists() &&
	                Gdx.files.external(ParticleService.getInstance().imageFileName).exists()) {
	            try {
	                owner.owner.effect.load(Gdx.files.external(ParticleService.getInstance().effectFileName),
	                        Gdx.files.external(""));

	                GameController.screens.currentScreen.backgroundEffect.setEffect(owner.owner.effect);
	                GameController.screens.currentScreen.backgroundEffect.setPosition(
	                        -GameController.screens.currentScreen.getWidth() / 2, GameController.screens.currentScreen.getHeight() / 2);

	                GameController.screens.currentScreen.backgroundEffect.start();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}
	
}
