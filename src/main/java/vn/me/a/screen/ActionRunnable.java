/*
 * Posted by AbstractScreen.keyDown, this passes a field's text and a byte 0 to its listener; a
 * null listener is skipped.
 */
package vn.me.a.screen;

class ActionRunnable implements Runnable {
	final AbstractScreen screen;
	final ActionCallback platform;
	final String message;

	ActionRunnable(AbstractScreen screen, ActionCallback platform, String message) {
		this.screen = screen;
		this.platform = platform;
		this.message = message;
	}

	@Override
	public void run() {
		if (platform != null) {
			platform.actionPerformed(new Object[]{message, (byte) 0});
		}
	}
}
