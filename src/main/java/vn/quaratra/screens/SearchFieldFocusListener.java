/*
 * Focus listener for the email field: losing keyboard focus requests an email check with the
 * field's text, and gaining focus removes any email tip already present.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;

class SearchFieldFocusListener extends FocusListener {
	private final RegisterScreen screen;

	SearchFieldFocusListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void keyboardFocusChanged(FocusEvent event, Actor actor,
			boolean focused) {
		if (!focused) {
			screen.requestEmailCheck(screen.emailField.getText().toString());
		} else if (screen.emailTip != null) {
			screen.emailTip.remove();
		}
	}
}
