/*
 * Handles a click on one cell of the more-apps grid. WebGL builds always open the item's web link
 * directly. Elsewhere, items of type "app" go to the game controller, and any other item opens its
 * link with a callback that reloads this screen's categories.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.AppOrCategory;
import vn.me.a.screen.ActionCallback;

class AppClickListener implements ActionCallback {

	final MoreAppsScreen screen;

	final AppOrCategory item;

	AppClickListener(MoreAppsScreen screen, AppOrCategory item) {
		this.screen = screen;
		this.item = item;
	}

	@Override
	public void actionPerformed(Object data) {
		if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
			Gdx.net.openURI(item.linkWeb);
		} else
			if (item.type.equals("app")) {
				GameController.openAppOrLink(item);
			} else {
				GameController.openUrl(item.linkWeb,
						new CategoryLoadListener(this));
			}
	}
}
