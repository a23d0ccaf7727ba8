/*
 * Gives a server row touch feedback. Pressing a row highlights it. Releasing or panning keeps the
 * highlight only if the row is NetworkService's current server, matched by name.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;

class RowTouchListener extends ActorGestureListener {
	final ServerLayer.ServerItem item;
	final ServerLayer owner;

	RowTouchListener(ServerLayer.ServerItem item, ServerLayer owner) {
		super();
		this.item = item;
		this.owner = owner;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		item.background = GameController.game.resourceManager.highlight;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		updateSelection();
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		updateSelection();
	}

	/**
	 * Names are compared ignoring case, so "Alpha" matches "ALPHA". A null
	 * NetworkService.currentServer throws here.
	 */
	private void updateSelection() {
		boolean selected = NetworkService.currentServer.name.equalsIgnoreCase(item.server.name);
		item.background = selected ? GameController.game.resourceManager.highlight : null;
	}
}
