/*
 * Delayed action from createBurstEffect that plays the coin drop sound, then reveals and starts
 * the owner's coin animation; returning true ends the action after one call.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class CoinDropAction extends Action {
    final LuckyCircleDialog owner;

    CoinDropAction(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        GameController.playSound(SoundManager.SoundEffect.COIN_DROP);
        owner.coinEffect.setVisible(true);
        owner.coinEffect.play();
        return true;
    }
}
