/*
 * Draws a history board of result values as a scene2d Group in one of three modes set by setMode.
 * Mode 0 plots up to 25 values as a line chart and can overlay three more series. Modes 1 and 2
 * draw beads at positions built by updateRoad or updateCompactRoad; mode 1 also puts each value's
 * number on its bead and scrolls vertically on drag. The calls must come in order: set the mode,
 * then the size, then the data. setSize derives cellSize, gridX and runX, and each update turns
 * values into positions using those fields at call time. draw renders grid lines and beads by hand
 * with a ShapeRenderer and the batch, then lets child actors draw on top.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;

public class RoadmapWidget extends Group {

    /**
     * Tallies of values above 10 and of all other values; each road update rebuilds them and shows
     * them on the two count labels.
     */
    private int bigCount;
    private int smallCount;

    private Image bigIcon;
    private Image smallIcon;

    private Label bigCountLabel;
    private Label smallCountLabel;

    /**
     * Mode 0 bead backgrounds, one per plotted value; the array length of 25 caps how many values
     * updateRecentResults can label.
     */
    private Image[] cellImages = new Image[25];
    /**
     * A single bead reused as an endlessly pulsing marker; showPulseAt moves it onto the bead
     * chosen by each update.
     */
    private Image pulseImage;
    private TextureRegionDrawable beadDrawable;

    private Label thirdRowLabel;
    private Label lastRowLabel;

    private float lineHeight;

    private float cellSize;

    /**
     * Mode 0 labels 1 to 6. layoutActors centres them on the horizontal lines of the lower grid,
     * matching gridPosition's one cell per unit.
     */
    private Label[] rowNumberLabels = new Label[6];
    private ShapeRenderer shapeRenderer;

    private Label[] cellLabels = new Label[25];
    public static final Color seriesAColor = new Color(0x5DFEA5FF);
    public static final Color seriesBColor = new Color(0xFFFD62FF);
    public static final Color seriesCColor = new Color(0xFF1B3AFF);
    public static final Color bigResultColor = new Color(0xFC025AFF);
    public static final Color smallResultColor = new Color(0x22B7FDFF);


    /**
     * 0 is the line chart, 1 the scrollable numbered road and 2 the fixed road. The mode decides
     * which actors setMode creates and what draw renders.
     */
    private int mode = 0;

    /**
     * Points in local coordinates, built from Vector2s taken from the libGDX pool. Each update
     * method clears and refills only its own array.
     */
    private Array<Vector2> recentPoints = new Array<>();
    private Array<Vector2> seriesAPoints = new Array<>();
    private Array<Vector2> seriesBPoints = new Array<>();
    private Array<Vector2> seriesCPoints = new Array<>();


    private boolean seriesAVisible = true;
    private boolean seriesBVisible = true;
    private boolean seriesCVisible = true;

    /**
     * Left edge of the centred grid block, set by setSize. In road modes runX marks the grid's
     * left edge, to the right of the icon column.
     */
    private float gridX;
    private Label[] runLabels = new Label[16];
    private float runX;
    /**
     * Values index-aligned with resultPositions, so draw colours and labels bead i from
     * results.get(i). draw loops over resultPositions, which can be shorter when updateCompactRoad
     * stops at the leftmost column.
     */
    private Array<Integer> results = new Array<>();

    private float topMargin;
    private Array<Vector2> resultPositions = new Array<>();

    /**
     * Set only by updateCompactRoad; when it exceeds 12, the mode 1 grid gets that many rows.
     */
    private int longestRun;
    /**
     * Vertical shift in pixels for the mode 1 grid and beads. ScrollDragListener keeps it between
     * 0 and scrollRange, which is why both fields are package-private.
     */
    float scrollOffset = 0;

    float scrollRange = 0;

    /**
     * Natural size of the bead drawable. Road beads are drawn at four fifths of it and overlay
     * series beads at half of it.
     */
    private float beadWidth;

    private float beadHeight;

    public RoadmapWidget(int mode) {
        setMode(mode);
    }

    /**
     * Builds the actors each mode needs from the shared game assets, and creates the pulse image
     * in every mode. setSize reads bigIcon in modes 1 and 2, so the mode must be set before the
     * widget is sized.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // The renderer is kept across mode changes, so each widget creates only one.
        if (shapeRenderer == null) {
            shapeRenderer = new ShapeRenderer();
        }
        beadDrawable = GameController.game.assets.beadTexture;
        beadWidth = beadDrawable.getMinWidth();

        beadHeight = beadDrawable.getMinHeight();
        BitmapFont font = GameController.game.assets.font;
        lineHeight = font.getLineHeight();

        // Mode 0 gets row and scale labels plus 25 hidden image/label pairs. Each label is added
        // after its image so that the number draws over the bead.
        if (this.mode == 0) {

            for (int i = 0; i < 6; i++) {
                rowNumberLabels[i] = UiFactory.createLabel(font, (i + 1) + "", Align.center);
                rowNumberLabels[i].setAlignment(Align.center, Align.center);

                addActor(rowNumberLabels[i]);
            }
            thirdRowLabel = UiFactory.createLabel(font, "3", Align.center);
            lastRowLabel = UiFactory.createLabel(font, "18", Align.center);
            addActor(thirdRowLabel);
            addActor(lastRowLabel);

            for (int i = 0; i < 25; i++) {
                cellLabels[i] = UiFactory.createLabel(font, Color.WHITE, 18 + "", Align.center);
                cellLabels[i].setFontScale(0.8f);
                cellImages[i] = new Image(GameController.game.assets.beadTexture);
                cellImages[i].setVisible(false);
                cellImages[i].setScale(0.9f);
                addActor(cellImages[i]);

                addActor(cellLabels[i]);
            }
        } else if (this.mode == 1) {
            // These labels are never added as children; draw positions each one and draws it by
            // hand. Label index = value - 3, so values 3 to 18 map to indexes 0 to 15. Values
            // below 10 get a leading space, e.g. 5 becomes " 5".
            for (int i = 0; i < 16; i++) {
                runLabels[i] = UiFactory.createLabel(font, (i + 3 >= 10 ? "" : " ") + (i + 3));
                runLabels[i].setAlignment(Align.center);
                runLabels[i].setFontScale(0.8f);
                runLabels[i].pack();
                runLabels[i].layout();
            }
            // The listener changes scrollOffset, and the widget must be touchable to receive its
            // events.
            addListener(new ScrollDragListener(this));

            setTouchable(Touchable.enabled);
        }
        // Both road modes show the big and small icons with count labels; the labels hold
        // placeholder text until a road update sets the counts.
        if(this.mode==1||this.mode==2){
            bigIcon = new Image(GameController.game.assets.bigIconTexture);
            smallIcon = new Image(GameController.game.assets.smallIconTexture);
            addActor(bigIcon);

            addActor(smallIcon);
            bigCountLabel = UiFactory.createLabel(font, Color.WHITE, 18 + "", Align.center);
            smallCountLabel = UiFactory.createLabel(font, Color.WHITE, 18 + "", Align.center);
            addActor(bigCountLabel);
            addActor(smallCountLabel);
        }
        pulseImage = new Image(GameController.game.assets.beadTexture);
        addActor(pulseImage);
        pulseImage.setVisible(false);

    }

    /**
     * Centres the pulse on (x, y) and loops it forever: it snaps to full size and opacity, then
     * over 0.5 s grows to 1.5 times and fades out. clearActions stops any earlier loop so repeated
     * calls do not stack animations.
     */
    public void showPulseAt(float x, float y){
        pulseImage.setVisible(true);

        pulseImage.setPosition(x - pulseImage.getWidth()/2,y - pulseImage.getHeight()/2);
        pulseImage.clearActions();

        ParallelAction pulseIn = new ParallelAction(Actions.scaleTo(1, 1), Actions.alpha(1f));
        ParallelAction pulseOut = new ParallelAction(Actions.scaleTo(1.5f, 1.5f, 0.5f), Actions.alpha(0f, 0.5f));
        SequenceAction animUp = new SequenceAction(pulseIn, pulseOut);

        pulseImage.setOrigin(Align.center);
        pulseImage.addAction(Actions.forever(animUp));

    }

    public void setSeriesAVisible(boolean visible) {
        this.seriesAVisible = visible;
    }

    public void setSeriesBVisible(boolean visible) {
        this.seriesBVisible = visible;
    }

    public void setSeriesCVisible(boolean visible) {
        this.seriesCVisible = visible;
    }

    /**
     * Maps each value to the lower mode 0 grid: the column is its index and the height is (value -
     * 1) cells above the base. cellSize and gridX are read now, so call after setSize.
     */
    public void updateSeriesA(Array<Integer> arr) {
        seriesAPoints.clear();
        for (int i = 0; i < arr.size; i++) {
            Vector2 p = gridPosition(arr.get(i), i, gridX + ScreenMetrics.margin * 2, ScreenMetrics.margin * 2);

            seriesAPoints.add(p);
        }
    }

    /**
     * Same mapping as updateSeriesA, for the second overlay series.
     */
    public void updateSeriesB(Array<Integer> arr) {
        seriesBPoints.clear();
        for (int i = 0; i < arr.size; i++) {
            Vector2 p = gridPosition(arr.get(i), i, gridX + ScreenMetrics.margin * 2, ScreenMetrics.margin * 2);
            seriesBPoints.add(p);
        }
    }

    /**
     * Same mapping as updateSeriesA, for the third overlay series.
     */
    public void updateSeriesC(Array<Integer> arr) {
        seriesCPoints.clear();
        for (int i = 0; i < arr.size; i++) {
            Vector2 p = gridPosition(arr.get(i), i, gridX + ScreenMetrics.margin * 2, ScreenMetrics.margin * 2);
            seriesCPoints.add(p);
        }
    }

    /**
     * Reads res from its last element to its first, so results holds res reversed and stays
     * aligned with resultPositions. Expects at least one value, because the pulse goes on the last
     * position placed, which belongs to res.get(0).
     */
    public void updateRoad(Array<Integer> res) {
        results.clear();
        resultPositions.clear();

        bigCount = 0;
        smallCount = 0;
        int col = 0;
        int row = 0;
        boolean down = true;//true down, false up
        for (int i = res.size - 1; i >= 0; i--) {
            results.add(res.get(i));
            // The point's x and y are taken before the row counter moves, so each value keeps its
            // own cell.
            final Vector2 p = Pools.obtain(Vector2.class);
            p.x = runX + col * cellSize;
            p.y = ScreenMetrics.margin * 2 + row * cellSize;
            // The row rises while down is true and falls otherwise. Example: after the twelfth
            // value is placed at row 11, row becomes 12, so it resets to 11 and col becomes 1. The
            // thirteenth value then sits at column 1, row 11, and the column fills back down to
            // row 0.
            if (down) {
                row += 1;
            } else {
                row += -1;
            }
            if (down && row > 11) {
                row = 11;
                col += 1;
                down = false;
            } else if (!down && row < 0) {
                col += 1;
                row = 0;
                down = true;
            }

            resultPositions.add(p);


            // Values above 10 count as big; all others, including exactly 10, count as small.
            if (res.get(i) > 10) {
                bigCount += 1;
            } else {
                smallCount += 1;
            }
        }

        // Beads are drawn at four fifths of their natural size and centred in the cell. Example:
        // cellSize 20 with bead width 20 gives a 16 px bead, a 2 px inset and a pulse centre 10 px
        // in.
        float beadWidth2 = beadWidth*4/5;
        float beadHeight2 = beadHeight*4/5;
        float dX = (cellSize - beadWidth2) / 2;
        float dY = (cellSize - beadHeight2) / 2;
        showPulseAt(resultPositions.get(resultPositions.size-1).x + dX+beadWidth2/2, resultPositions.get(resultPositions.size-1).y + dY+beadHeight2/2);


        bigCountLabel.setText(bigCount + "");
        smallCountLabel.setText(smallCount + "");

    }

    /**
     * Builds a road that fills columns from the right. Consecutive values on the same side of 10
     * stack down one column, and each change of side starts a new column to the left. Expects a
     * non-empty list, since results.get(0) seeds the first run.
     */
    public void updateCompactRoad(Array<Integer> res) {

        results.clear();
        results.addAll(res);
        resultPositions.clear();

        bigCount = 0;
        smallCount = 0;
        longestRun = 0;

        int col = 24;
        int row = -1;
        int run = 1;
        // First pass: run starts at 1 and grows on each value above 10. Every other value stores
        // run in longestRun if it is larger, resets run and moves col left. The pass stops on a
        // big value once col is below 1. Example: 15, 12, 4 makes run 2 then 3, and the 4 sets
        // longestRun to 3.
        for (int i = 0; i < results.size; i++) {
            if (results.get(i) > 10) {
                run += 1;
                if(col<1){
                    break;
                }
            } else {
                if (run > longestRun) {
                    longestRun = run;
                }
                run = 1;
                 col--;
            }
        }
        col = 24;
        row = -1;
        // Grid height in rows, never under 12: longestRun 3 gives 12 and longestRun 15 gives 15.
        int im = longestRun < 12 ? 12 : longestRun;


        // row starts at -1 and the first value always matches lastRead, so it lands at row 0.
        boolean lastRead = (results.get(0) > 10);
        for(int i=0;i<results.size;i++){

            boolean isBig = results.get(i) > 10;

            if(isBig){

               bigCount += 1;
            }else{
                smallCount+=1;
            }

            // A value on the same side adds one row downward. A change of side resets to row 0 one
            // column left, and stops the loop once col drops below 1, so the remaining values get
            // no positions.
            if(lastRead== isBig){
                row+=1;

            }else{
                row=0;
                col-=1;
                if(col<1){
                    break;
                }
                lastRead=!lastRead;

            }

            final Vector2 p = Pools.obtain(Vector2.class);
             // Row 0 is the top row of an im-row grid, and col - 1 makes col 24 the rightmost
             // column. Example with im 12: values 15, 12, 4 land at x offsets of 23, 23 and 22
             // cells and y offsets of 11, 10 and 11 cells.
             p.y = ScreenMetrics.margin * 2 + (im-row) * cellSize -cellSize ;
            p.x = (runX + col * cellSize)-cellSize;
            resultPositions.add(p);
            // The pulse marks the first value placed, results.get(0).
            if(resultPositions.size==1){
                //show pulse

                float beadWidth2 = beadWidth*4/5;
                float beadHeight2 = beadHeight*4/5;
                float dX = (cellSize - beadWidth2) / 2;
                float dY = (cellSize - beadHeight2) / 2;
                showPulseAt(p.x + dX+beadWidth2/2, p.y + dY+beadHeight2/2);
            }

        }

        // Only rows beyond 12 can be scrolled: longestRun 15 allows 3 cells of scroll.
        if (longestRun <= 12) {
            scrollRange = 0;
        } else {
            scrollRange = (longestRun - 12) * cellSize;
        }

        bigCountLabel.setText(bigCount + "");
        smallCountLabel.setText(smallCount + "");

    }

    /**
     * Plots values on the upper mode 0 grid, one column each, and shows a coloured bead with its
     * number for each of the first 25; unused pairs are hidden. Expects 1 to 25 values, because
     * the pulse goes on cellImages[res.size - 1].
     */
    public void updateRecentResults(Array<Integer> res) {

        recentPoints.clear();
        for (int i = 0; i < res.size; i++) {
            // The base cellSize * 6 + margin * 2.5 is the y where draw starts the first mode 0
            // grid.
            Vector2 p = barPosition(res.get(i), i, gridX + ScreenMetrics.margin * 2,
                    ScreenMetrics.margin * 2 + cellSize * 6 + ScreenMetrics.margin / 2
            );

            recentPoints.add(p);
        }

        for (int i = 0; i < cellLabels.length; i++) {
            if (i < res.size) {
                cellLabels[i].setVisible(true);
                cellImages[i].setVisible(true);
                cellLabels[i].setText(res.get(i) + "");

                // Layout and pack run before positioning so that getPrefWidth and getHeight
                // reflect the new text and the number centres on its point.
                cellLabels[i].layout();
                cellLabels[i].pack();

                cellLabels[i].setPosition(recentPoints.get(i).x - cellLabels[i].getPrefWidth() / 2,
                        recentPoints.get(i).y - cellLabels[i].getHeight() / 2
                );
                // The images are scaled to 0.9, so the scaled size is used to centre them.
                cellImages[i].setPosition(recentPoints.get(i).x - cellImages[i].getWidth()*cellImages[i].getScaleX() / 2,
                        recentPoints.get(i).y - cellImages[i].getHeight()*cellImages[i].getScaleY() / 2
                );
                // Bead colour follows the same above-10 rule as the road counts.
                if (res.get(i) > 10) {
                    cellImages[i].setColor(new Color(bigResultColor));
                } else {
                    cellImages[i].setColor(new Color(smallResultColor));
                }
            } else {
                cellLabels[i].setVisible(false);
                cellImages[i].setVisible(false);
            }
        }
        showPulseAt(cellImages[res.size-1].getX()+cellImages[res.size-1].getWidth()*cellImages[res.size-1].getScaleX()/2
                ,cellImages[res.size-1].getY()+cellImages[res.size-1].getHeight()* cellImages[res.size-1].getScaleY()/2);
    }

    /**
     * Maps a value from 3 to 18 linearly onto five cells of height above y, one column per index
     * i. Example: 3 gives y, 18 gives y + 5 cells, and 11 gives y + 8/15 * 5, about 2.67 cells.
     */
    public Vector2 barPosition(int index, int i, float x, float y) {
        final Vector2 p = Pools.obtain(Vector2.class);
        p.x = cellSize * i - 0 + x;
        p.y = (index - 3) / (18f - 3f) * (cellSize * 5) + y +0;
        return p;
    }

    /**
     * Gives one cell per unit above y, with value 1 on the base line; value 6 sits five cells up,
     * on the top line of a 5-row grid.
     */
    public Vector2 gridPosition(int index, int i, float x, float y) {
        final Vector2 p = Pools.obtain(Vector2.class);
        p.x = cellSize * i + x;

        p.y = (cellSize) * (((index - 1)))
                 + y;
        return p;
    }

    /**
     * Recomputes cellSize and the horizontal anchors, then moves the fixed actors. Stored chart
     * and road points are not recomputed, so the update methods must run again after a resize.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Twelve rows fill the height left after four margins: height 280 with margin 10 gives
        // cellSize 20.
        cellSize = (height - ScreenMetrics.margin * 4) / 12f;
        if (mode == 0) {
            // Centres 24 columns plus three margins: width 600, cellSize 20 and margin 10 give
            // gridX = (600 - 510) / 2 = 45.
            gridX = (getWidth() - (cellSize * 24f + ScreenMetrics.margin * 3)) / 2;
            topMargin = ScreenMetrics.margin * 2;
        } else if (mode == 1||mode==2) {
            // Road modes centre the 24 columns plus the icon width and one margin; runX starts the
            // grid one margin to the right of the icon.
            gridX = (getWidth() - (cellSize * 24f + ScreenMetrics.margin +
                    bigIcon.getWidth()
            )) / 2;
            runX = gridX + ScreenMetrics.margin + bigIcon.getWidth();
            topMargin = ScreenMetrics.margin * 2;
        }
        layoutActors();
    }

    public void layoutActors() {
        if (mode == 0) {
            for (int i = 0; i < 6; i++) {
                rowNumberLabels[i].setPosition(gridX, ScreenMetrics.margin * 2 - lineHeight / 2 + cellSize * (i));
            }
            // The labels "3" and "18" sit on the bottom and top lines of the upper grid, the two
            // ends of barPosition's range.
            thirdRowLabel.setPosition(gridX, ScreenMetrics.margin * 2 - lineHeight / 2 + cellSize * 6 + ScreenMetrics.margin / 2);
            lastRowLabel.setPosition(gridX, ScreenMetrics.margin * 2 - lineHeight / 2 + cellSize * 11 + ScreenMetrics.margin / 2);
        }else if(mode==1||mode==2){
            // The big icon sits at the top left of the road area and the small icon below it. Each
            // count label is centred horizontally and placed a quarter of the way up its icon.
            bigIcon.setPosition(gridX,getHeight() - bigIcon.getHeight() - ScreenMetrics.margin * 2);
            smallIcon.setPosition(bigIcon.getX(),
                    bigIcon.getY() - smallIcon.getHeight() - ScreenMetrics.margin * 2
                    );
            bigCountLabel.setPosition(bigIcon.getX() + bigIcon.getWidth()/2-bigCountLabel.getWidth()/2,
                    bigIcon.getY()+bigIcon.getHeight()/4-bigCountLabel.getHeight()/2);
            smallCountLabel.setPosition(smallIcon.getX() + smallIcon.getWidth()/2-smallCountLabel.getWidth()/2,
                    smallIcon.getY()+smallIcon.getHeight()/4-smallCountLabel.getHeight()/2);
        }
    }

    /**
     * The order matters. Pending sprites are flushed before the ShapeRenderer draws lines, and the
     * group transform applies to the lines and then to the beads, for which the batch is
     * restarted. Child actors are drawn last through super.draw.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {


        batch.flush();
        applyTransform(shapeRenderer, computeTransform());
        // Taking the batch's projection keeps the lines in the same space as the sprites.
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(new Color(0x615B9EFF));
        if (mode == 0) {

            // Upper 5-by-24 grid, starting at the same base that updateRecentResults plots on. The
            // next call draws the lower grid used by the series and the row labels.
            drawGrid(gridX + ScreenMetrics.margin * 2, cellSize * 6 + ScreenMetrics.margin * 2 + ScreenMetrics.margin / 2, cellSize, 5, 24);

            //grid recent results
            drawGrid(gridX + ScreenMetrics.margin * 2, ScreenMetrics.margin * 2, cellSize, 5, 24);
            // The plotted values form a 1-wide green line; each overlay series is drawn 0.1 wide,
            // and only while its flag is set.
            drawPolyline(recentPoints, Color.GREEN, 1);
            if (seriesAVisible) {
                drawPolyline(seriesAPoints, seriesAColor, 0.1f);
            }
            if (seriesBVisible) {
                drawPolyline(seriesBPoints, seriesBColor, 0.1f);
            }
            if (seriesCVisible) {
                drawPolyline(seriesCPoints, seriesCColor, 0.1f);
            }
        } else if (mode == 1) {
            // Mode 1 grows beyond 12 rows to fit longestRun and moves with scrollOffset; mode 2
            // stays at 12 rows and does not scroll.
            drawGrid(runX, ScreenMetrics.margin * 2 + scrollOffset, cellSize, longestRun > 12 ? longestRun : 12, 24);
        }else if (mode == 2) {
            drawGrid(runX, ScreenMetrics.margin * 2 + scrollOffset, cellSize, 12, 24);
        }


        shapeRenderer.end();

        resetTransform(shapeRenderer);

        // Ending and restarting the batch makes the transform applied next take effect for the
        // beads.
        batch.end();
        batch.begin();
        applyTransform(batch, computeTransform());

        if (mode == 0) {
            if (seriesAVisible) {
                drawSeries(batch, seriesAPoints, seriesAColor);
            }
            if (seriesBVisible) {
                drawSeries(batch, seriesBPoints, seriesBColor);
            }
            if (seriesCVisible) {
                drawSeries(batch, seriesCPoints, seriesCColor);
            }
        } else if (mode == 1) {
            if (results.size > 0) {
                float beadWidth2 = beadWidth*4/5;
                float beadHeight2 = beadHeight*4/5;
                // Same four-fifths bead and centring as in updateRoad; x and y below are the bead
                // centre where its number goes.
                float dX = (cellSize - beadWidth2) / 2;
                float dY = (cellSize - beadHeight2) / 2;

                for (int i = 0; i < resultPositions.size; i++) {
                    float x = resultPositions.get(i).x + dX+beadWidth2/2;
                    float y = resultPositions.get(i).y + scrollOffset + dY+beadHeight2/2;
                    if (results.get(i) > 10) {
                        batch.setColor(bigResultColor);
                    } else {
                        batch.setColor(smallResultColor);
                    }
                    beadDrawable.draw(batch, resultPositions.get(i).x + dX, resultPositions.get(i).y + scrollOffset + dY, beadWidth2, beadHeight2);
                    // The label index is value - 3, and values below 3 use index 0; the 16 labels
                    // cover values 3 to 18.
                    final int ind = results.get(i) - 3;
                    int a=(ind < 0 ? 0 : ind);
                    runLabels[a].setPosition(x - runLabels[a].getWidth() / 2, y - runLabels[a].getHeight() / 2);
                    // One label per value is moved and drawn again for every bead with that value.
                    runLabels[a].draw(batch, parentAlpha);

                }


            }
        }else if (mode ==2) {
            if (results.size > 0) {
                float beadWidth2 = beadWidth*4/5;
                float beadHeight2 = beadHeight*4/5;
                float dX = (cellSize - beadWidth2) / 2;
                float dY = (cellSize - beadHeight2) / 2;

                for (int i = 0; i < resultPositions.size; i++) {
                    if (results.get(i) > 10) {
                        batch.setColor(bigResultColor);
                    } else {
                        batch.setColor(smallResultColor);
                    }
                    // Mode 2 beads ignore scrollOffset, matching its fixed grid.
                    beadDrawable.draw(batch, resultPositions.get(i).x + dX, resultPositions.get(i).y + dY, beadWidth2, beadHeight2);

                }


            }
        }

        // Resetting the transform and restarting the batch lets the children draw through the
        // normal group pipeline in super.draw.
        resetTransform(batch);
        batch.end();

        batch.begin();
        super.draw(batch, parentAlpha);
    }
    /**
     * The quarter-bead offsets centre a half-size bead on each point, tinted with the series
     * colour.
     */
    public void drawSeries(Batch batch, Array<Vector2> arr, Color color){
        batch.setColor(color);
        for (int i = 0; i < arr.size; i++) {
            GameController.game.assets.beadTexture.draw(batch,
                    -beadWidth / 4 + arr.get(i).x
                    ,-beadHeight / 4 + arr.get(i).y, beadWidth / 2, beadHeight / 2);
        }
    }

    public void drawGrid(float x, float y, float cellSize,int rows,int columns) {
        for (int i = 0; i < rows + 1; i++) {//rows

            shapeRenderer.line(x,
                    i * cellSize + y, x + (columns + 1 - 1) * cellSize,
                    i * cellSize + y
            );

        }
        for (int i = 0; i < columns + 1; i++) {//columns
            shapeRenderer.line(
                    x + i * cellSize,y,
                            x + i * cellSize,
                    y + (rows + 1 - 1) * cellSize
            );

        }
    }

    /**
     * Joins consecutive points with thick segments, so n points give n - 1 segments and fewer than
     * two points draw nothing. Must run between shapeRenderer.begin and end.
     */
    public void drawPolyline(Array<Vector2> points, Color color, float width) {
        shapeRenderer.setColor(color);
        for (int i = 0; i < points.size - 1; i++) {
            shapeRenderer.rectLine(points.get(i), points.get(i + 1), width);
        }
    }
}
