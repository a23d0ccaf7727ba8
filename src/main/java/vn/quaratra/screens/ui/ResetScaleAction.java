/*
 * One-shot action that returns the label's font scale to 1; it is the second half of each pulse in
 * AnimatedNumberLabel.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class ResetScaleAction extends Action
{
    ResetScaleAction(final AnimatedNumberLabel target)
    {
        super();
        this.target = target;
    }

    final AnimatedNumberLabel target;

    @Override
    public boolean act( float delta )
    {
        target.setFontScale(1);
        return true;
    }
}
