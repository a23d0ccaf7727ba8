/*
 * Inserts the tapped emoticon's text code into the text field attached to the emoticon panel at
 * its cursor, then pulses the button.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class EmoticonButtonListener extends ActorGestureListener {

	final EmoticonPanel panel;
	final int index;
	final ImageButton button;

	EmoticonButtonListener(EmoticonPanel panel, int index, ImageButton button) {
		this.panel = panel;
		this.index = index;
		this.button = button;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// With no attached field the tap only plays the pulse.
		if (panel.textInput != null) {

			String text = panel.textInput.getText();
			int previousCursorPosition = panel.textInput.getCursorPosition();

			// A cursor at the start or inside the text inserts there; otherwise the code is
			// appended. For example, "ab|cd" with ":)" becomes "ab:)cd" with the cursor at 4.
			if (previousCursorPosition >= 0 && previousCursorPosition < text.length()) {
				text = text.substring(0, previousCursorPosition) + EmoticonParser.emoticonCodes[index]
						+ text.substring(previousCursorPosition, text.length());
			}

			else
				text += EmoticonParser.emoticonCodes[index];

			panel.textInput.setText(text);
			// For an append with the cursor at the end, say 5 in a five-character text, a
			// two-character code leaves the cursor at 7.
			panel.textInput.setCursorPosition(previousCursorPosition + EmoticonParser.emoticonCodes[index].length());

		}

		// Grows to 1.5 times and back over 0.2 s in total; this relies on the transform and
		// centered origin set up by EmoticonPanel.
		this.button.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
		super.touchUp(event, x, y, pointer, button);
	}
}
