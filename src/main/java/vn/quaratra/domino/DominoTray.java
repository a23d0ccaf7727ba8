/*
 * Holds the player's dominoes in a horizontal row inside a clipped group, flying new ones into
 * place and clearing them with animations. TrayInsertAction and TrayClearAction do the insertion
 * and clearing, either run at once or at the end of an action sequence. pendingCount counts
 * insertions still in flight, so each one is aimed at its own slot. Touches on dominoes go to one
 * shared TrayTouchListener, while drags on the tray scroll the row through TrayDragListener; both
 * read and write the package fields here. clampRow keeps the row centred when it fits, or pinned
 * to the margins when it does not.
 */
package vn.quaratra.domino;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.Utils;

public class DominoTray extends ClipGroup {

    /**
     * This is the vertical lift given to the selected domino, a quarter of the base domino height.
     */
    static final float liftOffset = Domino.dominoHeight / 4;
    /**
     * This is the upward fling speed TrayTouchListener needs to treat a gesture as a fling. A
     * viewport width of 800 or more gives 1200, 480 to 799 gives 1000, and anything narrower gives
     * 800.
     */
    static final float flingThreshold = AbstractScreen.VIEWPORT_WIDTH >= 800 ? 1200f
            : AbstractScreen.VIEWPORT_WIDTH >= 480 ?  1000 : 800;

    /**
     * The dominoes are kept in display order, in step with the children of row, because the sort
     * code moves entries in both by the same index.
     */
    Array<Domino> dominoes = new Array<Domino>();
    HorizontalGroup row;

    /**
     * Padding steps down with the viewport height: 640 or more gives 12, 480 or more gives 9, 320
     * or more gives 6, and anything lower gives 4.
     */
    private final float topPadding = AbstractScreen.VIEWPORT_HEIGHT >= 640 ? 12f
            : AbstractScreen.VIEWPORT_HEIGHT >= 480 ? 9f : AbstractScreen.VIEWPORT_HEIGHT >= 320 ? 6f : 4f;
    /**
     * This is negative, so dominoHeight = height - top - bottom equals the full height: a height
     * of 80 with topPadding 12 gives 80 - 12 + 12 = 80, with the row raised by 12.
     */
    private final float bottomPadding = -topPadding;

    final float leftMargin = ScreenMetrics.margin / 2;
    final float rightMargin = ScreenMetrics.margin / 2;
    float dominoWidth;
    
    /**
     * One listener object is shared by every domino in the tray, so its gesture state only tracks
     * the latest touch.
     */
    private final Domino.DominoListener touchListener = new TrayTouchListener(this);
    
    private float slotStep;
    /**
     * Counts animated insertions that have not yet landed. addDomino raises it; TrayInsertAction
     * lowers it, and so does removeDomino for a domino removed before it landed.
     */
    int pendingCount;
    private float scrollOffset;
    Domino selected;
    float dominoHeight;

    DominoBoard callback;
    DominoScreen.BoardListener dropListener;

    boolean disabled;
    /**
     * These are used while sorting. sourceIndex is the dragged domino's current index, targetIndex
     * is where it would drop, and -1 means no target.
     */
    int targetIndex, sourceIndex; // Sort
    boolean sorting;

    public DominoTray() {
        super();
        background = GameController.game.assets.trayBackground;
        row = new HorizontalGroup();
        addActor(row);
        setHeight(Domino.dominoHeight);
        addListener(new TrayDragListener(this));
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Domino size is rederived from the tray height, and the width keeps the base aspect
        // ratio: a base of 40x80 at height 60 gives a width of 30.
        dominoHeight = getHeight() - topPadding - bottomPadding;
        dominoWidth = Domino.dominoWidth * dominoHeight / Domino.dominoHeight;
        // The spacing of flight targets equals one domino width.
        slotStep = dominoWidth;
        row.setY(topPadding);
    }

