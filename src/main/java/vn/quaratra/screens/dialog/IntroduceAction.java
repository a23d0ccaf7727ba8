/*
 * Builds a message from the name field plus a fixed suffix and asks the user to confirm before
 * sending it to the recipient typed in the other field.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

final class IntroduceAction implements ActionCallback {

	final FilteredTextField textField;
	final FilteredTextField nameField;
	final String suffix;

	IntroduceAction(FilteredTextField textField, FilteredTextField nameField, String suffix) {
		this.textField = textField;
		this.nameField = nameField;
		this.suffix = suffix;
	}

	@Override
	public void actionPerformed(Object data) {
		try {
			// Nothing happens unless both fields hold text; any exception in this block, such as
			// from a null field, is caught and dropped.
			if (!Utils.isEmpty(textField.getText()) && !Utils.isEmpty(nameField.getText())) {
				final String recipient = textField.getText();
				// With name "An" and suffix "x" the message becomes "An x".
				final String message = nameField.getText() + " " + suffix;
				Gdx.app.log("GIOI THIEU BAN", message);
				DialogUtil.showConfirm(MessageText.getText(548),
						new IntroduceRequestAction(this,  message, recipient), null);
			}
		} catch (Exception e) {

		}
	}
}
