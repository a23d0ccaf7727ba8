/*
 * Handles presses on a BoardItem. While touched, the tile is dimmed to 0.6 alpha and restored to
 * full on release; a completed click requests play-now with the money type and amount of the
 * LobbyItem set by BoardItem.setItem.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.network.NetworkService;

class BoardItemClickListener extends ClickListener {

	final BoardItem owner;

	BoardItemClickListener(BoardItem newOwner) {
		super();
		this.owner = newOwner;
	}

	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		NetworkService.doPlayNow(owner.item.moneyType, owner.item.money);
	}

	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.getColor().a = 0.6f;
		return super.touchDown(event, x, y, pointer, button);
	}

	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.getColor().a = 1.0f;
		super.touchUp(event, x, y, pointer, button);
	}
}
