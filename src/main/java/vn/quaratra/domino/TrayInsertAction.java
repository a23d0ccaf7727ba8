/*
 * Lands one domino in the tray. It turns the domino face down so its gestures are handled, sizes
 * it to the tray slot and appends it to both the row and the dominoes list. It then re-clamps the
 * row, lowers pendingCount no further than zero and runs the optional after action at once.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.UiFactory;

class TrayInsertAction extends Action {
    final DominoTray tray;
    final Domino domino;
    final Action after;

    TrayInsertAction(DominoTray tray, final Domino domino,
            final Action after) {
        super();
        this.tray = tray;
        this.domino = domino;
        this.after = after;
    }

    @Override
    public boolean act(float delta) {
        domino.setFaceUp(false);
        domino.setSize(tray.dominoWidth, tray.dominoHeight);
        domino.setOrigin(tray.dominoWidth / 2, tray.dominoHeight / 2);
        tray.row.addActor(domino);
        UiFactory.packLayout(tray.row);
        tray.dominoes.add(domino);
        tray.clampRow();
        tray.pendingCount = Math.max(0, --tray.pendingCount);
        if (after != null) after.act(0);
        return true;
    }
}
