/*
 * Scene2d action that plays the coin drop sound, then shows the base screen's loading circle and
 * starts it playing. It returns true, so it runs only once. loadingCircle must already exist.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ShowLoadingCircleDelayedAction extends Action {

    final BaseScreen screen;
    ShowLoadingCircleDelayedAction(BaseScreen baseScreen) {
        screen = baseScreen;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.COIN_DROP);
        screen.loadingCircle.setVisible(true);
        screen.loadingCircle.play();
        return true;
    }
}
