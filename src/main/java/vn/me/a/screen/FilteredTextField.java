/*
 * Text field with selectable input types: setInputType picks a character filter or password mode,
 * and for numberanddot the stored text carries dot group separators while getText returns it
 * without them. On each draw the text is compared with the last seen value and, on change,
 * textChangeListener is called; by default that is a DecimalFormatter which reformats the
 * separators. The constructor installs a FieldKeyboard, so showKeyboard and hideKeyboard go
 * through ScrollToFieldTask and the KeyboardToggleListener given at construction.
 */
package vn.me.a.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class FilteredTextField extends TextField {

	/**
	 * Filters are shared by every field through these static instances, so they carry no per-field
	 * state.
	 */
	public static final TextFieldFilter.DigitsOnlyFilter digitsOnlyFilter = new TextFieldFilter.DigitsOnlyFilter();

	public static final TextFieldFilter alphanumericFilter = new AlphanumericFilter();

	public static final TextFieldFilter decimalFilter = new DecimalFilter();

	public static enum InputType {
		any, phone, numeric, alphaNumberOnly, password, numberanddot, numbersAndPunctuation
	}

	public ActionCallback listener;

	private NinePatch backgroundPatch;

	private long timestamp;

	private boolean active = true;

	private boolean hidden = false;

	private boolean keyboardShown = false;

	private InputType inputType = InputType.any;

	private int alignment = Align.left;

	public ActionCallback textChangeListener = new DecimalFormatter(this);

	/**
	 * Text as getText saw it on the last draw; it starts empty, so a non-empty default text
	 * triggers textChangeListener on the first draw.
	 */
	String lastText = "";

	public FilteredTextField(String defaultText, TextFieldStyle style, KeyboardToggleListener onscreenKeyboardListener) {
		super(defaultText, style);
		installKeyboard(onscreenKeyboardListener);
	}

	public void setBackgroundPatch(NinePatch patch) {
		backgroundPatch = patch;
	}

	public NinePatch getBackgroundPatch() {
		return backgroundPatch;
	}

	/**
	 * Strips existing dots, then puts a dot before each group of three characters counted from the
	 * right end; the switch on length % 3 picks which indices start a group. Example: "1234567"
	 * has length 7, 7 % 3 = 1, so dots go before indices 1 and 4, giving "1.234.567". Empty input
	 * gives an empty string.
	 */
	public String formatNumber(String str) {
		String strt = str.replace(".", "");
		char[] chars = strt.toCharArray();
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < chars.length; i++) {
			switch (chars.length % 3) {
			case 0:
				// The i != 0 test keeps a leading dot off when the length is a multiple of three,
				// so "123456" becomes "123.456".
				if (i != 0 && i % 3 == 0) {
					builder.append(".");
				}
				break;
			case 1:
				if (i % 3 == 1) {
					builder.append(".");
				}
				break;
			case 2:
				if (i % 3 == 2) {
					builder.append(".");
				}
				break;

			default:
				break;
			}
			builder.append(chars[i]);

		}
		return builder.toString();
	}

	private void installKeyboard(KeyboardToggleListener listener) {
		FieldKeyboard keyboard = new FieldKeyboard(this, listener);
		setOnscreenKeyboard(keyboard);
	}

	public void setInputType(InputType type) {
		inputType = type;
		switch (type) {
		// These three types share the digits-only filter, so only digits are accepted for each of
		// them.
		case phone:
		case numeric:
		case numbersAndPunctuation:
			setTextFieldFilter(digitsOnlyFilter);
			break;
		case alphaNumberOnly:
			setTextFieldFilter(alphanumericFilter);
			break;
		case numberanddot:
			setTextFieldFilter(decimalFilter);
			break;
		case password:
			// No break follows, so password falls through and also clears any filter.
			setPasswordMode(true);
		case any:
		default:
			setTextFieldFilter(null);
			break;
		}
	}

	@Override
	public void setPasswordMode(boolean passwordMode) {
		// The mask is set to '*' before delegating, so enabling password mode always shows
		// asterisks.
		setPasswordCharacter('*');
		super.setPasswordMode(passwordMode);
	}

	public InputType getInputType() {
		return inputType;
	}

	public void showKeyboard() {
		if (!isDisabled()) {
			// Drops any selection and re-applies the cursor position, then moves keyboard focus to
			// this field if the stage has it elsewhere.
			clearSelection();
			setCursorPosition(getCursorPosition());
			Stage stage = getStage();
			if (stage != null && stage.getKeyboardFocus() != this) {
				stage.setKeyboardFocus(this);
			}
			// The FieldKeyboard defers the actual scroll and keyboard toggle to the next frame via
			// postRunnable.
			getOnscreenKeyboard().show(true);
		}
	}

	public void hideKeyboard() {
		getOnscreenKeyboard().show(false);
	}

	/**
	 * Receives keyboard show and hide requests on every platform except Android, where
	 * ScrollToFieldTask drives the system keyboard instead.
	 */
	public abstract static class KeyboardToggleListener {

		public abstract void onToggle(boolean visible, FilteredTextField textField);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// lastText is stored after the callback runs, so the callback's own setText does not
		// trigger it again: getText strips the new dots and matches lastText on the next frame.
		if (textChangeListener != null && !lastText.equals(getText())) {
			textChangeListener.actionPerformed(this);
			lastText = getText();
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public void setText(String str) {
		if (str == null) str = "";
		if (getInputType() == InputType.numberanddot) {
			str = formatNumber(str);
		}
		super.setText(str);
		// Cursor goes to the end because regrouping changes the length, e.g. "1234" is stored as
		// "1.234" with the cursor at 5.
		setCursorPosition(str.length());
	}

	@Override
	public String getText() {
		if (getInputType() == InputType.numberanddot) {
			// Reads the stored text directly and drops the separators, so "1.234" is returned as
			// "1234".
			return text.replace(".", "");
		}
		return super.getText();
	}

	@Override
	public float getTextY(BitmapFont font, Drawable background) {
		return super.getTextY(font, background);
	}

	@Override
	public void setAlignment(int alignment) {
		super.setAlignment(alignment);
		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setKeyboardState(boolean visible, long timestamp) {
		keyboardShown = visible;
		this.timestamp = timestamp;
	}

	public boolean isKeyboardShown() {
		return keyboardShown;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
