/*
 * Handles bet button presses as a two-step toggle on screen.hasBet: the first press opens a
 * BetPanel slider bounded by the screen's minimum and maximum raise, and the next press sends the
 * chosen amount as action 1 and closes the panel. The button label, the panel held in
 * screen.timerView and the flag are screen state that both steps read and reset.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.b.poker.BetPanel;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class BetButtonListener implements ActionCallback {

    final LiengScreen screen;

    BetButtonListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object object) {
        // A button named BET or RAISE clears the flag, so such a press always takes the opening
        // branch.
        if (screen.betButton2.getName().toString().equals("BET")
                || screen.betButton2.getName().toString().equals("RAISE")) {
            screen.hasBet = false;
        }
        if (!screen.hasBet) {
            int betActionRaise2;
            int minValue = screen.computeMinRaise();
            int maxValue = screen.computeMaxRaise();
            // Clamping keeps the slider range valid: a minimum of 500 with a maximum of 300 gives
            // 300 at both ends.
            if (minValue > maxValue) {
                minValue = maxValue;
            }
            if (screen.isBetAction == true) {
                screen.betButton2.setText(MessageText.getText(487) + "\n"
                        + TextUtils2.formatWithDots(minValue));
                betActionRaise2 = 0;
            }
            else {
                screen.betButton2.setText(MessageText.getText(488) + "\n"
                        + TextUtils2.formatWithDots(minValue));
                betActionRaise2 = 1;
            }
            screen.betButton2.setChecked(false);
            screen.timerView = new BetPanel();
            screen.timerView.show(screen.betListener,
                    (BaseScreen) (GameController.game.getCurrentScreen()),
                    minValue,
                    maxValue,
                    minValue,
                    screen.currentBet2,
                    screen.betButton2,
                    betActionRaise2);
            screen.timerView.openPanel(true, false);
            screen.hasBet = true;
        }
        else if (screen.hasBet) {
            Gdx.app.log("LiengScreen", "Request Bet Success ");

            if (screen.isBetAction == true) {
                screen.betButton2.setText(MessageText.getText(487));
            }
            else {
                screen.betButton2.setText(MessageText.getText(488));
            }
            screen.betButton2.setChecked(false);
            int selectedValue = 0;
            // The rounded slider value is an index into the panel's amount list; an empty list
            // sends action 1 with amount 0 instead.
            if (screen.timerView.getBetValues().size() > 0) {
                selectedValue = screen.timerView.getBetValues().get(
                        Math.round(screen.timerView.getSlider().getValue()));
            }
            else {
                AppLog.info("LiengScreen", "send to len server " + selectedValue);
                LiengRequest.sendAction(screen.zoneId,
                        screen.tableId, (byte) 1, 0);
            }
            // A positive amount from the list is sent once here; a zero taken from the list sends
            // nothing.
            if (selectedValue > 0) {
                LiengRequest.sendAction(screen.zoneId,
                        screen.tableId, (byte) 1,
                        selectedValue);
            }
            screen.timerView.setMode(1);
            screen.timerView.tryClose();
            // Clearing the flag makes the next press open a fresh panel.
            screen.hasBet = false;
            screen.actionTable.setVisible(false);
        }
    }
}
