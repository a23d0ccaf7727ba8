/*
 * Sends packet 21 with action byte 1 for this table's zone and table, then clears the done
 * button's pending actions. TapToDealListener sends the same packet with byte 0.
 */
package vn.quaratra.baicao2;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ConfirmStopCallback implements ActionCallback {
	private final BaiCaoTable table;

	ConfirmStopCallback(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(Object data) {
		NetworkService.sendGamePacket((short) 21, table.zoneId, table.tableId, (byte) 1);
		table.doneButton.clearActions();
	}
}
