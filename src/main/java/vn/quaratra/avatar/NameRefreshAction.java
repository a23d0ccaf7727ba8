/*
 * One-shot action that rewrites moneyLabel's text from its targetValue, shortened to fit the
 * label's current width in its own font, then finishes.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.TextUtils2;

class NameRefreshAction extends Action {

	final AvatarView owner;

	NameRefreshAction(AvatarView owner) {
		this.owner = owner;
	}

	@Override
	public boolean act(float delta) {
		owner.moneyLabel
				.setText(TextUtils2.formatShortNumberFitting(owner.moneyLabel.targetValue, (int)
						owner.moneyLabel.getWidth(), owner.moneyLabel.getStyle().font));
		return true;
	}
}
