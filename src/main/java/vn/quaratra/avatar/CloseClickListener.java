/*
 * Click handler on the dialog's action label: after ClickListener's own handling and
 * GameController.onClick, it hands the label to the dialog's onConfirm callback.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;

class CloseClickListener extends ClickListener
{
    private final SettingDialog owner;

    CloseClickListener(SettingDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        GameController.onClick();
        this.owner.onConfirm.actionPerformed(this.owner.actionLabel);
    }
}
