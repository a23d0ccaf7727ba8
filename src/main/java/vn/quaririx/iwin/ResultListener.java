/*
 * Receives the fetch result and, only when it is non-null, posts a ResultRunnable so the libGDX
 * render thread handles it; null results are dropped.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class ResultListener implements ActionCallback {
	
	final LoadCallback parent;
	
	ResultListener(LoadCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(final Object data) {
       if (data != null) {
			Gdx.app.postRunnable(new ResultRunnable(this, data));
		}
	}
	
}
