/*
 * Once the table was not animated, this callback queues a DealCardsAction on one card, so the hand
 * is laid out only after that card's current actions end.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.me.a.screen.ActionCallback;

class AfterActionCallback implements ActionCallback {

	private final boolean animated;
	final BaiCaoTable table;
	private final int index;

	AfterActionCallback(BaiCaoTable table, boolean animate, int index) {
		this.table = table;
		this.animated = animate;
		this.index = index;
	}

	@Override
	public void actionPerformed(Object data) {
		if (!animated) {
			table.cards[index].addAction(Actions.after(new DealCardsAction(this)));
		}
	}

}
