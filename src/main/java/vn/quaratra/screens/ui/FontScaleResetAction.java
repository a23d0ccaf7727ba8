/*
 * One-shot scene2d action that sets the target label's font scale back to 1 and finishes on its
 * first act.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class FontScaleResetAction extends Action {
    final CountingLabel target;

    FontScaleResetAction(CountingLabel target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        target.setFontScale(1);
        return true;
    }
}
