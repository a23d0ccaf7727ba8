/*
 * Shows a slider's value in a label each time the slider changes. The value is rounded to a whole
 * number and then formatted by TextUtils2.formatWithDots, e.g. 12.6 shows as 13.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.SliderEx;

class SliderLabelListener extends ChangeListener {
	final PokerTable table;
	final Label label;
	final SliderEx slider;

	SliderLabelListener(PokerTable _table, Label _label, SliderEx _slider) {
		this.table = _table;
		this.label = _label;
		this.slider = _slider;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		label.setText(TextUtils2.formatWithDots(Math.round(slider.getValue())));
	}
}
