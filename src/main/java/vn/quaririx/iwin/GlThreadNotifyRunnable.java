/*
 * Runs on the render thread and logs out with the owning callback's stored callback.
 */
package vn.quaririx.iwin;

class GlThreadNotifyRunnable  implements Runnable{
	final GlThreadNotifyCallback owner;

	GlThreadNotifyRunnable(GlThreadNotifyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameController.logout(owner.callback);
	}
}
