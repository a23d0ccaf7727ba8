/*
 * One-shot action that returns the target counting label's font scale to 1, undoing
 * GrowFontScaleAction's enlargement.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class ResetFontScaleAction extends Action
{
    ResetFontScaleAction(final CountingLabel target)
    {
        super();
        this.target = target;
    }

    final CountingLabel target;

    @Override
    public boolean act( float delta )
    {
        target.setFontScale(1);
        return true;
    }
}
