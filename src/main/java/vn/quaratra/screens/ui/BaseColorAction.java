/*
 * One-shot action that sets the label's style font color back to its baseColor; it is the second
 * half of each color pulse.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class BaseColorAction extends Action {
    BaseColorAction(final AnimatedNumberLabel target) {
        super();
        this.target = target;
    }

    final AnimatedNumberLabel target;

    @Override
    public boolean act(float delta) {

        target.getStyle().fontColor = target.baseColor;
        return true;
    }
}
