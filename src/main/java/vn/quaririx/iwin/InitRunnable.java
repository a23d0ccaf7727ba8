/*
 * When run, initializes the activity's account manager first and only then starts the game loader.
 */
package vn.quaririx.iwin;

import vn.quaririx.iwin.core.game.loader.GameLoader;

class InitRunnable implements Runnable {
	
	final MainActivity activity;
	
	InitRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.accountManager.init();
		GameLoader.start();
	}
	
}
