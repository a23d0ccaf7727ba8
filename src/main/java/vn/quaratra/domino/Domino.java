/*
 * Models a double-six domino set as one shared pool of 28 scene2d actors, each built from a
 * two-digit pip label, and draws each tile from a base, a divider and pip textures. getAll fills
 * the static labels and pool on its first call, and indexOf, getByIndex and setIndex all read
 * those labels, so getAll must run first and dominoWidth and dominoHeight must be set before it.
 * The rotation decides which pip counts as left, right, top or bottom. Every part of a face is
 * drawn about the same centre origin, so the whole tile turns and scales as one.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

public class Domino extends Actor {

    /**
     * Tile labels, each the lower pip digit then the higher, such as "05" or "36"; a label's
     * position in the array is the tile's index.
     */
    public static String[] labels;

    /**
     * Shared by every caller: getAll creates the tiles once, and later calls return the same
     * instances.
     */
    private static final Array<Domino> pool = new Array<Domino>(28);

    /**
     * Tile size in pixels, read by the constructor; changing it later does not resize tiles
     * already in the pool.
     */
    public static float dominoWidth;
    public static float dominoHeight;

    public static Array<Domino> getAll() {
        // Builds labels and tiles only while the pool is empty, so repeated calls return the same
        // actors without reallocating.
        if (pool.size == 0) {
            // one label per tile: every pair i <= j with pips 0..6
            labels = new String[TextUtils2.sumUpTo(7)];
            // index runs across both loops, giving 00..06 at indexes 0..6, 11..16 at 7..12, and so
            // on up to 66 at 27.
            for (int i = 0, index = 0; i <= 6; i++) {
                for (int j = i; j <= 6; j++, index++) {
                    labels[index] = "" + i + j;
                }
            }
            AppLog.info("Domino", TextUtils2.stringsToString(labels));
            for (int i = 0; i < labels.length; i++) {
                pool.add(new Domino(i));
            }
        }
        return pool;
    }

    /**
     * Linear search for the label a then b, so the lower pip must come first: indexOf(2, 5) finds
     * "25" at 16, while indexOf(5, 2) returns -1.
     */
    public static int indexOf(int a, int b) {
        for (int i = 0; i < labels.length; i++) {
            if ((a + "" + b).equals(labels[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps -1, the not-found result of indexOf, to null; other indexes go to the pool, which is
     * built first if empty, and an index past the last tile makes the Array get throw.
     */
    public static Domino getByIndex(int index) {
        return index > -1 ? getAll().get(index) : null;
    }

    /**
     * Returns each pooled tile to a neutral state by stopping its running actions, detaching it
     * from its parent and undoing scale and rotation; before getAll has run there is nothing to
     * reset.
     */
    public static void resetAll() {
        for (int i = 0; i < pool.size; i++) {
            Domino p = pool.get(i);
            p.clearActions();
            p.remove();
            p.setScale(1f);
            p.setRotation(0f);
        }
    }

    private int index;
    private int pipA;
    private int pipB;

    DominoListener listener;

    /**
     * Second place the face is drawn, used only while the tile is highlighted.
     */
    Vector2 position = new Vector2();
    boolean faceUp = true;
    boolean highlighted;

    /**
     * True draws the tile face; false draws only the tile back texture.
     */
    private boolean useRegion = true;

    float targetX;
    float targetY;

    Vector2 lastPosition = new Vector2();
    Vector2 startPosition = new Vector2();

    /**
     * When set, drawSides adds a shadow outline over the face.
     */
    private boolean marked;

    /**
     * The origin sits at the centre, so rotation and scale pivot about the middle of the tile.
     */
    public Domino() {
        setSize(dominoWidth, dominoHeight);
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        this.addListener(new DominoGestureListener(this, 20, 0.4f, 0.7f, 0.15f));
    }

    public Domino(int index) {
        this();
        setIndex(index);
    }

    public void setListener(DominoListener listener) {
        this.listener = listener;
    }

    public void setUseRegion(boolean useRegion) {
        this.useRegion = useRegion;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Clamps the index, so -3 gives 0 and, with 28 labels, 40 gives 27, then reads the two digits
     * of its label: "35" gives pipA 3 and pipB 5, so pipA is never larger than pipB.
     */
    public void setIndex(int index) {
        this.index = Math.max(0, Math.min(index, labels.length - 1));
        String label = labels[this.index];
        pipA = Integer.parseInt(label.substring(0, 1));
        pipB = Integer.parseInt(label.substring(1, 2));
    }

    /**
     * A double gives the same value on every side. Only an exact rotation of 90 puts pipA on the
     * left: for "35", left is 3 and right 5 at 90, and left 5 and right 3 at any other angle.
     */
    public int getLeftValue() {
        return isDouble() ? pipA : getRotation() == 90 ? pipA : pipB;
    }

    public int getRightValue() {
        return isDouble() ? pipA : getRotation() == 90 ? pipB : pipA;
    }

    /**
     * Only an exact rotation of 0 puts pipA on top, matching drawHalf, which draws pipA in the
     * upper half; for "35" that is top 3 and bottom 5, reversed at other angles.
     */
    public int getTopValue() {
        return isDouble() ? pipA : getRotation() == 0 ? pipA : pipB;
    }

    public int getBottomValue() {
        return isDouble() ? pipA : getRotation() == 0 ? pipB : pipA;
    }

    public int getPipA() {
        return pipA;
    }

    public int getPipB() {
        return pipB;
    }

    public void setFaceUp(boolean faceUp) {
        this.faceUp = faceUp;
    }

    /**
     * True for 0, 180 and every other multiple of 180, negative ones included.
     */
    public boolean isHorizontal() {
        return getRotation() % 180 == 0;
    }

    @Override
    public String toString() {
        return "Domino(" + pipA + "," + pipB + ")";
    }

    public Vector2 getPosition() {
        return position;
    }

    public boolean isDouble() {
        return pipA == pipB;
    }

    /**
     * These four pass direction numbers 0 to 3, and the angle itself comes from
     * DominoBoard.directionToAngle.
     */
    public void rotate0() {
        setRotation(DominoBoard.directionToAngle(0));
    }

    public void rotate90() {
        setRotation(DominoBoard.directionToAngle(1));
    }

    public void rotate180() {
        setRotation(DominoBoard.directionToAngle(2));
    }

    public void rotate270() {
        setRotation(DominoBoard.directionToAngle(3));
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    // the double blank counts as 13 points
    public int getPointValue() {
        // Any other tile scores its pip sum, so "35" scores 8 and "66" scores 12.
        return (getPipB() == 0 && getPipA() == 0) ? 13 : getPipB() + getPipA();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Copies the batch colour so it can be restored at the end, keeping this tile's tint and
        // alpha from reaching actors drawn after it.
        Color c = new Color(batch.getColor());
        float red = this.getColor().r;
        float green = this.getColor().g;
        float blue = this.getColor().b;
        float alpha = this.getColor().a;
        // A highlight draws at 70% of the combined alpha: an opaque tile in an opaque parent draws
        // at 0.7.
        float drawAlpha = (highlighted ? 0.7f : 1f) * alpha * parentAlpha;
        batch.setColor(red, green, blue, drawAlpha);
        float x = this.getX();
        float y = this.getY();

        if (useRegion) {

            // A highlighted face is drawn twice, at the actor position and again at position.
            drawSides(batch, x, y, parentAlpha);
            if (highlighted) {
                drawSides(batch, position.x, position.y, parentAlpha);
            }
        } else {
            // Back only: a single texture drawn with the actor's own origin, scale and rotation.
            TextureRegion tr = GameController.game.assets.dominoTileBack.getRegion();
            float width = getWidth();
            float height = getHeight();
            float scaleX = getScaleX();
            float scaleY = getScaleY();
            float rotation = this.getRotation();
            batch.draw(tr, x, y, getOriginX(), getOriginY(), width, height, scaleX, scaleY, rotation);
        }
        batch.setColor(c);
    }

    private void drawOutline(Batch batch, float parentAlpha) {
        float x = this.getX();
        float y = this.getY();
        float width = getWidth();
        float height = getHeight();

        // At other angles, such as 90 or 270, the shadow swaps width and height and is recentred
        // on the tile: a 40 by 80 tile gets an 80 by 40 shadow at x - 20, y + 20.
        if (this.getRotation() % 180 == 0) {
            GameController.game.assets.shadow.draw(batch, x, y, width, height);
        } else {
            GameController.game.assets.shadow.draw(batch, width / 2.0f + x - height / 2.0f, height / 2f + y - width / 2f, height, width);
        }

    }

    /**
     * Draws the face in layers: the base, the divider, both pip halves, then the optional outline.
     * Each part passes the origin minus its own offset, so all parts pivot about the tile's single
     * origin and stay aligned when rotated or scaled.
     */
    private void drawSides(Batch batch, float x, float y, float parentAlpha) {
        float width = getWidth();
        float height = getHeight();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float originX = getOriginX();
        float originY = getOriginY();
        float rotation = this.getRotation();

        Color c = batch.getColor();

        TextureRegion tr = GameController.game.assets.tileBase.getRegion();
        batch.draw(tr, x, y, originX, originY, width, height, scaleX, scaleY, rotation);

        batch.setColor(c);
        tr = GameController.game.assets.divider.getRegion();
        // The divider is inset by a fifth of the pip6 width and centred: with width 40, a pip
        // width of 15 and scale 1, it is 37 wide, starts at x + 1.5 and is 2 high at mid height.
        float offset = GameController.game.assets.pip6.getMinWidth() / 5f;
        float innerWidth = getWidth() - offset * scaleX;
        float offsetX = width / 2f - innerWidth / 2f;
        float dividerHeight = 2f;
        float offsetY = height / 2f - dividerHeight / 2;
        batch.draw(tr, x + offsetX, y + offsetY, originX - offsetX, originY - offsetY, (int) innerWidth, (int) dividerHeight, scaleX, scaleY, rotation);

        drawHalf(batch, x, y, pipA, true, parentAlpha);
        drawHalf(batch, x, y, pipB, false, parentAlpha);

        if (marked) drawOutline(batch, parentAlpha);
    }

    /**
     * upper true shifts every pip up by half the tile height, and drawSides always passes pipA as
     * the upper half.
     */
    private void drawHalf(Batch batch, float x, float y, int pips, boolean upper, float parentAlpha) {
        float width = getWidth();
        float height = getHeight();
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float originX = getOriginX();
        float originY = getOriginY();
        float rotation = this.getRotation();

        float offsetY = upper ? height / 2 : 0;


        // Zero, or any value outside 1 to 6, picks a texture here but matches no case of the
        // layout switch below, so that half is drawn blank.
        TextureRegion tr = null;
        switch (pips) {
            case 1:
                tr = GameController.game.assets.pip4.getRegion();
                break;
            case 2:
                tr = GameController.game.assets.pip2.getRegion();
                break;
            case 3:
                tr = GameController.game.assets.pip3.getRegion();
                break;
            case 4:
                tr = GameController.game.assets.pip4.getRegion();
                break;
            case 5:
                tr = GameController.game.assets.pip5.getRegion();
                break;
            case 6:
                tr = GameController.game.assets.pip6.getRegion();
                break;
            default:
                tr = GameController.game.assets.pip4.getRegion();
                break;
        }

        int regionWidth = tr.getRegionWidth();
        int regionHeight = tr.getRegionHeight();
        // Pips scale with the tile against the base texture's size, keeping the smaller ratio: a
        // 40 by 80 tile over a 50 by 100 base gives 0.8, so a 12-pixel pip becomes 10.
        float regionScale = Math.min(width / GameController.game.assets.tileBase.getMinWidth(), height / GameController.game.assets.tileBase.getMinHeight());
        regionWidth = MathUtils.roundPositive(regionWidth * regionScale);
        regionHeight = MathUtils.roundPositive(regionHeight * regionScale);
        // Margin from the half's edges, computed in integer arithmetic before the float store: a
        // 10-pixel pip gives 10 * 2 / 5 - 1 = 3.
        float delta = regionWidth * 2 / 5 - 1;
        // Within a case, localY is added to rather than reset, so each step depends on the one
        // before; corner pips sit delta in from the half's edges, and centred pips sit at height /
        // 4 within the half.
        switch (pips) {
            case 1:
                float localX = width / 2f - regionWidth / 2;
                float localY = height / 4f - regionWidth / 2 + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
            // Two pips on a diagonal: bottom left, then top right, whose y works out to offsetY +
            // height / 2 - delta - regionWidth.
            case 2:
                localX = delta;
                localY = delta + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localX = width - delta - regionWidth;
                localY += height / 2f - delta * 2.0f - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
            // Three pips on the same diagonal, with the middle one centred in the half.
            case 3:
                localX = delta;
                localY = delta + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localX = width / 2f - regionWidth / 2;
                localY += -delta + height / 4f - regionWidth / 2;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localX = width - delta - regionWidth;
                localY += regionWidth / 2 + height / 4f - regionWidth - delta;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
            // Four corners: bottom left, bottom right, then top right and top left, reusing the
            // previous x where only y changes.
            case 4:
                localX = delta;
                localY = delta + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = width - delta - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localY += height / 2f - delta * 2.0f - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = delta;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
            // The four corners of the 4 layout plus a centre pip, whose y step brings localY back
            // to height / 4 within the half.
            case 5:
                localX = delta;
                localY = delta + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = width - delta - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localY += height / 2f - delta * 2.0f - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = delta;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localX = width / 2f - regionWidth / 2;
                localY += regionWidth / 2 + delta - height / 4f;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
            // Two columns of three: the bottom row, the middle row at height / 4, then the top
            // row, alternating sides so each new row reuses the last localX.
            case 6:
                localX = delta;
                localY = delta + offsetY;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = width - delta - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localY += -delta + height / 4.0f - regionWidth / 2;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = delta;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);

                localY += height / 4f - delta - regionWidth / 2;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                localX = width - delta - regionWidth;
                batch.draw(tr, x + localX, y + localY, originX - localX, originY - localY, regionWidth, regionHeight, scaleX, scaleY, rotation);
                break;
        }
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Callback hooks with empty bodies, so a subclass overrides only the events it needs.
     */
    public static class DominoListener {
        public void onTouchDown(Domino domino, float x, float y) {
        }

        public void onTouchUp(Domino domino, float x, float y) {
        }

        public void onDrag(Domino domino, float x, float y, float dx, float dy) {
        }

        public void onEnter(Domino domino, float x, float y) {
        }

        public void onExit(Domino domino, float x, float y) {
        }

        public void onClick(Domino domino, float x, float y) {
        }
    }
}
