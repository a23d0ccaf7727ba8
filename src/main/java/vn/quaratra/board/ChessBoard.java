/*
 * Keeps a grid of piece codes in step with piece actors on a scene2d group, and draws the board
 * around them. setupBoard and restoreState fill the grid and attach actors from the pieces array.
 * movePiece writes the grid at once and queues capture and result actions behind the move
 * animation, while capturePiece removes the victim and starts the burst. draw paints the state
 * these methods leave behind, beneath the child pieces.
 */
package vn.quaratra.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;

/**
 * Renders the chess grid, pieces, move markers and a burst of fragments on capture.
 *
 * On capture the captured piece's icon is split into a 5x5 grid of fragments
 * that fly outward from its cell while rotating.
 */
public class ChessBoard extends Group {

    /**
     * Pool of piece actors, handed out by setupBoard and reattached by restoreState.
     */
    public Piece[] pieces;
    /**
     * Set by movePiece; SendMoveListener sends nothing while it is true.
     */
    public boolean moving;

    /**
     * Local side, used as 0 or 1; it picks the code offset and which pieces take touch.
     */
    public int side;
    /**
     * Side to move; movePiece flips it with 1 - turn, so it alternates between 0 and 1.
     */
    public int turn;

    public ActionCallback moveListener;
    public ActionCallback cancelListener;
    int pendingCount;
    int captureCount;
    /**
     * Cell of the last captured piece; the burst is centred on it.
     */
    private int burstRow;
    private int burstCol;
    private TextureRegion background;
    Piece selected;
    /**
     * True while the burst plays; draw clears it once burstRadius passes 80.
     */
    boolean animating;

    /** Fragments of the captured piece's icon: [row][column] */
    private TextureRegion[][] burstFrames;
    private TextureRegion markerRegion;

    /** Rotation applied to the burst fragments. */
    private float frameIndex      = 0f;
    /**
     * Distance in pixels from the burst centre to each fragment, grown by 4 per drawn frame.
     */
    private float burstRadius     = 0f;

    /**
     * Target cells to mark, each stored as {row, col}.
     */
    public Array<int[]> highlights = new Array<>();
    public ButtonGroup selectionGroup = new ButtonGroup();

    /**
     * Source cell of the last move, set by movePiece; -1 means unset.
     */
    private int fromRow = -1;
    private int fromCol = -1;
    /**
     * Destination of the last move; the last-move squares show only when all four fields are at
     * least 0.
     */
    int toRow = -1;
    int toCol = -1;

    /** Pieces captured during the current game; cleared when the board is set up. */
    public Array<Piece> capturedPieces = new Array<>();
    public float moveDuration = 0f;
    private float cellSize;
    public int rows,cols;

    /**
     * Shared by every board and built when the class loads, so GameController.game assets must
     * exist before ChessBoard is first used.
     */
    private static ParticleActor2 effectView = new ParticleActor2(GameController.game.assets.particleEffect);

    /**
     * Cell codes: 0 is empty, otherwise a side offset of 0 or 10 plus the piece type, so 15 is
     * type 5 of side 1.
     */
    public int[][] grid;

