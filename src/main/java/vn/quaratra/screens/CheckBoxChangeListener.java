/*
 * Handles a check box's change event by playing the click sound and then, if a callback was
 * supplied, handing that check box to it.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

final class CheckBoxChangeListener extends ChangeListener {

    final ActionCallback action;
    final CheckBox box;

    CheckBoxChangeListener(ActionCallback action, CheckBox box) {
        this.action = action;
        this.box = box;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameController.game.getCurrentScreen().getScreenName();

        GameController.playSound(SoundEffect.CLICK);

        if (action != null) {
            // The stored box is passed rather than the event's actor, so the callback gets the box
            // this listener was built for.
            action.actionPerformed(this.box);
        }
    }
}
