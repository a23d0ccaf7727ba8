/*
 * On each slider change, places the amount label beside the slider and updates that label and the
 * action button text. Both use the betValues entry indexed by the rounded slider value. Nothing
 * changes while betValues is empty.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;

class PotSliderListener extends ChangeListener {
    final BetPanel parent;

    PotSliderListener(BetPanel parent) {
        this.parent = parent;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // With an empty list there is no valid index for betValues.get, so the update is skipped
        // entirely.
        if(this.parent.betValues.size() > 0) {
            float percent = this.parent.slider.getPercent();
            Label label = this.parent.amountLabel;
            float panelY = this.parent.panel.getY();
            // Y is a base offset plus a share of the free track, percent times (slider height
            // minus label height). The base is the panel Y plus four thirds of cellSize and the
            // padding, plus half the table height left over. For example, with slider height 300,
            // label height 40 and percent 0.5, the label sits 130 above the base.
            label.setY(percent * (this.parent.slider.getHeight() - this.parent.amountLabel.getHeight()) + (panelY + ScreenMetrics.cellSize * 4 / 3 + this.parent.padding / 2.0F * 2.0F + (this.parent.table.getHeight() - this.parent.padding * 1.3F - this.parent.amountLabel.getHeight() - ScreenMetrics.cellSize * 4 / 3 - this.parent.slider.getHeight()) / 2.0F));
            // The slider value serves as an index into betValues, so the slider range must match
            // the list's indices. For example, 2.4 rounds to index 2.
            this.parent.amountLabel.setText("" + TextUtils2.formatWithDots((long)this.parent.betValues.get(Math.round(this.parent.slider.getValue())).intValue()));
            // Mode 0 puts message text 487 above the amount and mode 1 puts message text 488. Any
            // other mode leaves the button text unchanged.
            if(this.parent.mode == 0) {
                this.parent.actionButton.setText(MessageText.getText(487) + "\n" + TextUtils2.formatWithDots((long)this.parent.betValues.get(Math.round(this.parent.slider.getValue())).intValue()));
            } else if(this.parent.mode == 1) {
                this.parent.actionButton.setText(MessageText.getText(488) + "\n" + TextUtils2.formatWithDots((long)this.parent.betValues.get(Math.round(this.parent.slider.getValue())).intValue()));
            }
        }

    }
}
