/*
 * Consumes touch-downs on the drop-down's scroll pane; stopping the event keeps it from bubbling
 * to the overlay group, whose CloseTouchListener would close the list.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class StopTouchListener extends InputListener {
    final SelectBoxEx owner;

    StopTouchListener(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return true;
    }
}
