/*
 * One-shot action that writes the counting label's blinkColor into its style's font color and
 * finishes in the same frame.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class SetSecondaryFontColorAction extends Action
{
    SetSecondaryFontColorAction(final CountingLabel target)
    {
        super();
        this.target = target;
    }

    final CountingLabel target;

    @Override
    public boolean act( float delta )
    {
        target.getStyle().fontColor = target.blinkColor;
        return true;
    }
}