    /**
     * Encodes layout by row alone: rows 0 to 5 get offset 0 and later rows get 10, so value 5 at
     * row 7 becomes 15.
     */
    public ChessBoard(int[][] layout, int rows, int cols, float cellSize) {
        this.cellSize = cellSize;
        this.rows = rows;
        this.cols = cols;
        setSize(cols * cellSize, cellSize * rows);
        addListener(new BoardTapListener(this, 30, 0.4f, 1.1f, .15f));
        grid = new int[rows][cols];
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (layout[row][col] != 0) {
                    int side = (row <= 5) ? 0 : 10;
                    grid[row][col] = side + layout[row][col];
                } else {
                    grid[row][col] = 0;
                }
            }
        }
    }

    /**
     * Commits the move to grid at once; Actions.after makes the queued capture and
     * MoveResultAction wait until the piece's move actions finish.
     */
    public void movePiece(Piece piece, int row, int col, int cost) {
        if (piece != null) {
            Gdx.app.debug("Board", "move: " + piece.toString());
            moving = true;
            fromCol = piece.col;
            fromRow = piece.row;
            grid[piece.row][piece.col] = 0;
            grid[row][col] = (piece.side * 10 + piece.pieceType);
            piece.toFront();
            // The board and every piece stop taking input, so no further move can begin during the
            // animation.
            setTouchable(Touchable.disabled);
            for (int i = 0; i < pieces.length; i++) {
                if (pieces[i] != null) {
                    pieces[i].setTouchable(Touchable.disabled);
                }
            }
            Piece capturedPiece = getPieceAt(row, col);
            SequenceAction sequence = new SequenceAction();
            if (capturedPiece != null && capturedPiece.side != piece.side) {
                sequence.addAction(new AfterMoveAction(this, capturedPiece, piece));
            }
            sequence.addAction(new MoveResultAction(this, row, col, cost, piece));
            moveDuration = piece.moveTo(row, col);
            piece.addAction(Actions.after(sequence));
            turn = 1 - turn;
        } else {
            Gdx.app.debug("CO TUONG", "loi move con co null");
        }
    }

    /**
     * Writes the piece's code to grid[col][row] and gives its old cell the target's former code;
     * the argument named col indexes grid rows.
     */
    public void placePiece(Piece piece, int col, int row) {
        addActor(piece);
        fromRow = fromCol = toCol = toRow = -1;
        grid[piece.row][piece.col] = grid[col][row];
        grid[col][row] = (piece.side * 10 + piece.pieceType);
        piece.placeAt(col, row);
        piece.setTouchable(Touchable.enabled);
    }

    /**
     * Plays a sound, detaches the captured piece, starts the particle effect on its cell and
     * prepares the burst that draw animates; null arguments do nothing.
     */
    public void capturePiece(Piece capturedPiece, Piece capturingPiece) {
        if (capturedPiece == null || capturingPiece == null) {
            return;
        }
        // Sound depends on the capturing piece's type; for type 1 it also depends on whether the
        // capturer is on the local side.
        switch (capturingPiece.pieceType) {
            case 1:
                if (capturingPiece.side == side) {
                    GameController.playSound(SoundEffect.CO_SIQUAN);
                } else {
                    GameController.playSound(SoundEffect.CO_SIQUANDICH);
                }
                break;
            case 2:
                GameController.playSound(SoundEffect.CO_SI);
                break;
            case 3:
                GameController.playSound(SoundEffect.CO_TUONG);
                break;
            case 4:
                GameController.playSound(SoundEffect.CO_MA);
                break;
            case 5:
                GameController.playSound(SoundEffect.CO_XE);
                break;
            case 6:
                GameController.playSound(SoundEffect.CO_PHAO);
                break;
            case 7:
                GameController.playSound(SoundEffect.CO_CHOT);
                break;
            default:
                break;
        }

        capturedPiece.setChecked(false);
        capturedPiece.highlighted = false;
        // Read before remove(), while the piece still sits under the board; the pooled vector is
        // filled, returned and freed at the end.
        Vector2 position = Pools.obtain(Vector2.class);
        position.set(0f, 0f);
        Vector2 absPosition = capturedPiece.localToStageCoordinates(position);
        capturedPiece.remove();
        burstRow = capturedPiece.row;
        burstCol = capturedPiece.col;
        animating = true;
        effectView.setDuration(700);
        effectView.setPosition(absPosition.x + capturedPiece.getWidth() / 2,
                absPosition.y + capturedPiece.getHeight() / 2);
        if (getStage() != null) {
            getStage().addActor(effectView);
        }
        effectView.start();
        // Splits the icon into 5 by 5 tiles by integer division, so a 102 by 100 region gives 20
        // by 20 tiles.
        burstFrames = capturedPiece.getIcon()
                .split(capturedPiece.getIcon().getRegionWidth() / 5, capturedPiece.getIcon().getRegionHeight() / 5);
        frameIndex      = 1f;
        burstRadius     = 0f;
        capturedPieces.add(capturedPiece);
        Pools.free(absPosition);
    }

    /**
     * Rebuilds a saved position: after setupBoard and detaching every piece, each nonzero code
     * claims an unattached piece of that side and type, or an unassigned one; code 15 wants side
     * 1, type 5.
     */
    public void restoreState(int[][] layout, int[][] grid, int side, int turn) {
        setupBoard(layout, side, turn);
        for (int i = 0; i < pieces.length; i++) {
            pieces[i].remove();
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                this.grid[row][col] = grid[row][col];
                if (this.grid[row][col] != 0) {
                    Piece piece = findAvailablePiece(this.grid[row][col] % 10, this.grid[row][col] / 10, row, col);
                    if (piece != null) {
                        // 8 marks a piece slot that has no type assigned yet
                        if (piece.pieceType == 8) {
                            piece.setPiece(this.grid[row][col] % 10, this.grid[row][col] / 10);
                        }
                        piece.placeAt(row, col);
                        addActor(piece);
                    }
                }
            }
        }
        // Only on the local side's turn are its pieces re-enabled; otherwise the disabled state
        // from setupBoard stands.
        if (turn == side) {
            setTouchable(Touchable.enabled);
            for (int i = 0; i < pieces.length; i++) {
                if (pieces[i] != null) {
                    pieces[i].setTouchable((pieces[i].side == side) ? Touchable.enabled : Touchable.disabled);
                }
            }
        }
    }

    /**
     * Scans the group's children, so detached pieces are never returned; the first argument is
     * matched to piece.row and the second to piece.col.
     */
    public Piece getPieceAt(int col, int row) {
        SnapshotArray<Actor> children = getChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i) instanceof Piece) {
                Piece piece = (Piece) children.get(i);
                if ((piece != null) && (piece.row == col) && (piece.col == row)) {
                    return piece;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first entry of pieces, attached or not, whose pieceType equals the first
     * argument and whose row and col equal the other two; otherwise null.
     */
    public Piece findPiece(int side,int col,int row){
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i]!=null && pieces[i].pieceType == side && pieces[i].row == col && pieces[i].col == row) {
                return pieces[i];
            }
        }
        return null;
    }
    
    /**
     * Returns the first piece not on the board for the given side whose type matches or is the
     * unassigned 8; array order decides which slot is used.
     */
    public Piece findAvailablePiece(int piece, int side, int row, int col) {
        for (int i = 0; i < pieces.length; i++) {
            if (pieces[i]!=null && !pieces[i].hasParent() && pieces[i].side == side && (pieces[i].pieceType == piece || pieces[i].pieceType == 8)) {
                return pieces[i];
            }
        }
        return null;
    }

    /**
     * Unchecks and unhighlights every piece on the board, and clears the selection, the button
     * group and the target markers.
     */
    public void clearSelection() {
        SnapshotArray<Actor> children = getChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i) instanceof Piece) {
                Piece piece = (Piece) children.get(i);
                if (piece != null) {
                    piece.setChecked(false);
                    piece.highlighted = false;
                }
            }
        }
        selected = null;
        selectionGroup.uncheckAll();
        highlights.clear();
    }

    public float getCellSize() {
        return cellSize;
    }

    /**
     * board is drawn as the background, and marker is drawn on each highlighted cell.
     */
    public void setTextures(TextureRegion board, TextureRegion highlight, TextureRegion marker) {
        this.background = board;
        this.markerRegion = marker;
    }

    /**
     * Starts a game from layout for the given local side and turn; the board and the local pieces
     * take touch only when turn equals side, and the other side's pieces stay disabled.
     */
    public void setupBoard(int[][] layout, int side, int turn) {
        this.selectionGroup.uncheckAll();
        this.capturedPieces.clear();
        this.highlights.clear();
        this.side = side;
        this.turn = turn;
        int pieceOffset = side * 10;
        int enemyOffset = (1 - side) * 10;
        Touchable touchable = (turn == side) ? Touchable.enabled : Touchable.disabled;
        setTouchable(touchable);
        if (grid == null) {
            grid = new int[rows][cols];
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (layout[row][col] != 0) {
                    // Rows 0 to 5 carry the local side's offset: with side 1, value 5 becomes 15
                    // in row 0 and 5 in row 9.
                    grid[row][col] = (row <= 5) ? pieceOffset + layout[row][col] : enemyOffset + layout[row][col];
                } else {
                    grid[row][col] = 0;
                }
            }
        }
        // The scan covers a fixed 10 by 9 area, so grid needs at least that size and pieces needs
        // an entry for every occupied cell.
        int pieceIndex = 0;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 9; col++) {
                if (grid[row][col] != 0) {
                    int pieceSide = (row < 5) ? side : (1 - side);
                    pieces[pieceIndex].setPiece(grid[row][col] % 10, pieceSide);
                    pieces[pieceIndex].setTouchable((pieces[pieceIndex].side == side) ? touchable : Touchable.disabled);
                    pieces[pieceIndex].placeAt(row, col);
                    pieces[pieceIndex].setChecked(false);
                    pieces[pieceIndex].highlighted = false;
                    // Only the local side's pieces keep their touch listener.
                    if (pieceSide != side) {
                        pieces[pieceIndex].removeListener(pieces[pieceIndex].touchListener);
                    } else {
                        pieces[pieceIndex].addListener(pieces[pieceIndex].touchListener);
                    }
                    addActor(pieces[pieceIndex]);
                    pieceIndex++;
                }
            }
        }
        fromRow = fromCol = toCol = toRow = -1;
    }

    /**
     * Paints the background, capture burst, target markers and last-move squares in that order,
     * then the child pieces.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (background != null) {
            Color color = getColor();
            batch.setColor(this.getColor().r, this.getColor().g, this.getColor().b, this.getColor().a * parentAlpha);
            batch.draw(background, getX(), getY(),
                    getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
            batch.setColor(color);
        }

        if (animating) {
            // Radius grows per drawn frame, not per second: it reaches 84 on the 21st frame, which
            // ends the burst and resets the radius and rotation.
            burstRadius += 4f;
            if (burstRadius > 80) {
                animating   = false;
                burstRadius = 0f;
                frameIndex  = 1f;
            }
            float fw = burstFrames[0][0].getRegionWidth();
            float fh = burstFrames[0][0].getRegionHeight();
            // Half sizes are the rotation origin and also centre each tile on the cell centre.
            float hw = fw / 2;
            float hh = fh / 2;
            // Every frame turns each tile a further 5 degrees about its own centre.
            frameIndex += 5f;
            // Base screen position of the burst centre
            float ox = this.cellSize / 2 + getX() + burstCol * this.cellSize - hw;
            float oy = this.cellSize / 2 + getY() + burstRow * this.cellSize - hh;
            // For 5 by 5 tiles the step is 36 degrees; tile (si, fi) flies at (si + fi) * 36, so
            // (1, 2) goes at 108 and tiles with equal sums overlap.
            float angleStep = 360f / (burstFrames.length + burstFrames[0].length);
            for (int si = 0; si < burstFrames.length; si++) {
                for (int fi = 0; fi < burstFrames[0].length; fi++) {
                    float angle = (float) Math.toRadians((si + fi) * angleStep);
                    float bx    = (float) (ox + Math.cos(angle) * burstRadius);
                    float by    = (float) (oy + Math.sin(angle) * burstRadius);
                    batch.draw(burstFrames[si][fi], bx, by,
                            hw, hh, fw, fh, 1f, 1f, frameIndex);
                }
            }
        }

        if (highlights.size > 0) {
            for (int i = 0; i < highlights.size; i++) {
                if (highlights.get(i) != null) {
                    // Each entry is {row, col}; the marker is centred on that cell, then nudged 1
                    // pixel right and 1 pixel down.
                    batch.draw(markerRegion,
                            getX() + this.cellSize / 2 + highlights.get(i)[1] * this.cellSize - markerRegion.getRegionWidth() / 2 + 1,
                            getY() + this.cellSize / 2 + highlights.get(i)[0] * this.cellSize - markerRegion.getRegionHeight() / 2 - 1,
                            markerRegion.getRegionWidth() / 2, markerRegion.getRegionHeight() / 2, markerRegion.getRegionWidth(), markerRegion.getRegionHeight(), 1, 1, 0);
                }
            }
        }
        if (fromCol > -1 && fromRow > -1 && toCol > -1 && toRow > -1){
            GameController.game.assets.fromSquare.draw(batch, getX() + fromCol * this.cellSize, getY() + fromRow * this.cellSize, this.cellSize, this.cellSize);
            GameController.game.assets.toSquare.draw(batch, getX() + toCol * this.cellSize, getY() + toRow * this.cellSize, this.cellSize, this.cellSize);
        }
        super.draw(batch, parentAlpha);
    }
}
