/*
 * When its action fires, sends custom byte command 27 through BoardCommands with the board's zone
 * and table ids.
 */
package vn.quaratra.b.board;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class ReadyActionListener implements ActionCallback {
    final CaroScreen board;
    ReadyActionListener(CaroScreen board) {
    	this.board=board;
    }
	@Override
	public void actionPerformed(final Object instance) {
		BoardCommands.sendCustomByteCommand((short) 27, board.zoneId,board.tableId);
    }
}
