/*
 * Callback that asks libGDX to close the application through Gdx.app.exit(), ignoring the event
 * object.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class ExitGameAction2 implements ActionCallback {
	ExitGameAction2(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		Gdx.app.exit();
	}

}
