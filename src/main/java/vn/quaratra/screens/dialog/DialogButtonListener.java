/*
 * Click handler for the buttons that DialogUtil.showChoiceDialog builds. It plays the click sound,
 * logs the name of the clicked actor's parent and hides the owning dialog. It passes no choice
 * back to any caller.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.util.AppLog;

final class DialogButtonListener extends ClickListener {
    private final BaseDialog owner;

    DialogButtonListener(final BaseDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameController.playSound(SoundEffect.CLICK);
        AppLog.info("DialogUtil", "click text " + event.getTarget().getParent().getName());
        owner.hide();
    }
}
