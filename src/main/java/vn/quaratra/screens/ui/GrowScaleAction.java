/*
 * One-shot action that sets the label's font scale to 1 plus pulseScale (1.08 by default); it is
 * the growing half of each pulse.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class GrowScaleAction extends Action
{
    GrowScaleAction(final AnimatedNumberLabel target)
    {
        super();
        this.target = target;
    }

    final AnimatedNumberLabel target;

    @Override
    public boolean act( float delta )
    {
        target.setFontScale(1+target.pulseScale);
        return true;
    }
}
