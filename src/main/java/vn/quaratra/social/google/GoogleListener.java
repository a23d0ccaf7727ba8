/*
 * Moves platform session callbacks onto the main thread: onShow posts SuccessTask with the account
 * data, and onHide posts ErrorTask with the error.
 */
package vn.quaratra.social.google;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.VisibilityListener;

final class GoogleListener implements VisibilityListener {
	@Override
	public void onShow(Object data) {
		Gdx.app.postRunnable(new SuccessTask(this, data));
	}

	@Override
	public void onHide(Object error) {
		Gdx.app.postRunnable(new ErrorTask(this, error));
	}
}
