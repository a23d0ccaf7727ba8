/*
 * One-step scene2d action that sets the target label's style font colour to its blinkColor and
 * finishes on its first act call.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class FontColorAction extends Action {
    final CountingLabel target;

    FontColorAction(CountingLabel label){
        super();
        target = label;
    }

    @Override
    public boolean act(float delta) {
        target.getStyle().fontColor = target.blinkColor;
        return true;
    }
}
