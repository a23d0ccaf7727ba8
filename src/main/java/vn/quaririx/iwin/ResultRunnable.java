/*
 * Runs on the render thread and passes the fetched data to GameLoader.handleResult; the data must
 * be a String or the cast fails.
 */
package vn.quaririx.iwin;

import vn.quaririx.iwin.core.game.loader.GameLoader;

class ResultRunnable implements Runnable {
	
	final ResultListener parent;
	final Object data;
	
	ResultRunnable(ResultListener parent, Object data) {
		this.parent = parent;
		this.data = data;
	}
	
	@Override
	public void run() {
		GameLoader.handleResult((String)data);
	}
	
}
