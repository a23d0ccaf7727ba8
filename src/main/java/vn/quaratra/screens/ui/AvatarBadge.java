/*
 * Adds a blinking count badge to an IconTextButton and pins it to the top-right corner of the icon
 * each time the button's state is applied.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.screens.UiFactory;

public class AvatarBadge extends IconTextButton {
	private Label badge = UiFactory.createLabel(GameController.game.assets.badgeBackground, GameController.game.assets.badgeFont, 
			Color.WHITE, "0", Align.center, false);

	public AvatarBadge(final IconTextButtonStyle style) {
		super(style);
		this.addActor(badge);
		// The badge starts hidden showing "0". Nothing in this class shows it or changes its text.
		badge.setVisible(false);

		badge.addAction(ActionEffects.blinkForever());
	}

	@Override
	protected void applyState(IconButton.ButtonState state) {
		super.applyState(state);
		overlayImage.setY(iconImage.getTop() - iconImage.getWidth() / 2 - overlayImage.getHeight() / 2);
		// Field initialisers run only after super(style) returns, so an applyState call made
		// during superclass construction sees badge as null.
		if (badge != null) {
			badge.setSize(badge.getStyle().background.getMinWidth(), badge.getStyle().background.getMinHeight());
			badge.invalidate();
			badge.layout();
			// The badge is sized to its background's minimum size and cast to int, so it sits on
			// whole pixels at the icon's top-right corner.
			badge.setPosition((int) ( iconImage.getRight() - badge.getWidth() ), (int) ( iconImage.getTop() - badge.getHeight() ));

		}
	}
}
