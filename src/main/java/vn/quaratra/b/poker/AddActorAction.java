/*
 * Scene2d action that adds the table's popup group to its overlay layer in one step.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

class AddActorAction extends Action {
	final PokerTable table;

	AddActorAction(PokerTable _table) {
		this.table = _table;
	}

	@Override
	public boolean act(float delta) {
		table.overlayLayer.addActor(table.popupGroup);
		return true;
	}
}
