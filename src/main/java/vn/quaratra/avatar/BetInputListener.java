/*
 * Keeps the bet slider in step with typed text by turning the amount into an index into betLevels.
 * It shares viewMode with BetSliderListener so each side's updates do not feed back into the
 * other.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class BetInputListener implements ActionCallback {
    final GameScreen gameScreen;

    BetInputListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object data) {
        // viewMode: 0 idle, 1 slider is updating the text, 2 text is updating the slider
        if (gameScreen.viewMode == 0) {
            gameScreen.viewMode = 2;
        } else if (gameScreen.viewMode == 1) {
            // The slider is writing the text, so this change came from it and must not move the
            // slider again.
            return;
        }

        String moneyText = gameScreen.moneyInput.getText();

        int value = 0;
        if (!Utils.isEmpty(moneyText)) {
            try {
                boolean outLevel = false;
                long amount = Long.parseLong(moneyText);
                // Takes the first level that is not below the amount. With levels 1000, 5000 and
                // 10000, typing 3000 selects index 1, and amounts under 1000 select 0.
                for (int i = 0; i < gameScreen.betLevels.length; i++) {
                    if (amount > gameScreen.betLevels[i]) {
                        outLevel = true;
                        continue;
                    }
                    value = (amount < 1000) ? 0 : i;
                    // An amount strictly between the last two levels snaps down to the
                    // second-highest one. With the levels above, 7000 gives index 1, while exactly
                    // 10000 gives index 2.
                    if (gameScreen.betLevels[gameScreen.betLevels.length-2] < amount && gameScreen.betLevels[gameScreen.betLevels.length-1] > amount) {
                        value = gameScreen.betLevels.length - 2;
                    }
                    outLevel = false;
                    break;
                }

                // amount is above every level: clamp to the highest one
                if (outLevel) {
                    // Typing 20000 with those levels selects index 2 and rewrites the text to
                    // 10000.
                    value = gameScreen.betLevels.length - 1;
                    gameScreen.moneyInput.setText("" + gameScreen.betLevels[value]);
                }

                if (value < 0) {
                    value = 0;
                }
            } catch (Exception e) {
                // Empty text, or text Long.parseLong rejects (including text with separators),
                // leaves the slider at level 0.
                value = 0;
            }
        }
        gameScreen.betSlider.setValue(value);
        gameScreen.viewMode = 0;
    }
}
