/*
 * Sends the amount chosen on a slider as a poker command for the owner's zone and table, then
 * hides the owner's dialog. The command byte is 1 when mode is 0 and 2 when mode is 1.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.math.MathUtils;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.SliderEx;
import vn.me.a.screen.ActionCallback;

class BetSubmitListener implements ActionCallback {
    final PokerTable owner;
    final SliderEx slider;
    final int mode;

    BetSubmitListener(PokerTable owner, SliderEx slider, int mode) {
        this.owner = owner;
        this.slider = slider;
        this.mode = mode;
    }

    @Override
    public void actionPerformed(Object source) {
        // The float value is rounded to the nearest int. For example, 99.6 gives 100, while 0.4
        // gives 0, which sends nothing.
        int amount = MathUtils.round(this.slider.getValue());
        if(amount > 0) {
            // Any mode other than 0 or 1 sends nothing.
            switch(this.mode) {
                case 0:
                    NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)1, amount);
                    break;
                case 1:
                    NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)2, amount);
            }
        }

        // The dialog is hidden whether or not a command was sent, including when the amount is
        // zero.
        this.owner.dialog.hide();
    }
}
