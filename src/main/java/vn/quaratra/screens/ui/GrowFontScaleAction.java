/*
 * One-shot action that enlarges the target counting label's font scale to 1 plus its fadeDelay
 * value, then finishes.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class GrowFontScaleAction extends Action
{
    GrowFontScaleAction(final CountingLabel target)
    {
        super();
        this.target = target;
    }

    final CountingLabel target;

    @Override
    public boolean act( float delta )
    {
        target.setFontScale(1+target.fadeDelay);
        return true;
    }
}
