/*
 * Receives the text typed into the dialog that Platform.onToggle opens and writes it into the
 * target field, replacing what it held; cancelling leaves the field as it was.
 */
package vn.me.a.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import vn.me.a.screen.FilteredTextField;

class KeyboardInputListener implements Input.TextInputListener {
	
	final Platform platform;
	final FilteredTextField textField;
	
	KeyboardInputListener(Platform platform, FilteredTextField textField) {
		super();
		this.platform = platform;
		this.textField = textField;
	}

	@Override
	public void input(String text) {
		Gdx.app.log("Platform", "Input text " + text);
		textField.setText(text);
	}

	@Override
	public void canceled() {
		
	}
}
