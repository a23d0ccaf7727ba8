/*
 * Logs out through doLogout, forwarding the callback and passing the login type only while the
 * check box is ticked.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import vn.quaratra.models.LoginType;
import vn.me.a.screen.ActionCallback;

final class CheckedModelCallback implements ActionCallback{
	final CheckBox checkBox;
	final LoginType model;
	final ActionCallback callback;

	CheckedModelCallback(CheckBox checkBox, LoginType model, ActionCallback callback) {
		this.checkBox = checkBox;
		this.model = model;
		this.callback = callback;
	}

	@Override
	public void actionPerformed(Object param) {
		// The box is read when the action fires, not at construction.
		GameController.doLogout(checkBox.isChecked() ? model : null, callback);
	}
}
