/*
 * Click handler for the buttons of DialogUtil.showButtonsDialog. After the click sound and a log
 * line, a non-empty name on the clicked actor's parent is passed to Platform.instance.setLanguage.
 * The owning dialog is hidden whether or not a language was set.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.platform.Platform;
import vn.me.util.AppLog;
import vn.me.util.Utils;

final class DialogTextButtonListener extends ClickListener  {
    private final CloseableDialog owner;

    DialogTextButtonListener(final CloseableDialog dialog) {
        owner = dialog;
    }
    
    @Override
    public void clicked(InputEvent event, float x, float y) {
        GameController.playSound(SoundEffect.CLICK);
        AppLog.info("DialogUtil", "click text " + event.getTarget().getParent().getName());

        if (event != null && event.getTarget().getParent() != null
                && !Utils.isEmpty(event.getTarget().getParent().getName())) {
            Platform.instance.setLanguage(event.getTarget().getParent().getName());
        }
        owner.hide();
    }
}
