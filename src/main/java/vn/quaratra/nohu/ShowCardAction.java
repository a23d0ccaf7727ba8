/*
 * Ends a carousel show animation by making the control bar visible and clearing the busy flag.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowCardAction extends Action {
	final CardCarousel cardGroup;

	ShowCardAction(CardCarousel cardGroup) {
		this.cardGroup = cardGroup;
	}

	@Override
	public boolean act(float delta) {
		cardGroup.controlBar.setVisible(true);
		cardGroup.busy = false;
		return true;
	}
}
