/*
 * Ignores its argument and posts a CardGroup to the libGDX render thread, where it logs out with
 * this object's callback.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

final class GlThreadForwardCallback implements ActionCallback{
	final ActionCallback callback;

	GlThreadForwardCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(final Object params) {
		Gdx.app.postRunnable(new CardGroup(this));
	}
}
