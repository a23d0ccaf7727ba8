/*
 * Opens the table's raise dialog with argument 1 when this control fires, then logs the tap.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class RaiseStepListener implements ActionCallback {
	final PokerTable table;

	RaiseStepListener(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public void actionPerformed(Object data) {
		table.showRaiseDialog(1);
		Gdx.app.log("Poker", "nang");
	}
}
