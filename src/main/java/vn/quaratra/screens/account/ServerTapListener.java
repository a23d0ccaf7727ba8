/*
 * Turns a tap on a server row into a selection. It plays the click feedback, reads the row's
 * ServerInfo user object and hands it to ServerLayer.actionPerformed.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.me.a.crypto.ServerInfo;
import vn.quaratra.network.NetworkService;

class ServerTapListener extends ActorGestureListener {
	final ServerLayer owner;

	ServerTapListener(ServerLayer content) {
		super();
		this.owner = content;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int tapCount, int button) {
		GameController.onClick();
		ServerInfo server = (ServerInfo) event.getTarget().getUserObject();
		owner.actionPerformed(server);
		// Assigned after actionPerformed, so that method's reference comparison still sees the
		// previous network server.
		NetworkService.currentServer = server;
	}
}
