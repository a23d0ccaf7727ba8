/*
 * Sends command 19 with -1 to the server on every tap on the table actor, whatever the tap count
 * or button.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.NetworkService;

class TableTapListener extends ActorGestureListener {
	final PokerTable table;

	TableTapListener(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		NetworkService.sendPokerCommand(table.zoneId, table.tableId, (byte) 19, -1);
	}
}
