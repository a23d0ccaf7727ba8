package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class EmoticonLabel extends Label {

	private EmoticonParser parser = new EmoticonParser();

	public EmoticonLabel(CharSequence text, LabelStyle labelStyle) {
		super(text, labelStyle);
		// Called again because the super constructor's setText runs before parser is assigned,
		// which leaves codes unreplaced on that first pass.
		setText(text);
	}

	/**
	 * Sets the label text with emoticon codes replaced by their glyph
	 * characters. While the parser is not yet created (during the super
	 * constructor) the text is set unchanged.
	 */
	@Override
	public void setText(CharSequence newText) {
		if (parser != null) {
			String result = parser.replaceEmoticons(newText.toString());
			super.setText(result);
		}
		else {
			super.setText(newText);
		}
	}

	@Override
	public void setAlignment(int alignment) {
		super.setAlignment(alignment);
	}

}
