/*
 * Writes the chosen bet level into the money input whenever the slider moves. It uses viewMode,
 * shared with BetInputListener, to skip changes that the text field itself caused.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaririx.iwin.GameController;

class BetSliderListener extends ChangeListener {
    final GameScreen gameScreen;

    BetSliderListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void changed(ChangeEvent event, Actor arg1) {
        if (gameScreen.viewMode == 0) {
            gameScreen.viewMode = 1;
        } else if (gameScreen.viewMode == 2) {
            return;
        }

        // The slider value is used directly as an index into betLevels.
        gameScreen.moneyInput.setText("" + gameScreen.betLevels[(int) gameScreen.betSlider.getValue()]);
        // at the top level, show the player's whole balance if it is below that level
        if (gameScreen.betLevels[(int) gameScreen.betSlider.getMaxValue()] > GameController.currentUser.getMoney() && ( gameScreen.betSlider.getValue() == (int) gameScreen.betSlider.getMaxValue())) {
            gameScreen.moneyInput.setText("" + GameController.currentUser.getMoney());
        }
        gameScreen.viewMode = 0;
    }
}
