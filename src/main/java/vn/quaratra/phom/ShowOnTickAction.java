/*
 * One-shot action that shows its actor when the CardPhomBox two parents up is in mode 0 or 4 and
 * the owner isn't pending. It then re-arranges the owner's phom groups if arrangeEnabled.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowOnTickAction extends Action {
    final CardPhomBox owner;

    ShowOnTickAction(CardPhomBox owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        if (((((CardPhomBox) getActor().getParent().getParent()).mode == 0) && (!this.owner.pending)) || ((((CardPhomBox) getActor().getParent().getParent()).mode == 4) && (!this.owner.pending))) {
            this.actor.setVisible(true);
        }
        if (this.owner.arrangeEnabled) {
            this.owner.arrangePhomGroups();
        }
        return true;
    }
}
