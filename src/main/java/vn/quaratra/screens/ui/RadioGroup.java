package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.screens.ScreenMetrics;

/**
 * A row of text options of which one is selected (a tab bar). The options share the width of the
 * group equally inside the background's insets; the selected one is drawn over selectedDrawable and
 * checked. Choosing an option passes its index (an Integer) to listener.
 */
public class RadioGroup extends WidgetGroup {

	public static class RadioGroupStyle {
		public TextButtonStyle optionStyle = new TextButtonStyle();
		public Drawable selectedDrawable;
		public Drawable background;
	}

	public ActionCallback listener;

	private final RadioGroupStyle style;
	private final Array<TextButton> options = new Array<TextButton>();
	private int selectedIndex = -1;

	public RadioGroup(RadioGroupStyle style) {
		this.style = style;
	}

	/** Adds an option sized to its text; rebuild() lays the options out. */
	public TextButton addOption(String text) {
		final TextButton b = new TextButton(text, style.optionStyle);
		b.pack();
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				select(options.indexOf(b, true));
			}
		});
		options.add(b);
		addActor(b);
		return b;
	}

	public TextButton getOption(int index) {
		return index >= 0 && index < options.size ? options.get(index) : null;
	}

	public TextButton getButton(int index) {
		return getOption(index);
	}

	public int getCount() {
		return options.size;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/** Selects the option and tells the listener, even when it was already selected. */
	public void select(int index) {
		if (index < 0 || index >= options.size) {
			return;
		}
		selectedIndex = index;
		updateChecked();
		if (listener != null) {
			listener.actionPerformed(Integer.valueOf(index));
		}
	}

	/** Selects the option; the listener hears of it only when the selection changes. */
	public void setSelectedIndex(int index) {
		if (index != selectedIndex) {
			select(index);
		}
	}

	/**
	 * New texts for the options. With as many texts as options only the texts change (the
	 * selection stays); otherwise the options are made anew. The width then fits the widest text.
	 */
	public void setItems(String[] texts) {
		if (texts == null) {
			return;
		}
		if (texts.length == options.size) {
			for (int i = 0; i < texts.length; i++) {
				TextButton b = options.get(i);
				if (!texts[i].equals(b.getText().toString())) {
					b.setText(texts[i]);
				}
			}
		} else {
			for (TextButton b : options) {
				b.remove();
			}
			options.clear();
			for (String text : texts) {
				addOption(text);
			}
			if (selectedIndex >= options.size) {
				selectedIndex = -1;
			}
		}
		float w = ScreenMetrics.buttonHeight;
		for (TextButton b : options) {
			w = Math.max(b.getPrefWidth(), w);
		}
		float width = (w + insetWidth()) * options.size;
		if (width != getWidth()) {
			setWidth(width);
			rebuild();
		}
	}

	public void setLabels(String[] texts) {
		setItems(texts);
	}

	/** Lays the options side by side inside the background insets, equally wide. */
	public void rebuild() {
		float left = style.background != null ? style.background.getLeftWidth() : 0;
		float bottom = style.background != null ? style.background.getBottomHeight() : 0;
		float top = style.background != null ? style.background.getTopHeight() : 0;
		if (options.size == 0) {
			return;
		}
		float w = (getWidth() - insetWidth()) / options.size;
		float h = getHeight() - bottom - top;
		for (int i = 0; i < options.size; i++) {
			TextButton b = options.get(i);
			b.setBounds(left + i * w, bottom, w, h);
			b.invalidate();
		}
		updateChecked();
	}

	@Override
	public void layout() {
		rebuild();
	}

	@Override
	public float getPrefWidth() {
		return getWidth();
	}

	@Override
	public float getPrefHeight() {
		return getHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		validate();
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (style.background != null) {
			style.background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		if (style.selectedDrawable != null && selectedIndex >= 0 && selectedIndex < options.size) {
			TextButton b = options.get(selectedIndex);
			style.selectedDrawable.draw(batch, getX() + b.getX(), getY() + b.getY(), b.getWidth(), b.getHeight());
		}
		super.draw(batch, parentAlpha);
	}

	private float insetWidth() {
		return style.background != null ? style.background.getLeftWidth() + style.background.getRightWidth() : 0;
	}

	private void updateChecked() {
		for (int i = 0; i < options.size; i++) {
			options.get(i).setProgrammaticChangeEvents(false);
			options.get(i).setChecked(i == selectedIndex);
		}
	}
}
