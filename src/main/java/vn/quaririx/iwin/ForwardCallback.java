package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

/**
 * The plain log-out question's answer: logs out on the calling thread, forgetting the saved login
 * (doLogout). The GlThread* variants post the iWin logout to the render thread.
 */
final class ForwardCallback implements ActionCallback{
	final ActionCallback callback;

	ForwardCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(Object param) {
		GameController.doLogout(null, callback);
	}
}
