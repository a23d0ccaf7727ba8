/*
 * Runs when the coin animation finishes: it removes the animation and makes the spin button
 * touchable. If the remember choice is set and the wheel's target is not -1, it locks the button
 * again and requests another turn over the network.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaratra.network.NetworkService;
import vn.quaratra.services.FileImageCache;
import vn.me.a.screen.ActionCallback;

class SpinFinishListener implements ActionCallback {
    final LuckyCircleDialog owner;

    SpinFinishListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        owner.coinEffect.remove();
        owner.wheel.spinButton.setTouchable(Touchable.enabled);
        if (FileImageCache.getInstance().isRememberChoice() && owner.wheel.targetIndex != -1) {
            owner.wheel.spinButton.setTouchable(Touchable.disabled);
            NetworkService.turnLuckyCircle(owner.wheel.targetIndex);
        }
    }
}
