/*
 * One-shot action that sets the target label's font scale to 1 plus its fadeDelay; returning true
 * ends it after one act.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class FontScaleAction extends Action {
    final CountingLabel target;

    FontScaleAction(CountingLabel target) {
        this.target = target;
    }

    @Override
    public boolean act(float delta) {

        target.setFontScale(1 + target.fadeDelay);

        return true;
    }

}
