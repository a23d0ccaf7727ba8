/*
 * Slider listener for AmountDialog. It claims busy = 1 and copies the rounded slider value to the
 * text field and total, and it stays silent while the text field holds busy = 2.
 */
package vn.quaratra.dialog.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Slider change guard and text sync.
 */
class SliderChangeListener extends ChangeListener {
	final AmountDialog outer;

	SliderChangeListener(AmountDialog dialog) {
		outer = dialog;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		if (outer.busy == 0) {
			outer.busy = 1;
		} else if (outer.busy == 2) {
			return;
		}

		// The slider works in floats, so a value of 4.6 becomes quantity 5.
		int roundedValue = Math.round(outer.slider.getValue());
		outer.setAmountText(roundedValue);
		outer.busy = 0;
	}
}
