package vn.quaratra.phom;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

class UpdateCardsAction extends Action {
    final PhomSoLoScreen owner;
    final Array tipTables;

    UpdateCardsAction(PhomSoLoScreen owner, Array tipTables) {
        this.owner = owner;
        this.tipTables = tipTables;
    }

    @Override
    public boolean act(float delta) {
        // Runs once: returning true finishes the action right after scrollTips gets the tipTables.
        this.owner.scrollTips(this.tipTables);
        return true;
    }
}
