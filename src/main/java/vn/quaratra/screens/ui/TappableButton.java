/*
 * Text button whose label ignores touches, so input reaches the button itself. createButton builds
 * a style from a font and two colours and attaches a ButtonTapListener that runs the given
 * callback.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import vn.me.a.screen.ActionCallback;

public class TappableButton extends TextButton {

	public TappableButton(String text, TextButtonStyle style) {
		super(text, style);
		// With the label untouchable, the event target seen by ButtonTapListener is this button,
		// as its cast requires.
		getLabel().setTouchable(Touchable.disabled);
	}

	public static TappableButton createButton(String text, BitmapFont font, Color fontColor, Color fontColorDown, ActionCallback listener) {
		TextButtonStyle style = new TextButtonStyle();
		style.font = font;
		style.fontColor = fontColor;
		style.downFontColor = fontColorDown;

		TappableButton button = new TappableButton(text, style);
		button.addListener(new ButtonTapListener(listener));

		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);

		return button;
	}
}
