/*
 * Runs on the render thread and logs out with the owning callback's stored callback.
 */
package vn.quaririx.iwin;

class CardGroup implements Runnable{
	final GlThreadForwardCallback owner;

	CardGroup(GlThreadForwardCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GameController.logout(owner.callback);
	}
}
