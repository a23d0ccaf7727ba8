/*
 * One-shot action that shifts each deck card by the same offset, then centres the pick button on
 * the first deck card. The offset is right by half the layer width less half a hand card. It is
 * down by a quarter of the layer height above the control bar, plus half a hand card.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.me.a.screen.ActorAligner;

class RotateTableAction extends Action {
	private final BaiCaoTable table;

	RotateTableAction(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public boolean act(float delta) {
		float moveX = table.tableLayer.getWidth() / 2 - BaiCaoTable.handCardWidth / 2.0F;
		float moveY = -(table.tableLayer.getHeight() - table.bottomControlBar.getTop()) / 4 - BaiCaoTable.handCardHeight / 2.0F;
		for (int i = table.deckCards.length - 1; i >= 0; i--) {
			table.deckCards[i].moveBy(moveX, moveY);
		}
		ActorAligner.centerOn(table.pickCardButton, table.deckCards[0].getX() + table.deckCards[0].getWidth() / 2,
				table.deckCards[0].getY() + table.deckCards[0].getHeight() / 2);
		return true;
	}
}
