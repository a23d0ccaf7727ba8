/*
 * Runs right after a player's last dealt card ends its travel. If the config asks to remove cards,
 * each of the player's cards slides its corner to layoutCenter while fading over the given
 * duration, then leaves its parent. onComplete is called straight away with the config, without
 * waiting for that fade; dealCards adds this action only when onComplete is set.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.TimeUtils;

import vn.me.util.AppLog;

final class DealCompleteAction extends Action {
    final CardDealConfig data;
    final float duration;

    DealCompleteAction(CardDealConfig data, float duration) {
        this.data = data;
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        AppLog.info(CardDealer.TAG, "chia xong cho: " + data.label + ", time: " + TimeUtils.millis());
        if (data.removeCardAfterDeal) {
            for (Card card : data.cards) {
                card.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
                        com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(data.layoutCenter.x,
                                data.layoutCenter.y, duration),
                                com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut(duration)), com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor()));


            }
        }

        data.onComplete.actionPerformed(data);
        return true;
    }
}
