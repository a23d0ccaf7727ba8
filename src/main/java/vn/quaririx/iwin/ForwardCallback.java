package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

/**
 * Logs out on the calling thread. The GlThread* variants post the same call to the render thread.
 */
final class ForwardCallback implements ActionCallback{
	final ActionCallback callback;

	ForwardCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(Object param) {
		GameController.logout(callback);
	}
}
