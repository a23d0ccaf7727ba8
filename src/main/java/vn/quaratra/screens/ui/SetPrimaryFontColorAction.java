/*
 * One-shot action that writes the counting label's baseColor into its style's font color, just as
 * SetDefaultFontColorAction does.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class SetPrimaryFontColorAction extends Action
{
    SetPrimaryFontColorAction(final CountingLabel target)
    {
        super();
        this.target = target;
    }

    final CountingLabel target;

    @Override
    public boolean act( float delta )
    {

        target.getStyle().fontColor = target.baseColor;
        return true;
    }
}