    private void resetDomino(final Domino domino) {
        // Leftover animations and tint are cleared. The domino stays face up while it flies, so
        // DominoGestureListener ignores touches on it until TrayInsertAction turns it face down on
        // landing.
        domino.clearActions();
        domino.setScale(1f);
        domino.setColor(Color.WHITE);
        domino.setOrigin(domino.getWidth() / 2, domino.getHeight() / 2);
        domino.setFaceUp(true);
        domino.setMarked(false);
        domino.setHighlighted(false);
    }

    /** Add domino to this tray, optionally with animation. */
    public void addDomino(final Domino domino, boolean animate, final Action after) {
        resetDomino(domino);
        domino.setListener(touchListener);
        // The same insert action serves both branches: it runs at the end of the flight sequence,
        // or at once.
        Action a = new TrayInsertAction(this, domino, after);

        if (animate) { // Fly domino into tray
            Vector2 v = new Vector2();
            if (dominoes.size > 0) { // Move to right of rightmost domino
                // The target is the rightmost domino's x, converted from row to stage coordinates,
                // then moved one slot further right.
                v.set(dominoes.peek().getX(), 0);
                v = row.localToStageCoordinates(v);
                v.add(slotStep, 0);
            } else { // or to the middle of the tray
                // With an empty tray the row is sized to one domino and centred, so the first
                // domino lands in the middle.
                row.setWidth(dominoWidth);
                row.setX(getWidth() / 2 - row.getWidth() / 2);
                v = row.localToStageCoordinates(v);
            }

            // If other actions are pending, place the domino at next horizontal slot
            v.add(slotStep * pendingCount, 0);
            // With two insertions pending, the target moves 2 slots right and the flight waits
            // 0.14 s, so the dominoes arrive in order.
            SequenceAction seq = new SequenceAction();
            if (pendingCount > 0) // delay depends on number of pending actions
                seq.addAction(delay(0.07f * pendingCount));
            seq.addAction(parallel(moveTo(v.x, v.y, 0.22f, Interpolation.exp10Out),
                    sizeTo(dominoWidth, dominoHeight, 0.22f), rotateTo(0, 0.22f)));

            // Render effect
            seq.addAction(ActionEffects.popupAction(domino));
            seq.addAction(a);
            domino.addAction(seq);
            // The count is raised after queueing; TrayInsertAction lowers it when the flight ends.
            pendingCount++;
        } else { // add immediately to tray
            // The insertion runs synchronously here, and TrayInsertAction does not use the delta.
            a.act(0);
            domino.setUseRegion(true);
        }
    }

    public void addDominoes(Array<Domino> dominoes, boolean animate, Action after) {
        int n = dominoes.size;
        for (int i = 0; i < n; i++) {
            Domino d = dominoes.get(i);
            // Only the last domino carries after, so it runs once the final insertion has landed,
            // which with animation is the flight with the longest delay.
            addDomino(d, animate, i == n - 1 ? after : null);
        }
    }

    public void clearDominoes(boolean animate) {
        // The count is reset so later insertions start again from the first slot. In-flight
        // insertions that land afterwards lower it no further than zero.
        pendingCount = 0;
        deselect();
        Action a = new TrayClearAction(this);
        if (animate) {
            for (int i = 0; i < dominoes.size; i++) {
                final Domino domino = dominoes.get(i);
                if (domino == null) continue;
                // Each domino waits 0.02 s per index, then slides to the row centre while fading.
                // The last one has the longest wait and ends with TrayClearAction, which removes
                // them all.
                SequenceAction s = sequence(delay(i * 0.02f),
                        parallel(moveTo(row.getWidth()
                            / 2 - dominoWidth / 2, domino.getY(), 0.1f), fadeOut(0.13f)));
                if (i == dominoes.size - 1) s.addAction(a);
                domino.addAction(s);
            }
        } else {
            a.act(0);
        }
    }

