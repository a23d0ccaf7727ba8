/*
 * Selects the row of the drop-down item list under a touch as soon as the touch goes down.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ListTouchListener extends InputListener {
    final SelectBoxEx.ItemList list;

    ListTouchListener(SelectBoxEx.ItemList itemList){
        super();
        list = itemList;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Handles any pointer other than the first, or a primary-button touch; returning true
        // claims the touch, and false leaves it to other listeners.
        if (pointer != 0 || button == 0) {
            list.selectAtY(y);
            return true;
        }
        return false;
    }
}
