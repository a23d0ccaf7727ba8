/*
 * Receives an async icon load for one QuestListItem. A non-null result becomes the item's icon and
 * is passed on to iconLoadedCallback when one is set; hide events and null results are ignored.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class IconLoadCallback implements VisibilityListener {

	final QuestListItem owner;

	IconLoadCallback(QuestListItem owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object ret) {
		if (ret != null) {
			owner.icon = (TextureRegion) ret;
			if (owner.iconLoadedCallback != null) {
				owner.iconLoadedCallback.actionPerformed(owner.icon);
			}
		}
	}

	@Override
	public void onHide(Object ret) {
	}

}
