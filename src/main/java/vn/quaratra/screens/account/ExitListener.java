/*
 * Callback that clears the cached user avatars and then asks the application to exit, so the cache
 * is cleared before the exit request.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Gdx;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;

class ExitListener implements ActionCallback {
	
	final MainScreen screen;
	
	ExitListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object data) {
		ImageService.clearUserAvatarCache();
        Gdx.app.exit();
    }
}
