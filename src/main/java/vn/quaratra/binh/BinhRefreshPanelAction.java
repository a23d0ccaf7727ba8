/*
 * An action that, on its first act, marks its target actor, which must be a Card, as selected and
 * finishes at once.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.avatar.Card;

class BinhRefreshPanelAction extends Action {
	final BinhScreen screen;

	BinhRefreshPanelAction(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public boolean act(float f) {
		((Card) getActor()).setSelected(true);
		return true;
	}
}
