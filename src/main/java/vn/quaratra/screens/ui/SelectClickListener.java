/*
 * Closes the drop-down when its item list is clicked. It plays the click sound, shows in the label
 * the item ListTouchListener picked on touch-down, and calls setOpen(false), which reports the
 * index.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class SelectClickListener extends ClickListener {
    final SelectBoxEx owner;

    SelectClickListener(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        GameController.playSound(SoundManager.SoundEffect.CLICK);
        owner.label.setText(owner.list.getSelectedItem());
        owner.setOpen(false);
    }
}
