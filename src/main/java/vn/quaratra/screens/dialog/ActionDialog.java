/*
 * Dialog that opens the on-screen keyboard for its first text field as soon as it is shown on a
 * stage.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.FilteredTextField;

final class ActionDialog extends CloseableDialog {

	final FilteredTextField[] fields;

	ActionDialog(String message, boolean closeable, FilteredTextField fields[]) {
		super(message, closeable);
		this.fields = fields;
	}

	@Override
	public Dialog show(Stage stage) {
		Dialog dialog = super.show(stage);

		// A null array or empty first slot skips the keyboard; a non-null array needs at least one
		// slot.
		if (fields != null && fields[0] != null) {
			fields[0].showKeyboard();
		}

		return dialog;
	}
}