    /**
     * There are three cases. A row narrower than the space between the margins is centred at once.
     * A wider row with a gap on the right slides so its right edge meets the right margin.
     * Otherwise a gap on the left is closed by sliding the row to the left margin.
     */
    final void clampRow() {
        if (row.getWidth() < getWidth() - leftMargin - rightMargin)
            row.setX(getWidth() / 2 - row.getWidth() / 2);
        else if (row.getWidth() > getWidth() - leftMargin - rightMargin
                && row.getRight() < getWidth() - rightMargin)
            row.addAction(moveTo(getWidth()
                    - rightMargin - row.getWidth(), row.getY(), 0.1f, Interpolation.exp5Out));
        else if (row.getX() > leftMargin)
            row.addAction(moveTo(leftMargin, row.getY(), 0.1f, Interpolation.exp5Out));
    }
    
    public void setScrollOffset(float v) {
        scrollOffset = v;
    }

    public void setDropListener(DominoScreen.BoardListener dropListener) {
        this.dropListener = dropListener;
    }
    
    public void setCallback(DominoBoard callback) {
        this.callback = callback;
    }

    public void removeDomino(Domino d) {
        if (d == null) return;
        // Any selection is cleared, not only when d is the selected domino.
        deselect();
        d.setListener(null);
        resetDomino(d);
        d.remove();
        UiFactory.packLayout(row);
        // removeValue returns false when the domino was still flying and never reached the list.
        boolean landed = dominoes.removeValue(d, false);
        clampRow();
        // Same clamped decrement as in TrayInsertAction, only for a domino removed mid-flight.
        if (!landed) pendingCount = Math.max(0, --pendingCount);
    }

    public void deselect() {
        if (selected != null) {
            // The lifted domino drops back to the row baseline.
            selected.setY(0);
            selected = null;
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public Domino getSelected() {
        return selected;
    }

    public void highlightMatching(List<Integer> matches) {
        // When hasMatches is false every domino is greyed. Otherwise the dominoes whose getIndex
        // is in the list stay white, matched by that index and not by tray position.
        boolean hasMatches = !Utils.isEmpty(matches);
        for (int i = 0; i < dominoes.size; i++) {
            Domino d = dominoes.get(i);
            if (hasMatches && matches.contains(d.getIndex()))
                d.setColor(Color.WHITE);
            else d.setColor(Color.GRAY);
        }
    }

    public void resetColors() {
        for (int i = 0; i < dominoes.size; i++) {
            Domino d = dominoes.get(i);
            d.setColor(Color.WHITE);
        }
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void alignRow(float highlightHeight) {
        // Nothing happens unless highlightHeight fits in the free width. If it fits, the row is
        // left-aligned with scrollOffset when the centred gap is smaller than highlightHeight, and
        // centred otherwise.
        if (!canFit(highlightHeight)) return;
        if (getWidth() / 2 - row.getWidth() / 2 - rightMargin < highlightHeight) {
            row.setX(leftMargin + scrollOffset);
        } else {
            row.setX(getWidth() / 2 - row.getWidth() / 2);
        }
    }

    public boolean canFit(float newWidth) {
        // Compares the free width left after the row with newWidth: a tray of 500 with margins of
        // 10 each and a row of 400 leaves 80.
        return getWidth() - leftMargin - rightMargin - row.getWidth() >= newWidth;
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha) {
        super.drawBackground(batch, parentAlpha);
        if (sorting) {
            NinePatchDrawable selectionBg = GameController.game.assets.selectionBackground;
            // While sorting, the highlight reaches half a domino plus 2 units beyond the row on
            // each side, leaving room for the half-width shifts made during a sort drag.
            float x = row.getX() - 2 - dominoWidth / 2;
            float y = row.getY() - 2;
            float w = row.getWidth() + 4 + dominoWidth;
            float h = row.getHeight() + 4;

            selectionBg.draw(batch, x, y, w, h);
        }
    }

    public int getDominoCount() {
        return dominoes.size;
    }

}
