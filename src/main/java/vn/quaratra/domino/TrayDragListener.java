/*
 * Scrolls the tray's row sideways when the player drags on the tray and no sort is active.
 * Touch-down records the row and touch positions. A drag moves the row by the horizontal offset,
 * clamped so it opens no gap at either margin.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TrayDragListener extends InputListener {
    private float dragDx, dragDy;
    final DominoTray tray;

    private Vector2 trayStart = new Vector2();
    private Vector2 touchStart = new Vector2();

    TrayDragListener(DominoTray tray) {
        super();
        this.tray = tray;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int b) {
        trayStart.set(tray.row.getX(), tray.row.getY());
        touchStart.set(x, y);
        // Returning true keeps drag events coming to this listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (!tray.sorting) {
            dragDx = x - touchStart.x;
            dragDy = y - touchStart.y;
            // Scrolling happens only while the drag stays less than half a domino height upward
            // and the row is wider than the space. Otherwise the start points follow the finger,
            // so scrolling resumes without a jump.
            if (dragDy < tray.dominoHeight / 2 && tray.row.getWidth() > tray.getWidth() - tray.leftMargin - tray.rightMargin) {
                float newX = trayStart.x + dragDx;
                // With a tray of 500, margins of 10 and a row of 700, x is kept between 500 - 700
                // - 10 = -210 and 10.
                tray.row.setX(Math.min(tray.leftMargin, Math.max(tray.getWidth() - tray.row.getWidth() - tray.rightMargin, newX)));
            } else {
                trayStart.x = tray.row.getX();
                touchStart.x = x;
            }
        }
    }
}
