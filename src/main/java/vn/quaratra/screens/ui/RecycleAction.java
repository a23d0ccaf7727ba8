/*
 * Runs once near the end of a FloatingText sequence. It takes the text out of activeTexts so later
 * texts stop waiting on it, and adds it to freeTexts once, because removeValue runs before add.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class RecycleAction extends Action {

	final FloatingText 	floatingText;

	RecycleAction(FloatingText text) {
		this.floatingText = text;
	}

	@Override
	public boolean act(float delta) {
		FloatingText.activeTexts.removeValue(floatingText, false);
		FloatingText.activeTexts.shrink();
		FloatingText.freeTexts.removeValue(floatingText, false);
		FloatingText.freeTexts.add(floatingText);
		return true;
	}
}
