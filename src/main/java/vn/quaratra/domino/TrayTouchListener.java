/*
 * Decides what a gesture on a tray domino means and acts on the tray and the board. gesture holds
 * the kind of the latest gesture: 1 for pan, 2 for fling, 3 for tap, and 0 after touch-down. On
 * touch-up, a pan or fling can place the domino on a suggested board end through dropListener,
 * while a tap toggles the selection. After a long press turns on sorting, drags compute a target
 * index, and touch-up moves the domino there in both the row and the list.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

class TrayTouchListener extends Domino.DominoListener {

    final DominoTray tray;
    
    private boolean panStarted;
    /**
     * onDrag, onEnter and onExit set this, and touch-down resets it to 0.
     */
    private int gesture; 
    
    TrayTouchListener(DominoTray tray) {
        super();
        this.tray = tray;
    }

    @Override
    public void onTouchDown(Domino d, float x, float y) {
        AppLog.info("DominoTray", TextUtils2.describeFields("touchDown", "d", d));
        panStarted = false;
        gesture = 0;
    }
    
    @Override
    public void onTouchUp(Domino d, float x, float y) {
        int suggestionIndex = -1;
        if (!tray.disabled) {
            AppLog.info("DominoTray", TextUtils2.describeFields("touchUp", "d", d));
            // callback must be set through setCallback before touches reach an enabled tray,
            // because it is used here.
            if (tray.callback.hasSuggestions()) {
                if (gesture == 1) { // Pan
                    // In sort mode, dragging more than a domino's height above the actor ends
                    // sorting and tries a drop instead of a reorder.
                    if (tray.sorting && d.getPosition().y - d.getY() > d.getHeight()) {
                        // User tries to pull it away from tray to drop it on the board
                        suggestionIndex = tray.callback.findSuggestionNear(d);
                        tray.row.layout();
                        if (tray.selected != null) tray.selected.setY(DominoTray.liftOffset);
                        tray.targetIndex = -1;
                        tray.sorting = false;
                    } else if (!tray.sorting) {
                        suggestionIndex = tray.callback.findSuggestionNear(d);
                    }
                } else if (gesture == 2) { // Fling
                    suggestionIndex = tray.callback.findNearestSuggestion(d);
                }

                // A successful placement returns at once, skipping both hiding the suggestions and
                // reordering.
                if (tray.dropListener != null && suggestionIndex > -1) {
                    Domino end = tray.callback.getEndTile(suggestionIndex);
                    tray.dropListener.onPlaced(d, end, suggestionIndex);
                    return;
                }
            }
        }
        
        // After a tap, the suggestions for the selected domino stay visible.
        if (gesture != 3)
            tray.callback.hideSuggestions();
        
        // A reorder happens only for a valid target that differs from the source. The actor and
        // the list entry are moved at the same indexes to keep the two in step.
        if (tray.sorting && tray.targetIndex > -1 && tray.targetIndex < tray.dominoes.size
                && tray.targetIndex != tray.sourceIndex && tray.sourceIndex > -1 &&
                        tray.sourceIndex < tray.dominoes.size) {
            tray.row.getChildren().removeIndex(tray.sourceIndex);
            tray.row.addActorAt(tray.targetIndex, d);
            tray.dominoes.removeIndex(tray.sourceIndex);
            tray.dominoes.insert(tray.targetIndex, d);
        }
        // The relayout undoes the half-width shifts from onDrag, and then the selected domino is
        // lifted again.
        tray.row.layout();
        tray.targetIndex = -1;
        tray.sorting = false;
        if (tray.selected != null) tray.selected.setY(DominoTray.liftOffset);
    }

    @Override
    public void onDrag(Domino d, float x, float y, float deltaX, float deltaY) {
        // The first drag of a touch marks a pan and shows the suggestions once. The sort preview
        // below does not check disabled.
        if (!tray.disabled && !panStarted) {
            gesture = 1;
            tray.callback.showSuggestion(d.getPipA(), d.getPipB());
            panStarted = true;
        }

        if (tray.sorting) {

            // The horizontal drag becomes a slot count. With a width of 30, a drag of +70 gives
            // round(2.33) = 2, so the target is the source + 2. A drag of -70 gives -2, then -1
            // after the increment. The result is then clamped to the list.
            int rel = Math.round((d.getPosition().x - d.getX()) / tray.dominoWidth);
            if (d.getPosition().x - d.getX() < 0)
                rel++;
            tray.sourceIndex = tray.dominoes.indexOf(d, true);
            tray.targetIndex = Math.max(0, Math.min(tray.dominoes.size - 1, rel + tray.sourceIndex));
            AppLog.info("DominoTray", "sortIndex=" + tray.targetIndex);

            tray.row.layout();
            if (tray.selected != null) tray.selected.setY(DominoTray.liftOffset);
            Array<Actor> children = tray.row.getChildren();

            // The preview shifts dominoes before the target half a width left and the rest half a
            // width right, opening a gap. When the target is the last index, every child shifts
            // half a width left.
            for (int i = 0; i < tray.targetIndex; i++) {
                children.get(i).moveBy(-tray.dominoWidth / 2, 0);
            }
            if (tray.targetIndex < children.size - 1) {
                for (int i = tray.targetIndex; i < children.size; i++) {
                    children.get(i).moveBy(tray.dominoWidth / 2, 0);
                }
            }
            else children.peek().moveBy(-tray.dominoWidth / 2, 0);
        }
    }

    @Override
    public void onEnter(Domino d, float velocityX, float velocityY) {
        if (!tray.disabled) {
            AppLog.info("DominoTray", TextUtils2.describeFields("fling", "d", "velocityX", "velocityY", d,
                    Float.valueOf(velocityX), Float.valueOf(velocityY)));
            // Only an upward fling faster than flingThreshold counts, since y grows upward in
            // stage coordinates.
            if (velocityY > DominoTray.flingThreshold) {
                gesture = 2;
                tray.callback.showSuggestion(d.getPipA(), d.getPipB());
            }
        }
    }

    @Override
    public void onExit(Domino d, float atX, float atY) {
        if (!tray.disabled) {
            AppLog.info("DominoTray", TextUtils2.describeFields("tap", "d", d));
            // Tapping the selected domino lowers it and hides the suggestions; tapping another
            // domino moves the lift to it.
            if (tray.selected != null) tray.selected.setY(0);
            if (tray.selected != d) {
                tray.selected = d;
                d.setY(DominoTray.liftOffset);
                tray.callback.showSuggestion(d.getPipA(), d.getPipB());
            } else {
                d.setY(0);
                tray.callback.hideSuggestions();
                tray.selected = null;
            }
            gesture = 3;
        }
    }

    @Override
    public void onClick(Domino d, float atX, float atY) {
        // A long press only turns on sorting; the following drag and touch-up do the reordering.
        tray.sorting = true;
    }
}
