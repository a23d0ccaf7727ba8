/*
 * On Android, reads the platform's permission list and either passes its single entry to
 * setLanguage or shows a buttons dialog offering every entry; on iOS, calls setLanguage with an
 * empty string; other application types do nothing.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class AttachmentPickHandler implements ActionCallback {
	final RegisterScreen screen;

	AttachmentPickHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Array<String> perms = Platform.instance.getPermissions();
			// An empty list does nothing at all, and a list of exactly one entry skips the dialog.
			if (perms.size > 0) {
				String[] permissions = new String[perms.size];
				for (int i = 0; i < Platform.instance.getPermissions().size; i++) {
					permissions[i] = perms.get(i);
				}
				if (permissions.length == 1) {
					Platform.instance.setLanguage(permissions[0]);
				} else {
					DialogUtil.showButtonsDialog(
							MessageText.getText(1304), permissions);
				}
			}
		} else if (Gdx.app.getType() == Application.ApplicationType.iOS) {
			Platform.instance.setLanguage("");
		}
	}
}
