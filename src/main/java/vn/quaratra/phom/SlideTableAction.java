/*
 * One-shot action that moves the given table to an x equal to the owner's width, keeping its y,
 * then clears every action on that table.
 */
package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

class SlideTableAction extends Action {
    final PhomSoLoScreen owner;
    final Table table;

    SlideTableAction(PhomSoLoScreen owner, Table table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public boolean act(float delta) {
        this.table.setPosition(this.owner.getWidth(), this.table.getY());
        this.table.clearActions();
        return true;
    }
}
