/*
 * Opens or closes the SelectBoxEx on each click of its button, with a click sound; the new state
 * is always the inverse of the owner's open flag.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ToggleClickListener extends ClickListener {
    final SelectBoxEx owner;

    ToggleClickListener(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GameController.playSound(SoundManager.SoundEffect.CLICK);
        owner.setOpen(!owner.open);
    }
}
