/*
 * Clears any actions queued on the screen's action button, then sends a quick-play command for the
 * screen's zone and table.
 */
package vn.quaratra.binh;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class BinhClearActionsCallback implements ActionCallback {
	final BinhScreen screen;

	BinhClearActionsCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.actionButton.clearActions();
		BoardCommands.quickPlay(screen.zoneId, screen.tableId);
	}
}
