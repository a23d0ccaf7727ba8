/*
 * One-shot action that puts the label's highlightColor into its style's font color; it is the
 * first half of each color pulse.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class HighlightColorAction extends Action {
    HighlightColorAction(final AnimatedNumberLabel target) {
        super();
        this.target = target;
    }

    final AnimatedNumberLabel target;

    @Override
    public boolean act(float delta) {
        target.getStyle().fontColor = target.highlightColor;
        return true;
    }
}
