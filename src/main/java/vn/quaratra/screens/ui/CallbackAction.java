/*
 * Final step of animateIn's sequence: it runs the dialog's onClose once and returns true, so the
 * action ends immediately.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class CallbackAction extends Action
{
    final BaseDialog dialog;

    CallbackAction(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta)
    {
        if (dialog.onClose != null)
        {
            dialog.onClose.actionPerformed(this);
        }
        return true;
    }
}
