/*
 * One-shot scene2d action that plays the coin drop sound and makes the bonus effect visible.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;

class ShowBottomGroupAction extends Action {
    final GameScreen gameScreen;

    ShowBottomGroupAction(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundEffect.COIN_DROP);
        gameScreen.bonusEffect.setVisible(true);
        gameScreen.bonusEffect.getSpacing();
        // Returning true ends the action on its first act call, so in a sequence it runs once and
        // the next step starts.
        return true;
    }
}
