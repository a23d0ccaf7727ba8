/*
 * A one-shot action that stops a glow FrameAnimation. ItemEffectGroup runs it after a fade-out so
 * the glow no longer draws.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.Action;

class FadeOutGlowAction extends Action {
    final ItemEffectGroup owner;
    final ItemEffectGroup.FrameAnimation glow;

    FadeOutGlowAction(ItemEffectGroup owner, ItemEffectGroup.FrameAnimation glow) {
        this.owner = owner;
        this.glow = glow;
    }

    @Override
    public boolean act(float delta) {
        glow.stop();
        return true;
    }
}
