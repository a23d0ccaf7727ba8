/*
 * Keeps the SelectBoxEx's visible label in step with its item list: on each change event from the
 * list, the label shows the selected item.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class LabelChangeListener extends ChangeListener {
    final SelectBoxEx owner;

    LabelChangeListener(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.label.setText(owner.list.getSelectedItem());
    }
}
