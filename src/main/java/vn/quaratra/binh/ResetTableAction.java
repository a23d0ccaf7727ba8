/*
 * One-shot action that re-enables touch on the stage root. Outside fast-forward it also detaches
 * boardLayer if the layer is attached; in fast-forward it leaves the layer alone and clears the
 * fast-forward flag instead.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ResetTableAction extends Action {
    final BinhScreen table;

    ResetTableAction(BinhScreen screen) {
        super();
        table = screen;
    }

    @Override
    public boolean act(float delta) {
        if (!table.fastForward) {
            if (table.boardLayer != null && table.boardLayer.getParent() != null) {
                table.boardLayer.remove();
            }
            table.getRoot().setTouchable(Touchable.enabled);
        } else {
            table.fastForward = false;
            table.getRoot().setTouchable(Touchable.enabled);
        }
        return true;
    }
}
