/*
 * Click listener for a register button inside a closeable dialog. On click it logs, plays the
 * click sound, runs the optional callback with the button as its argument, and then hides the
 * dialog.
 */
package vn.quaratra.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.ActionCallback;

class ClickRegisterListener extends ClickListener {

 final ActionCallback callback;
 final CloseableDialog dialog;
 final TextButton button;
 final MessageHandler parent;

 ClickRegisterListener(MessageHandler owner, ActionCallback callback, TextButton button, CloseableDialog dialog) {
        this.parent = owner;
        this.callback = callback;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log("JSONMessageHandler", "GET_HIDDEN_CHESS_INFO - clicked register");
        GameController.playSound(SoundManager.SoundEffect.CLICK);
        // The callback may be null. The dialog is hidden in either case, and only after the
        // callback has run.
        if (callback != null) {
            callback.actionPerformed(button);
        }
        dialog.hide();
    }
}
