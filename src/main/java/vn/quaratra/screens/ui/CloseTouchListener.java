/*
 * Closes the owning SelectBoxEx drop-down when a touch lands on its full-viewport overlay group,
 * and stops the event so nothing beneath reacts.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class CloseTouchListener extends InputListener {
    final SelectBoxEx owner;

    CloseTouchListener(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        owner.setOpen(false);
        return true;
    }
}
