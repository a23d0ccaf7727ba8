/*
 * Ignores its argument and posts a GlThreadNotifyRunnable to the libGDX render thread, which logs
 * out with this object's callback.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

final class GlThreadNotifyCallback implements ActionCallback{
	final ActionCallback callback;

	GlThreadNotifyCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(final Object params) {
		Gdx.app.postRunnable(new GlThreadNotifyRunnable(this));
	}
}
