/*
 * Takes the SelectBoxEx overlay group off the stage in one step; setOpen(false) queues it after
 * the closing animation.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveGroupAction extends Action {
    final SelectBoxEx owner;

    RemoveGroupAction(SelectBoxEx selectBox){
        super();
        owner = selectBox;
    }

    @Override
    public boolean act(float delta) {
        owner.group.remove();
        return true;
    }
}
