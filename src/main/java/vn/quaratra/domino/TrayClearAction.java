/*
 * Empties the tray in one step. Each domino is detached and reset to face up, unrotated, unscaled
 * and white; then the list and the row are cleared and the empty row is centred. Returning true
 * ends the action the first time it runs.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;

class TrayClearAction extends Action {
    final DominoTray tray;

    TrayClearAction(DominoTray tray) {
        super();
        this.tray = tray;
    }

    @Override
    public boolean act(float delta) {
        for (Domino d : tray.dominoes) {
            if (d == null) continue;
            d.remove();
            d.clearActions();
            d.setFaceUp(true);
            d.setRotation(0);
            d.setScale(1);
            d.setColor(Color.WHITE);
        }
        tray.dominoes.clear();
        tray.row.clearChildren();
        tray.row.pack();
        tray.row.setX(tray.getWidth() / 2 - tray.row.getWidth() / 2);
        return true;
    }
}
