/*
 * Callback that asks the board for table info and discards any exception; TopRefreshListener fires
 * it through the layer's closeAction on a pull.
 */
package vn.quaratra.avatar;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class CloseListener implements ActionCallback {
	final InvitationLayer owner;

	CloseListener(InvitationLayer owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object userObject) {
		try {
			BoardCommands.requestTableInfo();
		} catch (Exception e) {
		}
	}
}
