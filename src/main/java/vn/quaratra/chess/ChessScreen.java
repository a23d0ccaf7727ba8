/*
 * Runs the table screen for a two-seat chess game on libGDX scene2d: it lays out the board, seats,
 * clocks and draw/lose buttons, keeps the position in an 8 by 8 byte grid, and mirrors that grid
 * with 32 piece actors. Moves arrive through queueMove, which serialises them behind a busy flag,
 * and applyMove decodes server squares into screen cells, empties the origin and animates the
 * actor through ChessBoard.movePiece. Local taps reach onBoardTouch, which fills highlightMap
 * through computeValidMoves and the per-piece mark methods before sending the encoded move.
 * startMatch or restoreGame must run before any move, since resetBoard and placePieces build the
 * grid and the actors. A java.util.Timer running a CountdownTask drives the per-second clock and
 * is restarted at each turn.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.FramedTable;
import vn.quaratra.screens.ui.ParticleActor2;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * In the starting layout the local player's pieces sit on rows 6 and 7; cell (r, c) is drawn at x
 * = c * squareSize, y = (7 - r) * squareSize, so row 7 is the bottom rank on screen. Codes with
 * tens digit 1 belong to mySide, the seat that moves first, and use the red textures; tens digit 2
 * uses the black ones.
 */
public class ChessScreen extends GameScreen {

    /**
     * One java.util.Timer per clock run. CountdownTask ticks on the timer's own thread and hands
     * each tick to the render thread.
     */
    Timer timer;

    /**
     * Scene2d group that draws the board overlays (move hints, last-move and target markers,
     * selection, capture burst) and owns the 32 piece actors. Pieces live in fixed array slots per
     * colour: 0 and 7 horse (type 2), 1 and 6 chariot (4), 2 and 5 elephant (3), 3 queen (5), 4
     * king (6), 8 to 15 pawns (1); placePieces fills slots by these indexes and the check markers
     * read slot 4.
     */
    class ChessBoard extends Group {
        /** The screen this board belongs to (the listeners and move actions reach its state through it). */
        final ChessScreen owner = ChessScreen.this;
        /**
         * Cell of the most recent capture; draw centres the spark burst on it while
         * isEffectPlaying is set.
         */
        int effectRow;
        int effectCol;
        /**
         * Fragments of the captured piece's texture, a 2 by 2 grid cut by onPieceEaten and read
         * only while the burst plays.
         */
        private TextureRegion[][] sparkFrames;
        /**
         * Check marker, attached to this group only while shown and placed over a king's slot-4
         * actor.
         */
        Image checkImage = new Image(GameController.game.assets.checkIcon);
        /**
         * Alpha used when drawing the target marker on the last move's destination cell.
         */
        float alpha = 1;
        /**
         * Set by onPieceEaten and cleared by draw once the burst's radius passes 80.
         */
        boolean isEffectPlaying = false;
        private float sparkRotation = 0;
        private float sparkRadius = 0;
        /**
         * Indexed by the slot layout above; setPieceType may retype an entry (promotion, extra
         * queen), and placePieces restores the default types before reassigning cells.
         */
        public ChessPiece[] redPieces;
        public ChessPiece[] blackPieces;

        /**
         * Needs squareSize computed first: every piece is sized to it here, and each ChessPiece
         * also fixes its inset from it when created. buildScreen calls calcSquareSize before
         * creating board2.
         */
        public ChessBoard() {

            checkImage.setSize(squareSize, squareSize);
            redPieces = new ChessPiece[16];
            redPieces[0] = new ChessPiece(2, GameController.game.assets.redHorse);
            redPieces[1] = new ChessPiece(4, GameController.game.assets.redChariot);
            redPieces[2] = new ChessPiece(3, GameController.game.assets.redElephant);
            redPieces[3] = new ChessPiece(5, GameController.game.assets.redQueen);
            redPieces[4] = new ChessPiece(6, GameController.game.assets.redKing);
            redPieces[5] = new ChessPiece(3, GameController.game.assets.redElephant);
            redPieces[6] = new ChessPiece(4, GameController.game.assets.redChariot);
            redPieces[7] = new ChessPiece(2, GameController.game.assets.redHorse);
            redPieces[8] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[9] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[10] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[11] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[12] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[13] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[14] = new ChessPiece(1, GameController.game.assets.redPawn);
            redPieces[15] = new ChessPiece(1, GameController.game.assets.redPawn);
            blackPieces = new ChessPiece[16];
            blackPieces[0] = new ChessPiece(2, GameController.game.assets.blackHorse);
            blackPieces[1] = new ChessPiece(4, GameController.game.assets.blackChariot);
            blackPieces[2] = new ChessPiece(3, GameController.game.assets.blackElephant);
            blackPieces[3] = new ChessPiece(5, GameController.game.assets.blackQueen);
            blackPieces[4] = new ChessPiece(6, GameController.game.assets.blackKing);
            blackPieces[5] = new ChessPiece(3, GameController.game.assets.blackElephant);
            blackPieces[6] = new ChessPiece(4, GameController.game.assets.blackChariot);
            blackPieces[7] = new ChessPiece(2, GameController.game.assets.blackHorse);
            blackPieces[8] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[9] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[10] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[11] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[12] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[13] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[14] = new ChessPiece(1, GameController.game.assets.blackPawn);
            blackPieces[15] = new ChessPiece(1, GameController.game.assets.blackPawn);


            // All 32 actors are added as children now; placePieces later detaches them and re-adds
            // only those that stand on a square.
            for (ChessPiece chessPiece : redPieces) {
                chessPiece.setSize(squareSize, squareSize);
                this.addActor(chessPiece);
            }
            for (ChessPiece blackPiece : blackPieces) {
                blackPiece.setSize(squareSize, squareSize);
                this.addActor(blackPiece);
            }
            // BoardTapListener receives taps on the group; the forever action runs a BlinkAction
            // after every 0.5 s delay for the life of the board.
            addListener(new BoardTapListener(this, ChessScreen.this));
            this.addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f, new BlinkAction(this, ChessScreen.this)))));
        }

        /**
         * Whichever side moves first, every piece of both colours becomes untouchable, so scene2d
         * hit detection skips the pieces and taps land on the board group and its
         * BoardTapListener.
         */
        public void disableAllPieces() {
            if (localSideFirst) {
                for (ChessPiece p : blackPieces) {
                    p.setTouchable(Touchable.disabled);
                }
                for (ChessPiece p : redPieces) {
                    p.setTouchable(Touchable.disabled);
                }
            } else {
                for (ChessPiece p : blackPieces) {
                    p.setTouchable(Touchable.disabled);
                }
                for (ChessPiece p : redPieces) {
                    p.setTouchable(Touchable.disabled);
                }
            }
        }

        /**
         * Shows or hides all 32 actors without changing which ones are attached.
         */
        public void setPiecesVisible(boolean visible) {
            for (ChessPiece p : blackPieces) {
                p.setVisible(visible);
            }
            for (ChessPiece p : redPieces) {
                p.setVisible(visible);
            }
        }

        /**
         * Searches black slots first, then red, and returns the first actor on (row, col) that is
         * visible and still attached; hidden (captured) or detached actors never match. Returns
         * null for an empty cell, which movePiece treats as nothing to animate.
         */
        public ChessPiece findPieceAt(int row, int col) {
            for (ChessPiece p : blackPieces) {
                if (p.row == row && p.col == col && p.isVisible() && p.hasParent()) {
                    return p;
                }
            }
            for (ChessPiece p : redPieces) {
                if (p.row == row && p.col == col && p.isVisible() && p.hasParent()) {
                    return p;
                }
            }
            return null;
        }

        /**
         * Slides the actor on (fromRow, fromCol) to (toRow, toCol) in 0.3 s and then runs
         * MoveResultAction with isRoc, the cell and the actor. Only the actor moves; the grid is
         * not touched here. Promotion state must be set before calling, since the retyping below
         * reads isPromoting, capturedPiece and lastMoveType at call time.
         */
        public void movePiece(int fromRow, int fromCol, int toRow, int toCol, final boolean isRoc) {
            ChessPiece piece = findPieceAt(fromRow, fromCol);
            boolean mark = true;
            // On a promotion the moving actor gets its new type and texture before it slides. The
            // colour comes from the tens digit of capturedPiece, which applyMove sets to
            // lastMoveType plus 10 or 20: 15 gives a red queen, 23 a black elephant; any other
            // tens digit uses black.
            if (isPromoting) {
                Gdx.app.log("Phong co", "Co phong nha");
                if (capturedPiece / 10 == 1) {
                    mark = true;
                } else if (capturedPiece / 10 == 2) {
                    mark = false;
                } else {
                    mark = false;
                }
                // lastMoveType 2 to 5 selects horse, elephant, chariot or queen; other values
                // leave the piece type as it is.
                switch (lastMoveType) {
                    case 2:
                        piece.setPieceType(2, mark ? GameController.game.assets.redHorse
                                : GameController.game.assets.blackHorse);
                        break;
                    case 3:
                        piece.setPieceType(3, mark ? GameController.game.assets.redElephant
                                : GameController.game.assets.blackElephant);
                        break;
                    case 4:
                        piece.setPieceType(4, mark ? GameController.game.assets.redChariot
                                : GameController.game.assets.blackChariot);
                        break;
                    case 5:
                        piece.setPieceType(5, mark ? GameController.game.assets.redQueen
                                : GameController.game.assets.blackQueen);
                        break;
                    default:
                        break;
                }
            }
            // clearActions drops any slide still running on this actor, so the new target replaces
            // it instead of queueing behind it.
            if (piece != null) {
                piece.clearActions();
                piece.addAction(Actions.sequence(Actions.moveTo(squareSize * toCol, squareSize
                        * (7 - toRow), 0.3f), new MoveResultAction(this, isRoc, toRow, toCol, piece)));
            } else {
                // With no actor on the origin cell no MoveResultAction is scheduled, so the busy
                // flag set by queueMove is released here to let queued moves run.
                animationBusy = false;
            }
        }

        /**
         * Rebuilds the actors from the grid. Types and textures go back to the default slot layout
         * first, because promotions and extra queens retype actors; then every actor is detached
         * and the grid is scanned row by row, each occupied cell taking the next free slot of its
         * kind and colour. Only actors placed this way end up attached, so findPieceAt and
         * ChessPiece.draw ignore the rest.
         */
        public void placePieces() {
            redPieces[0].setPieceType(2, GameController.game.assets.redHorse);
            redPieces[1].setPieceType(4, GameController.game.assets.redChariot);
            redPieces[2].setPieceType(3, GameController.game.assets.redElephant);
            redPieces[3].setPieceType(5, GameController.game.assets.redQueen);
            redPieces[4].setPieceType(6, GameController.game.assets.redKing);
            redPieces[5].setPieceType(3, GameController.game.assets.redElephant);
            redPieces[6].setPieceType(4, GameController.game.assets.redChariot);
            redPieces[7].setPieceType(2, GameController.game.assets.redHorse);
            redPieces[8].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[9].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[10].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[11].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[12].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[13].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[14].setPieceType(1, GameController.game.assets.redPawn);
            redPieces[15].setPieceType(1, GameController.game.assets.redPawn);
            blackPieces[0].setPieceType(2, GameController.game.assets.blackHorse);
            blackPieces[1].setPieceType(4, GameController.game.assets.blackChariot);
            blackPieces[2].setPieceType(3, GameController.game.assets.blackElephant);
            blackPieces[3].setPieceType(5, GameController.game.assets.blackQueen);
            blackPieces[4].setPieceType(6, GameController.game.assets.blackKing);
            blackPieces[5].setPieceType(3, GameController.game.assets.blackElephant);
            blackPieces[6].setPieceType(4, GameController.game.assets.blackChariot);
            blackPieces[7].setPieceType(2, GameController.game.assets.blackHorse);
            blackPieces[8].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[9].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[10].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[11].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[12].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[13].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[14].setPieceType(1, GameController.game.assets.blackPawn);
            blackPieces[15].setPieceType(1, GameController.game.assets.blackPawn);

            // next free slot of each piece kind in the piece arrays
            int blackChot = 8;
            // Per-kind steps keep each kind inside its slots: horses 0 then 7 (step 7), chariots 1
            // then 6 (step 5), elephants 2 then 5 (step 3), pawns 8 upward (step 1).
            int blackM = 0;
            int blackXe = 1;
            int blackT = 2;

            int redChot = 8;
            int redM = 0;
            int redXe = 1;
            int redT = 2;

            // Colour of the current cell: 1 selects red slots (tens digit 1), 0 black (tens digit
            // 2); an empty cell leaves it unchanged.
            int red = 1;

            Gdx.app.log("Set Chess Pos", "board w: " + this.getWidth() + ", board h: "
                    + this.getHeight());

            // Detaching everything first means hasParent later tells whether a slot was already
            // used in this pass.
            for (int i = 0; i < blackPieces.length; i++) {
                blackPieces[i].remove();
            }
            for (int i = 0; i < redPieces.length; i++) {
                redPieces[i].remove();
            }
            ChessPiece piece = null;
            for (int i = 0; i < 8; i++)
                for (int j = 0; j < 8; j++) {
                    // kind is the unit digit minus one: 0 pawn, 1 horse, 2 elephant, 3 chariot, 4
                    // queen, 5 king; an empty cell gives -1 and falls to default. Code 24 gives
                    // kind 3 and the black chariot counter.
                    int kind = board[i][j] % 10 - 1;
                    if (board[i][j] / 10 == 1) {
                        red = 1;
                    } else if (board[i][j] / 10 == 2) {
                        red = 0;
                    }
                    switch (kind) {
                        case 0:
                            piece = red == 1 ? redPieces[redChot] : blackPieces[blackChot];
                            piece.setCell(i, j);
                            if (red == 1) {
                                redChot++;
                            } else {
                                blackChot++;
                            }
                            break;
                        case 1:
                            piece = red == 1 ? redPieces[redM] : blackPieces[blackM];
                            piece.setCell(i, j);
                            if (red == 1) {
                                redM += 7;
                            } else {
                                blackM += 7;
                            }
                            break;
                        case 2:
                            piece = red == 1 ? redPieces[redT] : blackPieces[blackT];
                            piece.setCell(i, j);
                            if (red == 1) {
                                redT += 3;
                            } else {
                                blackT += 3;
                            }
                            break;
                        case 3:
                            piece = red == 1 ? redPieces[redXe] : blackPieces[blackXe];
                            piece.setCell(i, j);
                            if (red == 1) {
                                redXe += 5;
                            } else {
                                blackXe += 5;
                            }
                            break;
                        case 4:
                            // The first queen and the king use the fixed slots 3 and 4; a further
                            // queen takes the next free pawn slot.
                            // showCheckBlack/showCheckWhite depend on slot 4 being the king.
                            piece = red == 1 ? redPieces[3] : blackPieces[3];
                            // Every actor was detached above, so slot 3 has a parent only once
                            // this colour's first queen is placed; a second queen then takes the
                            // next pawn slot and is retyped.
                            if (piece.hasParent()) {
                                if (red == 1) {
                                    piece = redPieces[redChot++];
                                    piece.setPieceType(5, GameController.game.assets.redQueen);
                                } else {
                                    piece = blackPieces[blackChot++];
                                    piece.setPieceType(5, GameController.game.assets.blackQueen);
                                }
                            }
                            piece.setCell(i, j);
                            break;
                        case 5:
                            // The king always takes slot 4 of its colour.
                            piece = red == 1 ? redPieces[4] : blackPieces[4];
                            piece.setCell(i, j);
                            break;

                        default:
                            break;
                    }
                    // Places the actor at its cell in board-local coordinates, row 0 at the top,
                    // and re-attaches it to board2, the group this runs on when called as
                    // board2.placePieces().
                    if (piece != null) {
                        Gdx.app.log("Set Chess Pos: ", "w: " + piece.getWidth() + ", h: "
                                + piece.getHeight());
                        Gdx.app.log("Set Chess Pos: ",
                                "x : " + piece.col * squareSize + ", y: " + (7 - piece.row) * squareSize);
                        piece.setPosition(piece.col * squareSize, (7 - piece.row) * squareSize);
                        board2.addActor(piece);
                    }
                }
        }

        /**
         * Adds the check marker to this group over the black king's actor (slot 4); it stays there
         * until called again or hidden.
         */
        public void showCheckBlack() {
            Gdx.app.log("Chieu tuong den", "");
            this.addActor(checkImage);
            checkImage.setPosition(blackPieces[4].getX(), blackPieces[4].getY());
        }

        /**
         * Same as showCheckBlack for the red king in slot 4.
         */
        public void showCheckWhite() {
            Gdx.app.log("Chieu tuong trang", "");
            this.addActor(checkImage);
            checkImage.setPosition(redPieces[4].getX(), redPieces[4].getY());
        }

        public void hideCheck() {
            checkImage.remove();
        }

        /**
         * Until super.draw runs, the batch is in the parent's coordinates, so these overlay calls
         * add getX()/getY() themselves while the children use local positions. Drawing them first
         * keeps the overlays under the pieces.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            for (int i = 0; i < 8; i++)
                for (int j = 0; j < 8; j++) {
                    // Hint icons are centred in each marked cell with integer arithmetic: with
                    // squareSize 56 and a 20-pixel icon the offset is (56 - 20) / 2 = 18 on each
                    // axis.
                    if (highlightMap[i][j] == 1) {
                        batch.draw(GameController.game.assets.moveHintIcon, getX()
                                        + squareSize * j + ((squareSize - GameController.game.assets.moveHintIcon
                                        .getRegionWidth()) / 2),
                                getY() + (7 - i) * squareSize
                                        + ((squareSize - GameController.game.assets.moveHintIcon
                                        .getRegionHeight()) / 2),
                                GameController.game.assets.moveHintIcon.getRegionWidth(),
                                GameController.game.assets.moveHintIcon.getRegionHeight());
                    }
                }

            // highlightToRow stays -1 until applyMove shows a move, so a fresh game has no
            // last-move or target marker. The last-move icon sits on the move's origin, inset 2
            // pixels per side at alpha 0.6; the batch colour is restored after each draw so later
            // draws are not tinted.
            if (highlightToRow != -1) {
                batch.setColor(getColor().r, getColor().g, getColor().b, 0.6f);
                batch.draw(GameController.game.assets.lastMoveIcon, 2 + (getX() + squareSize
                        * highlightToCol), 2 + (getY() + squareSize * (7 - highlightToRow)), squareSize - 4,
                        squareSize - 4);
                batch.setColor(getColor().r, getColor().g, getColor().b, 1);

                // The target marker covers the destination cell (moveToRow, moveToCol) using the
                // alpha field.
                batch.setColor(getColor().r, getColor().g, getColor().b, alpha);
                batch.draw(GameController.game.assets.targetIcon, getX() + squareSize * moveToCol,
                        getY() + squareSize * (7 - moveToRow), squareSize, squareSize);
                batch.setColor(getColor().r, getColor().g, getColor().b, 1);
            }
            // Marks the cell picked by the first tap in onBoardTouch until the selection is
            // dropped.
            if (pieceSelected) {
                batch.draw(GameController.game.assets.selectedIcon, getX() + selectedCol * squareSize,
                        getY() + (7 - selectedRow) * squareSize, squareSize, squareSize);
            }

            // The burst grows 4 pixels per frame. Frames 1 to 20 draw at radius 4 to 80; on frame
            // 21 the radius reaches 84, the effect ends, and that frame's fragments are drawn once
            // more at radius 0.
            if (isEffectPlaying) {
                sparkRadius += 4;

                if (sparkRadius > 80) {
                    isEffectPlaying = false;
                    sparkRadius = 0;
                    sparkRotation = 1;
                }
                float widthFrame = sparkFrames[0][0].getRegionWidth();
                float heightFrame = sparkFrames[0][0].getRegionHeight();

                float middleX = widthFrame / 2;
                float middleY = heightFrame / 2;

                sparkRotation += 5;

                // Subtracting half a frame and adding half a square puts each fragment's centre on
                // the centre of the captured cell before the radial offset is applied.
                float centerX = getX() + effectCol * squareSize - middleX + squareSize / 2;
                float centerY = getY() + (7 - effectRow) * squareSize - middleY + squareSize / 2;
                // Fragments are spread by the index sum i + j. For the 2 by 2 split from
                // onPieceEaten numPart is 360 / 4 = 90, so the quarters move out at 0, 90, 90 and
                // 180 degrees, each turning 5 degrees per frame about its own centre.
                float numPart = 360f / (sparkFrames.length + sparkFrames[0].length);

                for (int i = 0; i < sparkFrames.length; i++) {
                    for (int j = 0; j < sparkFrames[0].length; j++) {
                        float fx = (float) (centerX + Math.cos(Math.toRadians((i + j) * numPart)) * sparkRadius);
                        float fy = (float) (centerY + Math.sin(Math.toRadians((i + j) * numPart)) * sparkRadius);
                        batch.draw(sparkFrames[i][j], fx, fy, middleX, middleY, widthFrame, heightFrame,
                                1, 1, sparkRotation);
                    }
                }
            }
            // Draws the children: the piece actors and, when attached, the check marker.
            super.draw(batch, parentAlpha);
        }

        /**
         * outerP's type picks the capture sound and innerP is the actor on the destination. When
         * innerP is present and visible the capture is shown: sound, innerP hidden, particle
         * effect started on it and the spark burst armed on its cell. Otherwise only the plain
         * move sound plays.
         */
        public void onPieceEaten(ChessPiece outerP, ChessPiece innerP) {
            if (innerP != null && innerP.isVisible()) {
                switch (outerP.pieceType) {
                    case 1:
                        GameController.playSound(SoundManager.SoundEffect.CO_CHOT);
                        break;
                    case 2:
                        GameController.playSound(SoundManager.SoundEffect.CO_MA);
                        break;
                    case 3:
                        GameController.playSound(SoundManager.SoundEffect.CO_TUONG);
                        break;
                    case 4:
                        GameController.playSound(SoundManager.SoundEffect.CO_XE);
                        break;
                    case 5:
                        GameController.playSound(SoundManager.SoundEffect.CO_SI);
                        break;
                    case 6:
                        // this is the king
                        if (movingSide == GameController.currentUser.seat) {
                            GameController.playSound(SoundManager.SoundEffect.CO_SIQUAN);
                        } else {
                            GameController.playSound(SoundManager.SoundEffect.CO_SIQUANDICH);
                        }
                        break;

                    default:
                        break;
                }
                // Hiding rather than detaching keeps the actor in its slot; findPieceAt and
                // ChessPiece.draw both skip invisible actors.
                innerP.setVisible(false);
                effectRow = innerP.row;
                effectCol = innerP.col;
                Gdx.app.log("Eat Chess At: ", effectRow + ", " + effectCol);
                isEffectPlaying = true;
                // effectActor is one shared instance, so a new capture restarts it at the new
                // spot.
                effectActor.setDuration(700);
                // With no rotation or scale, (-x, -y) maps to (0, 0) in the parent;
                // localToStageCoordinates then reads that as the piece's own origin, giving its
                // lower-left corner on the stage. Half the size is added to centre the effect.
                Vector2 v = innerP.localToStageCoordinates(innerP.localToParentCoordinates(new Vector2(
                        -innerP.getX(), -innerP.getY())));
                effectActor.setPosition(v.x + innerP.getWidth() / 2, v.y + innerP.getHeight() / 2);
                // The effect goes on the stage rather than this group, so it can draw outside the
                // board; without a stage it is started but not drawn.
                if (getStage() != null) {
                    getStage().addActor(effectActor);
                }
                effectActor.start();
                // Cutting at half width and half height yields the 2 by 2 grid of quarters used by
                // the burst in draw.
                sparkFrames = innerP.texture.split(innerP.texture.getRegionWidth() / 2,
                        innerP.texture.getRegionHeight() / 2);
                sparkRotation = 1;
                sparkRadius = 0;
            } else {
                GameController.playSound(SoundManager.SoundEffect.CO_MOVE);
            }
        }
    }


    /**
     * Actor for one piece. row and col name its board cell and are set by placePieces; the actor's
     * position is set separately. pieceType uses 1 pawn, 2 horse, 3 elephant, 4 chariot, 5 queen,
     * 6 king.
     */
    class ChessPiece extends Actor {

        public int col, row;
        TextureRegion texture;
        int pieceType;
        /**
         * Computed once when the piece is created. squareSize / 56 is integer division, so
         * squareSize 40 gives inset 0, 56 to 111 give 5 and 112 gives 10; viewports 320 high or
         * less always use 0.
         */
        int inset = AbstractScreen.VIEWPORT_HEIGHT <= 320 ? 0 : (int) (5f * (squareSize / 56));

        public ChessPiece(int pieceType, TextureRegion texture) {
            this.pieceType = pieceType;
            this.texture = texture;
        }

        public void setPieceType(int num, TextureRegion drawable) {
            pieceType = num;
            texture = drawable;

        }

        /**
         * Stores the cell only; the caller must still position the actor.
         */
        public void setCell(int row, int col) {
            this.col = col;
            this.row = row;
        }

        /**
         * Draws the texture shrunk by inset on every side: a 60-pixel square with inset 5 draws 50
         * by 50 at offset 5. Detached or hidden actors draw nothing.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (hasParent() && isVisible()) {
                batch.draw(texture, getX() + inset, getY() + inset, getWidth() - (inset * 2),
                        getHeight() - (inset * 2));
            }
        }
    }

    ChessBoard board2;
    /**
     * Static, so it is built when ChessScreen is first initialised and needs the game assets
     * loaded by then; every instance of the screen shares it.
     */
    private static ParticleActor2 effectActor = new ParticleActor2(GameController.game.assets.sparkEffect);

    public boolean inGame;

    /**
     * True when the local seat moves first. It decides which clock label shows which time, the
     * promotion textures and the square encoding in onBoardTouch.
     */
    boolean localSideFirst;
    boolean gameEnded = false;
    /** Deadline of the running turn, in epoch seconds (set when a match starts and at each turn). */
    long minMoney;
    /**
     * Side of one board cell in pixels, from calcSquareSize; board size, piece size and all cell
     * drawing are multiples of it.
     */
    public int squareSize = 0;
    private int boardOffsetX = 0;
    private int boardOffsetY = 0;
    /**
     * Cell last tapped, read by onBoardTouch; initBoardPieces resets it to row 7, column 0.
     */
    int cursorCol = 0;
    int cursorRow = 0;
    // tens digit: side (1 or 2), units digit: piece type (1 pawn .. 6 king)
    byte[][] board;
    /**
     * 1 marks a legal destination for the selected piece. Filled by the mark methods, drawn as
     * hint icons and checked on the second tap.
     */
    private byte[][] highlightMap;
    /**
     * Piece type chosen for promotion (2 to 5) once set, -1 after a reset.
     */
    public int lastMoveType;
    /**
     * The two encoded squares of the last move sent by onBoardTouch.
     */
    private byte[] lastMove;

    /**
     * Seconds left on each clock, as last set by setFirstClock and setSecondClock.
     */
    int firstTimeLeft;
    int secondTimeLeft;
    private boolean pieceSelected;
    private int selectedRow;
    private int selectedCol;

    /**
     * While true onBoardTouch ignores taps; act recomputes it every frame.
     */
    boolean blockInput;
    boolean isAnimating;
    public boolean isPlaying;
    public int promotionPiece;

    /**
     * Seat whose turn it is, -1 before a match starts.
     */
    int currentSide;
    /**
     * Seat that moves first in the current match (firstSide in startMatch, color in restoreGame);
     * its pieces carry tens digit 1.
     */
    int mySide;
    /**
     * Assigned only when the local seat does not move first, and then to the local seat;
     * isSquareAttacked and the castling checks compare against it.
     */
    private int opponentSide;
    /**
     * Seat of the move being applied, set by applyMove; onPieceEaten reads it to pick the king
     * capture sound.
     */
    private int movingSide;

    public boolean isCheck;
    public boolean isPromoting;
    /**
     * Set by applyMove when a local piece leaves the relevant back-rank cell; computeValidMoves
     * and markCastlingOther read them to withhold castling.
     */
    private boolean rightRookMoved;
    private boolean leftRookMoved;

    public boolean hasPendingDraw;
    /**
     * Value given to setPendingDraw, -1 when none.
     */
    byte pendingDrawReply;
    /**
     * Set by applyMove for every move; onBoardTouch ignores taps while it is true.
     */
    boolean isCapture;
    boolean isMovePending;
    /**
     * Origin cell of the last applied move, -1 when none; draw marks it and markPawnMoves uses its
     * row for en passant.
     */
    private byte highlightToRow;
    private byte highlightToCol;
    private byte moveFromRow;
    private byte moveFromCol;
    /**
     * Destination cell of the last applied move, used by draw's target marker and by the en
     * passant test.
     */
    private byte moveToRow;
    private byte moveToCol;
    /**
     * Code of the piece that moved, read from the origin cell by applyMove, or the promotion code
     * lastMoveType + 10 or + 20 whose tens digit movePiece uses for the texture colour.
     */
    byte capturedPiece;
    private int anchorX, anchorY, targetX;
    private byte fromRow, fromCol;
    /**
     * Set by castle: the rook's destination cell and its board code.
     */
    byte toRow, toCol, pieceCode;

    /**
     * Origin column and row of the last move sent; showPromotionPanel positions the panel from
     * them.
     */
    int selectedX, selectedY;

    /**
     * True from when queueMove starts applying a move; later moves wait behind it. movePiece
     * clears it when there is no actor to animate.
     */
    boolean animationBusy;

    ImageButton wantLoseButton;
    ImageButton wantDrawButton;
    int myIndex;
    private Image background3;

    /**
     * firstClockLabel sits by seat view 0 (the local player), secondClockLabel by seat view 1.
     */
    Label firstClockLabel;
    Label secondClockLabel;

    FramedTable promotionPanel;
    String lastMessage;

    long timeStartMs;
    long timeEndMs;
    boolean isNewGame;


    /**
     * -1 marks unset values (no promotion type, no side, no last-move marker), so draw and the en
     * passant test stay idle until a move arrives.
     */
    public ChessScreen(IWinGame game) {
        super(game);
        board = new byte[8][8];
        highlightMap = new byte[8][8];
        lastMoveType = -1;
        lastMove = null;
        firstTimeLeft = 0;
        secondTimeLeft = 0;
        pieceSelected = false;
        blockInput = false;
        isAnimating = false;
        isPlaying = false;
        promotionPiece = -1;
        currentSide = -1;
        mySide = -1;
        opponentSide = -1;
        isCheck = false;
        isPromoting = false;
        leftRookMoved = false;
        rightRookMoved = false;

        hasPendingDraw = false;
        pendingDrawReply = -1;
        isCapture = false;
        isMovePending = false;
        highlightToRow = -1;
        highlightToCol = -1;
        moveFromRow = 0;
        moveFromCol = 0;
        moveToRow = -1;
        moveToCol = -1;
        capturedPiece = 0;
        anchorX = 0;
        anchorY = 0;
        targetX = 0;
        fromRow = 0;
        fromCol = 0;
        toRow = 0;
        toCol = 0;
        pieceCode = 0;
        selectedX = 0;
        selectedY = 0;
        myIndex = -1;
        lastMessage = null;
        timeStartMs = 0;
        timeEndMs = 0;
        isNewGame = true;
    }

    /**
     * Lays out the table: the board is sized from calcSquareSize and centred between the left
     * button column and the emote handle, then the background, clock labels, board group,
     * draw/lose buttons and clock icons are placed around it. Actors that already exist are
     * reused, so repeated calls only reposition and re-add them; board2 keeps the bounds from its
     * first build.
     */
    @Override
    public void buildScreen() {
        super.buildScreen();
        this.rawData = new byte[2];
        this.rawData[0] = 0;
        this.rawData[1] = 2;
        bottomControlBar.remove();
        createLeftArrow(0, 0);

        // On narrow chess layouts the left arrow moves to the right edge, three margins below the
        // emote toggle.
        if (GameController.getCurrentGameType() == GameId.GAMEID_COVUA && VIEWPORT_WIDTH <= 480) {
            leftArrowButton.setPosition(getWidth() - leftArrowButton.getWidth() - ScreenMetrics.margin, (emoteBar.toggleHandle.getY()
                    - emoteBar.toggleHandle.getHeight() - ScreenMetrics.margin * 3));
        }

        this.seatPlayerIndexes = new int[2];

        boardOffsetX = 0;
        boardOffsetY = 0;
        squareSize = calcSquareSize();
        int boWidth = squareSize * 8;
        // tableXMin is the right edge of the two-button column: buttons 60 with both margins 10
        // give 60 * 2 + 10 * 3 + 10 = 160. With tableMaxX 700 and a 480-pixel board, x = 160 +
        // (540 - 480) / 2 = 190; y centres the board vertically.
        int tableXMin = (buttonSize * 2) + (buttonMargin * 3) + ScreenMetrics.margin;
        float tableMaxX = emoteBar.toggleHandle.getX() - (buttonMargin * 2);
        // getTableRect creates tableBounds and the seat views, so it must run before
        // tableBounds.set below.
        if (tableBounds == null) {
            getTableRect(tableLayer);
        }
        tableBounds.set(
                tableXMin + ((tableMaxX - tableXMin) - (boWidth)) / 2,
                (getHeight() - boWidth) / 2, boWidth, boWidth);


        // The nine-patch is sized to the board plus its border widths, so the 8 by 8 cells fill
        // its centre.
        if (background3 == null) {
            background3 = new Image(GameController.game.assets.boardBackground);
            float centerW = GameController.game.assets.boardBackground.getLeftWidth()
                    + GameController.game.assets.boardBackground.getRightWidth();
            float centerH = GameController.game.assets.boardBackground.getTopHeight()
                    + GameController.game.assets.boardBackground.getBottomHeight();
            background3.setSize(tableBounds.width + centerW, tableBounds.height + centerH);
        }

        background3.setPosition(
                tableBounds.x + (tableBounds.width - background3.getWidth()) / 2,
                tableBounds.y + (tableBounds.height - background3.getHeight()) / 2);
        tableLayer.addActor(background3);

        if (firstClockLabel == null)
            firstClockLabel = UiFactory.createLabel(GameController.game.assets.font, "");
        if (secondClockLabel == null) {
            secondClockLabel = UiFactory.createLabel(GameController.game.assets.font, "");
        }
        // Both labels get the width of the sample clock text and sit right of each avatar image,
        // top-aligned with the seat view.
        int labelW = (int) TextUtils2.textWidth(GameController.game.assets.font, "20:00p");

        firstClockLabel.setWidth(labelW);
        firstClockLabel.setPosition(playerGroups[0].getX() + playerGroups[0].getAvatarImage().getRight(),
                playerGroups[0].getTop() - firstClockLabel.getHeight());
        tableLayer.addActor(firstClockLabel);
        secondClockLabel.setWidth(labelW);
        secondClockLabel.setPosition(playerGroups[1].getX() + playerGroups[1].getAvatarImage().getRight(),
                playerGroups[1].getTop() - secondClockLabel.getHeight());
        tableLayer.addActor(secondClockLabel);
        firstClockLabel.setVisible(false);
        secondClockLabel.setVisible(false);
        // Created once; squareSize must already be set, since the board's constructor sizes its
        // pieces from it.
        if (board2 == null) {
            board2 = new ChessBoard();
            board2.setBounds(tableBounds.x, tableBounds.y, tableBounds.width, tableBounds.height);
        }
        tableLayer.addActor(board2);
        board2.setVisible(false);

        leftButtonTable.clearChildren();

        if (wantDrawButton == null) {
            wantDrawButton = UiFactory.createImageButton(GameController.game.assets.buttonStyle,
                    GameController.game.assets.drawIcon, this);
            wantDrawButton.setSize(buttonSize, buttonSize);
            wantDrawButton.setName("Button Want Draw");
        }
        if (wantLoseButton == null) {
            wantLoseButton = UiFactory.createImageButton(GameController.game.assets.buttonStyle,
                    GameController.game.assets.loseIcon, this);
            wantLoseButton.setSize(buttonSize, buttonSize);
            wantLoseButton.setName("Button Want Lose");
        }
        // The draw button sits at the table layer's bottom-right corner and the lose button
        // directly above it; both stay hidden until showDrawButtons.
        wantDrawButton.setPosition(tableLayer.getWidth() - buttonMargin - buttonSize, buttonMargin);
        TextUtils2.placeAbove(wantDrawButton, wantLoseButton, buttonMargin);
        hideDrawButtons();

        // The main action button is sized and centred over the board, then detached further down;
        // setActionButtonState recentres whatever button it returns.
        mainActionButton.setWidth(tableLayer.getWidth() / 3F - 20);
        mainActionButton.setHeight(ScreenMetrics.cellSize);
        mainActionButton.layout();
        mainActionButton.setPosition(tableBounds.x + (tableBounds.width - mainActionButton.getWidth()) / 2,
                tableBounds.y + (tableBounds.height - mainActionButton.getHeight()) / 2);
        mainActionButton.setText(MessageText.getText(1065));
        tableLayer.addActor(mainActionButton);

        networkIcon.setZIndex(999);
        // If the board background reaches the left arrow, the arrow moves below the emote toggle,
        // two margins down.
        if (background3.getX() < (leftArrowButton.getX() + leftArrowButton.getWidth())) {
            leftArrowButton.setPosition(emoteBar.toggleHandle.getX(), emoteBar.toggleHandle.getY()
                    - emoteBar.toggleHandle.getHeight() - ScreenMetrics.margin * 2);
        }
        // Keeps the draw and lose buttons clear of the background by moving them to its right
        // edge.
        if (wantDrawButton.getX() < (background3.getX() + background3.getWidth())) {
            wantDrawButton.setPosition(background3.getX() + background3.getWidth(), wantDrawButton.getY());
            wantLoseButton.setPosition(wantDrawButton.getX(), wantLoseButton.getY());
        }
        mainActionButton.remove();
        addCaptureListener(new TapDismissListener(this));

        tableLayer.addActor(createExtraPanel());
    }

    /**
     * The clock marks of the table: a clock icon left of each seat's clock label, shown while that
     * label is shown.
     */
    private Actor createExtraPanel() {
        if (clockPanel == null) {
            clockPanel = new ClockPanel(firstClockLabel, secondClockLabel);
            clockPanel.setTouchable(Touchable.disabled);
        }
        return clockPanel;
    }

    private Group clockPanel;

    /** Keeps a clock icon beside each clock label, visible together with it. */
    private static final class ClockPanel extends Group {
        private final Label[] labels;
        private final Image[] icons;

        /**
         * Each icon is a square as tall as the first label.
         */
        ClockPanel(Label first, Label second) {
            labels = new Label[] { first, second };
            icons = new Image[2];
            for (int i = 0; i < icons.length; i++) {
                icons[i] = new Image(GameController.game.assets.clockDrawable);
                icons[i].setSize(first.getHeight(), first.getHeight());
                addActor(icons[i]);
            }
        }

        /**
         * Runs every frame so the icons follow the labels: an icon is visible only while its label
         * is visible and attached, and sits flush against the label's left edge.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            for (int i = 0; i < icons.length; i++) {
                icons[i].setVisible(labels[i].isVisible() && labels[i].hasParent());
                icons[i].setPosition(labels[i].getX() - icons[i].getWidth(), labels[i].getY());
            }
        }
    }

    /**
     * addActor re-adds the buttons to the table layer, which also puts them on top of its other
     * children.
     */
    public void showDrawButtons() {
        tableLayer.addActor(wantDrawButton);
        tableLayer.addActor(wantLoseButton);
        wantDrawButton.setVisible(true);
        wantLoseButton.setVisible(true);
    }

    public void hideDrawButtons() {
        wantDrawButton.setVisible(false);
        wantLoseButton.setVisible(false);
    }

    /**
     * Recentres the button returned by the base class over the board; a null result is passed
     * through unchanged.
     */
    @Override
    protected TextButton setActionButtonState(int state) {
        TextButton actionButton = super.setActionButtonState(state);
        if (actionButton != null) {
            actionButton.setPosition(
                    tableBounds.x + (tableBounds.width - actionButton.getWidth()) / 2f,
                    tableBounds.y + (tableBounds.height - actionButton.getHeight()) / 2f);
        }
        return actionButton;
    }

    /**
     * Stops the clock task and starts a fresh one, hides the board and makes the draw/lose buttons
     * inert through isBuzzEnabled. Which button appears depends on whether the local seat is
     * currentTurnPlayerId.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        isBuzzEnabled = false;
        if (timer != null) {
            timer.cancel();
        }
        startClock();
        isGameRunning = false;
        board2.setVisible(false);

        hideStartButton();
        if (currentTurnPlayerId == GameController.currentUser.seat) {
            refreshActionButton();
        } else {
            this.getButtonForState(getPlayerById(GameController.currentUser.seat).isVip);
        }
    }

    /**
     * Taps are open only while currentSide is the local seat; a blockInput value set elsewhere
     * lasts until the next frame's act.
     */
    @Override
    public void act(float delta) {
        if (currentSide == GameController.currentUser.seat) {
            blockInput = false;
        } else {
            blockInput = true;
        }
        super.act(delta);
    }

    /**
     * firstTimeLeft shows on the opponent's label (seat view 1) when the local seat moves first,
     * otherwise on the local label. Minutes and seconds are not zero-padded: 125 seconds shows as
     * 2:5.
     */
    public void setFirstClock(int timeLeft) {
        firstTimeLeft = timeLeft;
        AppLog.info("Cờ Vua Screen ", "Server BlackTime " + timeLeft);
        if (localSideFirst) {
            secondClockLabel.setText((firstTimeLeft / 60) + ":" + (firstTimeLeft % 60));
            AppLog.info("", "time  cua nguoi khac do server set " + secondTimeLeft);
        } else {
            firstClockLabel.setText((firstTimeLeft / 60) + ":" + (firstTimeLeft % 60));
            AppLog.info("", "time  cua minh do server set " + firstTimeLeft);
        }
        firstClockLabel.setVisible(true);
        secondClockLabel.setVisible(true);

    }

    /**
     * Mirror of setFirstClock: secondTimeLeft goes to the local label when the local seat moves
     * first, otherwise to the opponent's.
     */
    public void setSecondClock(int timeLeft) {
        secondTimeLeft = timeLeft;
        AppLog.info("Cờ Vua Screen ", "Server WhiteTime " + timeLeft);
        if (localSideFirst) {
            firstClockLabel.setText((secondTimeLeft / 60) + ":" + (secondTimeLeft % 60));
            AppLog.info("", "time  cua minh do server set " + secondTimeLeft);
        } else {
            secondClockLabel.setText((secondTimeLeft / 60) + ":" + (secondTimeLeft % 60));
            AppLog.info("", "time  cua nguoi khac do server set " + secondTimeLeft);
        }
        firstClockLabel.setVisible(true);
        secondClockLabel.setVisible(true);
    }

    /**
     * Ends the match on screen before the base class builds the result dialog: the ended flag is
     * set, draw/lose buttons and clocks are hidden, the start button shown and both seat views
     * cleared.
     */
    @Override
    public BaseDialog onMatchResult(Array<GameResult> results) {
        gameEnded = true;
        hideDrawButtons();
        showStartButton();
        firstClockLabel.setVisible(false);
        secondClockLabel.setVisible(false);
        AvatarView player1Display = playerGroups[0];
        if (player1Display != null) {
            player1Display.clearPlayer();
        }
        AvatarView player2Display = playerGroups[1];
        if (player2Display != null) {
            player2Display.clearPlayer();
        }
        // Only the seat equal to currentTurnPlayerId sends the min/max board request.
        if (GameController.currentUser.seat == currentTurnPlayerId) {
            BoardCommands.requestMinMaxBoard();
        }
        // Each result with type greater than 0 gets a halo on its seat view; seats not found are
        // skipped.
        for (int i = 0; i < results.size; i++) {
            if (results.get(i).type > 0) {
                AvatarView p = getSeatByPlayerId(results.get(i).slot);
                if (p != null) {
                    p.showHalo();
                }
            }
        }
        return super.onMatchResult(results);
    }

    /**
     * Moves the rook of a castle and marks a move pending. rockingType 1 moves the corner rook
     * nearer the king two files (column 7 to 5, or 0 to 2 on the mirrored board); 2 moves the far
     * rook three files (0 to 3, or 7 to 4). Only the origin cell is cleared in the grid; the
     * rook's code is left in pieceCode and the slide runs through movePiece with isRoc true.
     */
    public void castle(byte rockingType) {
        isMovePending = true;
        switch (rockingType) {
            case 1:
                // currentSide is the local seat: the rook is on row 7, code 14 when the local seat
                // moved first, else 24.
                if (currentSide == GameController.currentUser.seat) {
                    if (GameController.currentUser.seat == mySide) {
                        pieceCode = 14;
                        fromRow = 7;
                        fromCol = 7;

                        toRow = 7;
                        toCol = 5;
                        board[fromRow][fromCol] = 0;
                        // anchorX, anchorY and targetX only feed the log line below. The offsets
                        // are zero after buildScreen.
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    } else {
                        pieceCode = 24;
                        fromRow = 7;
                        fromCol = 0;

                        toRow = 7;
                        toCol = 2;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    }
                } else {
                    // Otherwise the rook is on row 0, code 24 when the local seat moved first,
                    // else 14.
                    if (GameController.currentUser.seat == mySide) {
                        pieceCode = 24;
                        fromRow = 0;
                        fromCol = 7;

                        toRow = 0;
                        toCol = 5;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    } else {
                        pieceCode = 14;
                        fromRow = 0;
                        fromCol = 0;

                        toRow = 0;
                        toCol = 2;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    }
                }
                break;
            case 2:
                if (currentSide == GameController.currentUser.seat) {
                    if (GameController.currentUser.seat == mySide) {
                        pieceCode = 14;
                        fromRow = 7;
                        fromCol = 0;

                        toRow = 7;
                        toCol = 3;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    } else {
                        pieceCode = 24;
                        fromRow = 7;
                        fromCol = 7;

                        toRow = 7;
                        toCol = 4;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    }
                } else {
                    if (GameController.currentUser.seat == mySide) {
                        pieceCode = 24;
                        fromRow = 0;
                        fromCol = 0;

                        toRow = 0;
                        toCol = 3;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    } else {
                        pieceCode = 14;
                        fromRow = 0;
                        fromCol = 7;

                        toRow = 0;
                        toCol = 4;
                        board[fromRow][fromCol] = 0;
                        anchorX = (fromCol * squareSize) + boardOffsetY;
                        anchorY = (fromRow * squareSize) + boardOffsetX;
                        targetX = (toCol * squareSize) + boardOffsetY;
                    }
                }
                break;
        }
        Gdx.app.log("Nhap thanh", "From " + anchorY + ", " + anchorX + " to " + anchorY
                + ", " + targetX);
        // isRoc true is handed on to MoveResultAction with the rook's destination cell.
        board2.movePiece(fromRow, fromCol, toRow, toCol, true);
    }

    /**
     * Returns localSideFirst; onBoardTouch uses it to pick the square encoding.
     */
    public boolean initLayers() {
        return localSideFirst;
    }

    public void setPendingDraw(byte value) {
        hasPendingDraw = true;
        pendingDrawReply = value;
    }

    /**
     * Only hides the check marker on the board.
     */
    public void syncBetSlider() {
        board2.hideCheck();
    }

    private void showCheckBlack() {
        board2.showCheckBlack();
        for (int j = 0; j < 8; j++) {
            for (int i = 0; i < 8 && board[i][j] != 26; i++) {
            }
        }

    }

    private void showCheckWhite() {
        board2.showCheckWhite();
        for (int j = 0; j < 8; j++) {
            for (int i = 0; i < 8 && board[i][j] != 16; i++) {
            }
        }

    }

    /**
     * Any check report clears the pending draw. color 1 marks the black king (tens digit 2), 0 the
     * red king (tens digit 1); other values only clear the draw state.
     */
    void showCheckForSide(byte color) {
        hasPendingDraw = false;
        pendingDrawReply = -1;
        if (color == 1) {
            showCheckBlack();
        }
        if (color == 0) {
            showCheckWhite();
        }
    }

    /**
     * Maps a promotion choice index to a piece type by adding 2: 0 horse (2), 1 elephant (3), 2
     * chariot (4), 3 queen (5). Valid types are sent with sendPieceChoice and true is returned;
     * lastMoveType keeps the mapped value even when nothing is sent.
     */
    public boolean trySendMoveType(byte type) {
        boolean isSend = true;
        lastMoveType = 0;
        lastMoveType = type + 2;
        // servermapping == piecemapping + 2
        if (lastMoveType == 1 || lastMoveType == 6) {
            // 1 (pawn) and 6 (king), from indexes -1 and 4, are not promotion choices.
            isSend = false;
        } else {
            CoVuaSender.sendPieceChoice(lastMoveType);
        }
        return isSend;
    }

    /**
     * Stores the type as given, with no + 2 mapping.
     */
    public void setMoveType(byte type) {
        lastMoveType = 0;
        lastMoveType = type;
    }

    /**
     * Clears draw and promotion state and allocates fresh grids before laying out the start
     * position; squareSize is computed here only if buildScreen has not set it.
     */
    void resetBoard() {
        hasPendingDraw = false;
        this.lastMoveType = -1;
        board = new byte[8][8];
        highlightMap = new byte[8][8];
        if (this.squareSize == 0) {
            this.squareSize = calcSquareSize();
            this.cursorCol = 0;
            this.cursorRow = 0;
        }
        initBoardPieces();
    }

    /**
     * Writes the start position from the local point of view: the local player's pieces take rows
     * 6 and 7, the opponent's rows 0 and 1. When the local seat is mySide its pieces use tens
     * digit 1, otherwise 2; each code is side * 10 + type.
     */
    private void initBoardPieces() {
        for (int i = 0; i < 8; i++)
            for (int j = 0; j < 8; j++) {
                this.board[i][j] = (byte) 0;
                this.highlightMap[i][j] = (byte) 0;
            }

        for (int j = 0; j < 8; j++) {
            if (mySide == GameController.currentUser.seat) {
                this.board[1][j] = (byte) 21;
                this.board[6][j] = (byte) 11;

            } else {
                this.board[6][j] = (byte) 21;
                this.board[1][j] = (byte) 11;

            }
        }
        // Local seat moving first: back rank chariot, horse, elephant, queen, king on column 4,
        // elephant, horse, chariot.
        if (mySide == GameController.currentUser.seat) {
            this.board[7][0] = (byte) 14;
            this.board[7][1] = (byte) 12;
            this.board[7][2] = (byte) 13;
            this.board[7][3] = (byte) 15;

            this.board[7][4] = (byte) 16;
            this.board[7][5] = (byte) 13;
            this.board[7][6] = (byte) 12;
            this.board[7][7] = (byte) 14;

            this.board[0][0] = (byte) 24;
            this.board[0][1] = (byte) 22;
            this.board[0][2] = (byte) 23;
            this.board[0][3] = (byte) 25;

            this.board[0][4] = (byte) 26;
            this.board[0][5] = (byte) 23;
            this.board[0][6] = (byte) 22;
            this.board[0][7] = (byte) 24;
        } else {
            // Local seat moving second: the board is viewed from the other side, so both kings
            // stand on column 3 and both queens on column 4.
            this.board[0][0] = (byte) 14;
            this.board[0][1] = (byte) 12;
            this.board[0][2] = (byte) 13;
            this.board[0][3] = (byte) 16;

            this.board[0][4] = (byte) 15;
            this.board[0][5] = (byte) 13;
            this.board[0][6] = (byte) 12;
            this.board[0][7] = (byte) 14;

            this.board[7][0] = (byte) 24;
            this.board[7][1] = (byte) 22;
            this.board[7][2] = (byte) 23;
            this.board[7][3] = (byte) 26;

            this.board[7][4] = (byte) 25;
            this.board[7][5] = (byte) 23;
            this.board[7][6] = (byte) 22;
            this.board[7][7] = (byte) 24;

        }
        // Also drops the last-move marker and the castling flags, so en passant and castling tests
        // start fresh.
        this.cursorCol = 0;
        this.cursorRow = 7;
        isCapture = false;
        highlightToRow = -1;
        highlightToCol = -1;
        this.leftRookMoved = false;
        this.rightRookMoved = false;

        capturedPiece = 0;
        anchorX = 0;
        anchorY = 0;
        targetX = 0;
        fromRow = 0;
        fromCol = 0;
        toRow = 0;
        toCol = 0;
        pieceCode = 0;
        blockInput = false;

        // Hides any check marker left from the previous game.
        syncBetSlider();
    }

    /**
     * Fits the board in the width left of the emote handle and right of the two-button column,
     * capped by the screen height. Width 800, handle 60, buttonMargin 10, buttons 60: 800 - 60 -
     * 20 - 150 = 570; with height 480 the side is 480 / 8 = 60.
     */
    private int calcSquareSize() {
        int maxWidth = (buttonSize * 2) + (buttonMargin * 3);
        int emoteAreaWidth = (int) (getWidth() - emoteBar.toggleHandle.getWidth() - (buttonMargin * 2) - maxWidth);
        int emoteLeft = emoteAreaWidth > getHeight() ? (int) getHeight() : emoteAreaWidth;
        return emoteLeft / 8;
    }

    /**
     * Prepares for a new game before startMatch: not in game, no side to move, turn time 0; a
     * non-null message goes to the info bar.
     */
    public void startGame(String message) {
        GameController.vibrateShort();
        this.inGame = false;
        this.currentSide = -1;
        this.seatIndex = 0;
        if (message != null) {
            showInfoBar("", message, false, false);
        }
    }

    /**
     * The game ended without a result dialog (resign, leave, timeout): the clocks stop, the draw
     * and lose buttons go, the start button comes back, and the next tap clears the board.
     */
    public void showGameEnd() {
        if (timer != null) {
            timer.cancel();
        }
        gameEnded = true;
        hideDrawButtons();
        showStartButton();
        firstClockLabel.setVisible(false);
        secondClockLabel.setVisible(false);
    }

    public void sendBuzz(String message) {
        GameController.playSound(SoundManager.SoundEffect.BUZZ);
        DialogUtil.showMessage(message);
    }

    /**
     * Starts a match with firstSide to move and timePerTurn seconds per turn. A running round is
     * reset first, the clock task restarted, the board rebuilt from the start position and shown,
     * and the first player's turn timer started.
     */
    public void startMatch(int firstSide, int timePerTurn) {
        if (isGameRunning) {
            resetRound();
        }

        hideCountDown();
        DialogUtil.hideWaitDialog();
        DialogUtil.closeDialogsNamed("result");
        GameController.playSound(SoundManager.SoundEffect.CO_START_GAME);
        GameController.vibrateShort();
        showDrawButtons();
        Gdx.app.log("Start Game", "bat dau start game");
        if (currentTurnPlayerId == GameController.currentUser.seat) {
            hideStartControls();
        } else {
            hideMainButton();
        }
        isBuzzEnabled = true;
        if (timer != null) {
            timer.cancel();
        }
        startClock();
        this.inGame = true;
        this.currentSide = firstSide;
        this.mySide = firstSide;
        this.seatIndex = timePerTurn;
        // Integer division truncates now to whole seconds: at 12,345.9 s with a 30 s turn the
        // deadline is 12,375.
        minMoney = TimeUtils.millis() / 1000 + timePerTurn;

        // Must follow the mySide assignment, since initBoardPieces picks the orientation from it,
        // and precede placePieces, which reads the grid.
        resetBoard();
        if (firstSide == GameController.currentUser.seat) {
            localSideFirst = true;
        } else {
            localSideFirst = false;
            // When the local seat moves second, input starts blocked and opponentSide is set to
            // the local seat.
            opponentSide = GameController.currentUser.seat;
            blockInput = true;
        }

        showBubble(firstSide, MessageText.getText(123));
        board2.setVisible(true);
        board2.placePieces();
        // Leaves every piece untouchable so taps go to the board group; setPiecesVisible then
        // shows pieces hidden by captures in the last game.
        board2.disableAllPieces();
        board2.setPiecesVisible(true);
        AvatarView player = getSeatByPlayerId(firstSide);
        if (player != null) {
            // startTurn takes milliseconds.
            player.startTurn(timePerTurn * 1000);
        }
        resetReadyStates();
        gameEnded = false;
    }

    /**
     * Marks a promotion in progress; only when the given value equals the local seat does it build
     * a panel of four piece buttons (horse, chariot, elephant, queen) in the local colour, placed
     * next to the pawn's origin cell (selectedX, selectedY).
     */
    public void showPromotionPanel(int startRow) {
        promotionPiece = startRow;
        isPromoting = true;

        if (startRow == GameController.currentUser.seat) {
            ImageButton knightBtn = UiFactory.createImageButton(localSideFirst ? GameController.game.assets.redHorse
                    : GameController.game.assets.blackHorse, new ChoiceZeroListener(this));// KNIGHT
            knightBtn.setName("Button Ngua");
            ImageButton rookBtn = UiFactory.createImageButton(localSideFirst ? GameController.game.assets.redChariot
                    : GameController.game.assets.blackChariot, new ChoiceTwoListener(this));// CASTLE
            rookBtn.setName("Button Xe");
            ImageButton bishopBtn = UiFactory.createImageButton(localSideFirst ? GameController.game.assets.redElephant
                    : GameController.game.assets.blackElephant, new ChoiceOneListener(this));// BISHOP
            bishopBtn.setName("Button Tuong");
            ImageButton queenBtn = UiFactory.createImageButton(localSideFirst ? GameController.game.assets.redQueen
                    : GameController.game.assets.blackQueen, new ChoiceThreeListener(this));// QUEEN
            queenBtn.setName("Button Hau");

            final int margin = 3;
            // Four squares wide and one square plus 9 pixels high, leaving the 3-pixel margin
            // under the buttons.
            promotionPanel = new FramedTable(squareSize * 4, squareSize + margin * 3, 1);
            promotionPanel.setSkins(new NinePatchDrawable(GameController.game.assets.promotionBackground),
                    GameController.game.assets.promotionMarker, null);
            knightBtn.setBounds(0, margin, squareSize, squareSize);

            rookBtn.setBounds(knightBtn.getX() + squareSize, margin, squareSize, squareSize);
            bishopBtn.setBounds(rookBtn.getX() + squareSize, margin, squareSize, squareSize);
            queenBtn.setBounds(bishopBtn.getX() + squareSize, margin, squareSize, squareSize);
            promotionPanel.addActor(knightBtn);
            promotionPanel.addActor(rookBtn);
            promotionPanel.addActor(bishopBtn);
            promotionPanel.addActor(queenBtn);

            // Pinned to the board's left edge for column 0, its right edge for column 7, otherwise
            // centred on the column: squareSize 60 and column 3 give x = board x + 180 + 30 - 120
            // = board x + 90.
            float xOff = selectedX == 0 ? board2.getX()
                    : (selectedX == 7 ? board2.getX() + board2.getWidth() - promotionPanel.getWidth()
                    : board2.getX() + (selectedX * squareSize) + squareSize / 2 - promotionPanel.getWidth()
                    / 2);
            // Placed (6 - row) squares up, one row below the origin cell on screen: origin row 1
            // gives 5 squares. Origin row 7 uses one square up instead.
            float yOff = selectedY == 7 ? board2.getY() + squareSize
                    : board2.getY() + (6 - selectedY) * squareSize;
            promotionPanel.setPosition(xOff, yOff);
            // The index depends on whether the panel is pinned to the left edge (8), the right
            // edge (9) or neither (1); origin row 7 always takes 1.
            if (selectedY != 7 && selectedX == 0) {
                promotionPanel.setSelectedIndex(8);
            } else if (selectedY != 7 && selectedX == 7) {
                promotionPanel.setSelectedIndex(9);
            } else {
                promotionPanel.setSelectedIndex(1);
            }
            addActor(promotionPanel);
        }
    }

    /**
     * Applies one move from the server: the next side's turn timer starts, the mover's seat view
     * is cleared, the deadline and clock restart and both squares are decoded into screen cells.
     * The origin cell is emptied in the grid and the actor animated by movePiece; the destination
     * cell is not written here.
     */
    final void applyMove(int mover, byte from, byte to, int nextSide) {
        movingSide = mover;
        AvatarView seatNew = getSeatByPlayerId(nextSide);
        if (seatNew != null) {
            seatNew.startTurn(seatIndex * 1000);
        }
        AvatarView seatOld = getSeatByPlayerId(mover);
        if (seatOld != null) {
            seatOld.clearPlayer();
        }
        // When the mover is also the next side nothing moves; the busy flag is released so queued
        // moves still run.
        if (mover == nextSide) {
            animationBusy = false;
            return;
        }

        minMoney = (TimeUtils.millis() / 1000) + seatIndex;
        currentSide = nextSide;
        if (timer != null) {
            timer.cancel();
        }
        startClock();

        int row1, col1, row2, col2;

        // squares arrive encoded as col * 10 + row
        row1 = from % 10;
        // Squares decode as col * 10 + row in the server's frame: from = 64 gives row 4, column 6.
        col1 = (from - row1) / 10;
        row2 = to % 10;
        col2 = (to - row2) / 10;

        // Orientation depends only on who moves first. When the local seat is mySide the row is
        // flipped (row 4 becomes 3, column stays 6); otherwise the column is flipped (column 6
        // becomes 1, row stays 4). The four branches cover local and opposing movers for each case
        // and match onBoardTouch's encoding.
        if (mover == GameController.currentUser.seat) {
            if (mover == mySide) {
                isCapture = true;
                moveFromRow = (byte) (7 - row1);
                moveFromCol = (byte) col1;
                moveToRow = (byte) (7 - row2);
                moveToCol = (byte) col2;
                // capturedPiece first takes the moving piece's code; with a promotion it becomes
                // lastMoveType + 10 here, since this mover's pieces carry tens digit 1.
                capturedPiece = board[7 - row1][col1];
                board[7 - row1][col1] = 0;

                if (isPromoting) {
                    capturedPiece = (byte) (lastMoveType + 10);
                }
                // Only local moves set the castling flags. rightRookMoved is set when the piece
                // leaves (7, 4), the king's start when moving first, and leftRookMoved when it
                // leaves (7, 0).
                if ((7 - row1) == 7 && col1 == 4) {
                    rightRookMoved = true;
                } else if ((7 - row1) == 7 && col1 == 0) {
                    leftRookMoved = true;
                }

            } else {
                isCapture = true;
                moveFromRow = (byte) row1;
                moveFromCol = (byte) (7 - col1);
                moveToRow = (byte) row2;
                moveToCol = (byte) (7 - col2);
                capturedPiece = board[row1][7 - col1];
                board[row1][7 - col1] = 0;
                if (isPromoting) {
                    capturedPiece = (byte) (lastMoveType + 20);
                }
                // Moving second the king starts on (7, 3), and leaving (7, 7) sets leftRookMoved.
                if (row1 == 7 && (7 - col1) == 3) {
                    rightRookMoved = true;
                } else if (row1 == 7 && (7 - col1) == 7) {
                    leftRookMoved = true;
                }
            }
        } else {
            // Opponent moves vibrate the device and never change the castling flags.
            GameController.vibrateMedium();
            if (mover == mySide) {
                isCapture = true;
                moveFromRow = (byte) row1;
                moveFromCol = (byte) (7 - col1);
                moveToRow = (byte) row2;
                moveToCol = (byte) (7 - col2);
                capturedPiece = board[row1][7 - col1];
                board[row1][7 - col1] = 0;
                if (isPromoting) {
                    capturedPiece = (byte) (lastMoveType + 10);
                }
            } else {
                isCapture = true;
                moveFromRow = (byte) (7 - row1);
                moveFromCol = (byte) col1;
                moveToRow = (byte) (7 - row2);
                moveToCol = (byte) col2;
                capturedPiece = board[7 - row1][col1];
                board[7 - row1][col1] = 0;
                if (isPromoting) {
                    capturedPiece = (byte) (lastMoveType + 20);
                }
            }

        }

        Gdx.app.log("Move Chess", "From " + moveFromRow + ", " + moveFromCol + " to "
                + moveToRow + ", " + moveToCol);
        // movePiece must run before isPromoting is cleared below, because it reads the flag to
        // retype the actor.
        board2.movePiece(moveFromRow, moveFromCol, moveToRow, moveToCol, false);
        // The last-move marker goes on the origin cell; the target marker uses moveToRow and
        // moveToCol.
        highlightToRow = moveFromRow;
        highlightToCol = moveFromCol;

        if (isPromoting)
            isPromoting = false;
    }

    /**
     * Serialises incoming moves: if none is being applied this one runs at once and marks the
     * board busy; otherwise a MoveAction with the same arguments is scheduled on this screen after
     * 0.4 s, slightly longer than the 0.3 s slide.
     */
    public void queueMove(int mover, byte from, byte to, int nextSide) {
        if (!animationBusy) {
            animationBusy = true;
            applyMove(mover, from, to, nextSide);
        } else {
            addAction(Actions.delay(0.4f, new MoveAction(this, mover, from, to, nextSide)));
        }
    }

    // handles a tap on the board: selects a piece or sends the chosen move
    final void onBoardTouch() {
        // Taps are ignored while input is blocked or while isCapture, set by applyMove, stays
        // true.
        if (blockInput) {
            return;
        }
        if (isCapture) {
            return;
        }
        // First tap: a cell holding a piece of the side to move selects it and fills highlightMap.
        // While mySide is to move that means tens digit 1, otherwise 2; other taps do nothing.
        if (!pieceSelected) {
            if (currentSide == mySide) {
                if (board[cursorRow][cursorCol] / 10 == 1) {
                    selectedCol = cursorCol;
                    selectedRow = cursorRow;
                    pieceSelected = true;
                    computeValidMoves(cursorRow, cursorCol, currentSide);
                }
            } else {
                if (board[cursorRow][cursorCol] / 10 == 2) {
                    selectedCol = cursorCol;
                    selectedRow = cursorRow;
                    pieceSelected = true;
                    computeValidMoves(cursorRow, cursorCol, currentSide);
                }
            }
        } else {
            // A second tap on another own piece switches the selection and keeps pieceSelected
            // set.
            if (currentSide == mySide) {
                if (board[cursorRow][cursorCol] / 10 == 1) {
                    selectedCol = cursorCol;
                    selectedRow = cursorRow;
                    computeValidMoves(cursorRow, cursorCol, currentSide);
                    return;
                }
            } else {
                if (board[cursorRow][cursorCol] / 10 == 2) {
                    selectedCol = cursorCol;
                    selectedRow = cursorRow;
                    computeValidMoves(cursorRow, cursorCol, currentSide);
                    return;
                }
            }
            // Any other second tap ends the selection; a cell not marked in highlightMap only
            // clears the hints.
            pieceSelected = false;
            if (highlightMap[cursorRow][cursorCol] != 1) {
                clearValidMoves();
                return;
            }
            clearValidMoves();
            // Kept for showPromotionPanel, which positions itself from the origin cell.
            selectedX = selectedCol;
            selectedY = selectedRow;
            lastMove = new byte[2];
            // Encodes cells back into the server frame as col * 10 + row, undoing applyMove's
            // flip. Moving first, (6, 4) to (4, 4) becomes 41 to 43; moving second, (6, 4) becomes
            // (7 - 4) * 10 + 6 = 36.
            if (initLayers()) {
                int from = selectedCol * 10 + (7 - selectedRow);
                int to = cursorCol * 10 + (7 - cursorRow);
                lastMove[0] = (byte) from;
                lastMove[1] = (byte) to;
            } else {
                int from = (7 - selectedCol) * 10 + selectedRow;
                int to = (7 - cursorCol) * 10 + cursorRow;
                lastMove[0] = (byte) from;
                lastMove[1] = (byte) to;
            }

            // The grid is not changed here; the move is sent and taps are blocked.
            CoVuaSender.sendMove(zoneId, tableId, lastMove[0], lastMove[1]);
            blockInput = true;
        }
    }

    boolean isInsideBoard(int i, int j) {
        if (i < 0 || i > 7) {
            return false;
        }
        if (j < 0 || j > 7) {
            return false;
        }
        return true;
    }

    /**
     * Resets every cell of highlightMap to 0; the index order does not matter since all 64 cells
     * are cleared.
     */
    void clearValidMoves() {
        int i, j;

        for (i = 0; i < 8; i++)
            for (j = 0; j < 8; j++) {
                highlightMap[j][i] = 0;
            }
    }

    /**
     * Reports whether a piece of the colour opposite to color can reach (desRow, desCol). For
     * color == mySide the attackers are codes 20 and up; for color == opponentSide codes below 20,
     * where empty cells (0) fall through the switch. Kings (unit digit 6) have no case, so they
     * never count.
     */
    boolean isSquareAttacked(int desRow, int desCol, int color) {
        int i, j;
        boolean found = false;

        // i walks columns and j rows, so board[j][i] is row j, column i.
        for (i = 0; i < 8; i++)
            for (j = 0; j < 8; j++)
                if ((color == mySide && board[j][i] >= 20)
                        || (color == opponentSide && board[j][i] < 20)) {
                    // CHUP KHONG TINH QUAN VUA
                    switch (board[j][i] % 10) {
                        case 1:
                            found = isPawnAttacking(j, i, color, desRow, desCol);
                            break;

                        case 2:
                            found = isHorseAttacking(j, i, color, desRow, desCol);
                            break;
                        case 3:
                            found = isElephantAttacking(j, i, color, desRow, desCol);
                            break;

                        case 4:
                            found = isRookAttacking(j, i, color, desRow, desCol);
                            break;

                        case 5:
                            found = isQueenAttacking(j, i, color, desRow, desCol);
                            break;
                    }

                    // Returns on the first attacker; found cannot carry a true value into the next
                    // piece because any true result returns at once.
                    if (found) {
                        return true;
                    }
                }
        return false;
    }

    /**
     * True when (toRow, toCol) is one of the eight knight jumps from (row, col) and not held by
     * the attacker's own colour. flagColor 1 excludes tens digit 2 and 0 excludes tens digit 1;
     * (code / 10) - 1 is -1 for an empty cell, so empty targets pass.
     */
    private boolean isHorseAttacking(int row, int col, int direction, int toRow, int toCol) {
        int flagColor;

        if (direction == mySide) {
            flagColor = 1;
        } else {
            flagColor = 0;
        }
        if (isInsideBoard(row + 1, col + 2))
            if ((board[row + 1][col + 2] / 10) - 1 != flagColor) {
                if (row + 1 == toRow && col + 2 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row + 2, col + 1))
            if ((board[row + 2][col + 1] / 10) - 1 != flagColor) {
                if (row + 2 == toRow && col + 1 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row + 1, col - 2))
            if ((board[row + 1][col - 2] / 10) - 1 != flagColor) {
                if (row + 1 == toRow && col - 2 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row + 2, col - 1))
            if ((board[row + 2][col - 1] / 10) - 1 != flagColor) {
                if (row + 2 == toRow && col - 1 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row - 1, col + 2))
            if ((board[row - 1][col + 2] / 10) - 1 != flagColor) {
                if (row - 1 == toRow && col + 2 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row - 2, col + 1))
            if ((board[row - 2][col + 1] / 10) - 1 != flagColor) {
                if (row - 2 == toRow && col + 1 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row - 1, col - 2))
            if ((board[row - 1][col - 2] / 10) - 1 != flagColor) {
                if (row - 1 == toRow && col - 2 == toCol) {
                    return true;
                }
            }
        if (isInsideBoard(row - 2, col - 1))
            if ((board[row - 2][col - 1] / 10) - 1 != flagColor) {
                if (row - 2 == toRow && col - 1 == toCol) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Tests squares reached from (row, col) toward row 0: each diagonal neighbour when it holds a
     * piece passing that diagonal's tens-digit test for kind, the square ahead when empty, and two
     * ahead from row 6 when rows 5 and 4 of that column are empty.
     */
    private boolean isPawnAttacking(int row, int col, int side, int toRow, int toCol) {
        int kind;
        if (side == mySide) {
            kind = 1;
        } else {
            kind = 0;
        }
        if (isInsideBoard(row - 1, col - 1)) {
            if (kind == 0) {
                if (board[row - 1][col - 1] >= 10 && board[row - 1][col - 1] < 20) {
                    if (row - 1 == toRow && col - 1 == toCol) {
                        return true;
                    }
                }
            } else {
                if (board[row - 1][col - 1] >= 20)
                    if (row - 1 == toRow && col - 1 == toCol) {
                        return true;
                    }
            }
        }
        if (isInsideBoard(row - 1, col + 1)) {
            if (kind == 1) {
                if (board[row - 1][col + 1] >= 10 && board[row - 1][col + 1] < 20) {
                    if (row - 1 == toRow && col + 1 == toCol) {
                        return true;
                    }
                }
            } else {
                if (board[row - 1][col + 1] >= 20) {
                    if (row - 1 == toRow && col + 1 == toCol) {
                        return true;
                    }
                }
            }
        }
        if (row == 6 && board[5][col] == 0 && board[4][col] == 0) {
            if (row - 2 == toRow && col == toCol) {
                return true;
            }
        }
        if (isInsideBoard(row - 1, col)) {
            if (board[row - 1][col] == 0)
                if (row - 1 == toRow && col == toCol) {
                    return true;
                }
        }

        return false;
    }

    /**
     * Walks the four diagonals from (row, col). Each ray reaches empty cells and the first cell of
     * the other colour and stops at any piece; true when (toRow, toCol) is reached.
     */
    private boolean isElephantAttacking(int row, int col, int side, int toRow, int toCol) {
        int flagColor;

        if (side == mySide) {
            flagColor = 1;
        } else {
            flagColor = 0;
        }

        int i, j;

        for (i = row + 1, j = col + 1; isInsideBoard(i, j); i++, j++) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1, j = col + 1; isInsideBoard(i, j); i--, j++) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row + 1, j = col - 1; isInsideBoard(i, j); i++, j--) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1, j = col - 1; isInsideBoard(i, j); i--, j--) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        return false;
    }

    /**
     * Same ray rule as isElephantAttacking along the four straight lines.
     */
    private boolean isRookAttacking(int row, int col, int side, int toRow, int toCol) {
        int flagColor;

        if (side == mySide) {
            flagColor = 1;
        } else {
            flagColor = 0;
        }

        int i;

        for (i = row + 1; i < 8; i++) {
            if (board[i][col] == 0) {
                if (i == toRow && col == toCol) {
                    return true;
                }
            } else if (((board[i][col] / 10) - 1) != flagColor) {
                if (i == toRow && col == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1; i >= 0; i--) {
            if (board[i][col] == 0) {
                if (i == toRow && col == toCol) {
                    return true;
                }
            } else if (((board[i][col] / 10) - 1) != flagColor) {
                if (i == toRow && col == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = col - 1; i >= 0; i--) {
            if (board[row][i] == 0) {
                if (row == toRow && i == toCol) {
                    return true;
                }
            } else if (((board[row][i] / 10) - 1) != flagColor) {
                if (row == toRow && i == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = col + 1; i < 8; i++) {
            if (board[row][i] == 0) {
                if (row == toRow && i == toCol) {
                    return true;
                }
            } else if (((board[row][i] / 10) - 1) != flagColor) {
                if (row == toRow && i == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        return false;
    }

    /**
     * Same ray rule along all eight lines, diagonal and straight.
     */
    private boolean isQueenAttacking(int row, int col, int side, int toRow, int toCol) {
        int flagColor;

        if (side == mySide) {
            flagColor = 1;
        } else {
            flagColor = 0;
        }

        int i, j;

        for (i = row + 1, j = col + 1; isInsideBoard(i, j); i++, j++) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1, j = col + 1; isInsideBoard(i, j); i--, j++) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row + 1, j = col - 1; isInsideBoard(i, j); i++, j--) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1, j = col - 1; isInsideBoard(i, j); i--, j--) {
            if (board[i][j] == 0) {
                if (i == toRow && j == toCol) {
                    return true;
                }
            } else if (((board[i][j] / 10) - 1) != flagColor) {
                if (i == toRow && j == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row + 1; i < 8; i++) {
            if (board[i][col] == 0) {
                if (i == toRow && col == toCol) {
                    return true;
                }
            } else if (((board[i][col] / 10) - 1) != flagColor) {
                if (i == toRow && col == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = row - 1; i >= 0; i--) {
            if (board[i][col] == 0) {
                if (i == toRow && col == toCol) {
                    return true;
                }
            } else if (((board[i][col] / 10) - 1) != flagColor) {
                if (i == toRow && col == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = col - 1; i >= 0; i--) {
            if (board[row][i] == 0) {
                if (row == toRow && i == toCol) {
                    return true;
                }
            } else if (((board[row][i] / 10) - 1) != flagColor) {
                if (row == toRow && i == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        for (i = col + 1; i < 8; i++) {
            if (board[row][i] == 0) {
                if (row == toRow && i == toCol) {
                    return true;
                }
            } else if (((board[row][i] / 10) - 1) != flagColor) {
                if (row == toRow && i == toCol) {
                    return true;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        return false;
    }

    /**
     * Marks the knight jumps that stay on the board and are not held by side; side 0 means own
     * pieces have tens digit 1 and side 1 tens digit 2, as computeValidMoves passes it.
     */
    private void markHorseMoves(int row, int col, int side) {
        // KNIGHT MOVES
        if (isInsideBoard(row + 1, col + 2))
            if ((board[row + 1][col + 2] / 10) - 1 != side) {
                highlightMap[row + 1][col + 2] = 1;
            }
        if (isInsideBoard(row + 2, col + 1))
            if ((board[row + 2][col + 1] / 10) - 1 != side) {
                highlightMap[row + 2][col + 1] = 1;
            }
        if (isInsideBoard(row + 1, col - 2))
            if ((board[row + 1][col - 2] / 10) - 1 != side) {
                highlightMap[row + 1][col - 2] = 1;
            }
        if (isInsideBoard(row + 2, col - 1))
            if ((board[row + 2][col - 1] / 10) - 1 != side) {
                highlightMap[row + 2][col - 1] = 1;
            }
        if (isInsideBoard(row - 1, col + 2))
            if ((board[row - 1][col + 2] / 10) - 1 != side) {
                highlightMap[row - 1][col + 2] = 1;
            }
        if (isInsideBoard(row - 2, col + 1))
            if ((board[row - 2][col + 1] / 10) - 1 != side) {
                highlightMap[row - 2][col + 1] = 1;
            }
        if (isInsideBoard(row - 1, col - 2))
            if ((board[row - 1][col - 2] / 10) - 1 != side) {
                highlightMap[row - 1][col - 2] = 1;
            }
        if (isInsideBoard(row - 2, col - 1))
            if ((board[row - 2][col - 1] / 10) - 1 != side) {
                highlightMap[row - 2][col - 1] = 1;
            }
    }

    /**
     * Marks moves for a local pawn, which advances toward row 0 since local pieces start on rows 6
     * and 7. side 1 means the mover's pieces have tens digit 2, so diagonal captures take codes 10
     * to 19; side 0 takes codes 20 and up.
     */
    void markPawnMoves(int row, int col, int side) {
        if (isInsideBoard(row - 1, col - 1))
            if (side == 1) {
                if (board[row - 1][col - 1] >= 10 && board[row - 1][col - 1] < 20) {
                    highlightMap[row - 1][col - 1] = 1;
                }
            } else {
                if (board[row - 1][col - 1] >= 20) {
                    highlightMap[row - 1][col - 1] = 1;
                }
            }
        if (isInsideBoard(row - 1, col + 1))
            if (side == 1) {
                if (board[row - 1][col + 1] >= 10 && board[row - 1][col + 1] < 20) {
                    highlightMap[row - 1][col + 1] = 1;
                }
            } else {
                if (board[row - 1][col + 1] >= 20) {
                    highlightMap[row - 1][col + 1] = 1;
                }
            }
        if (isInsideBoard(row - 1, col + 1))
            // en passant capture
            if (side == 1) {
                // The pawn is on row 3, the diagonal cell is empty and the neighbour is the enemy
                // pawn whose last move went from row 1 to that cell. A pawn on (3, 4) with an
                // enemy pawn that just moved (1, 5) to (3, 5) gets (2, 5) marked.
                if (row == 3 && board[row - 1][col + 1] == 0 && board[row][col + 1] == 11
                        && row == moveToRow && (col + 1) == moveToCol
                        && (row - 2) == highlightToRow) {
                    highlightMap[row - 1][col + 1] = 1;
                }
            } else {
                if (row == 3 && board[row - 1][col + 1] == 0 && board[row][col + 1] == 21
                        && row == moveToRow && (col + 1) == moveToCol
                        && (row - 2) == highlightToRow) {
                    highlightMap[row - 1][col + 1] = 1;
                }
            }
        if (isInsideBoard(row - 1, col - 1)) {
            if (side == 1) {
                if (row == 3 && board[row - 1][col - 1] == 0 && board[row][col - 1] == 11
                        && row == moveToRow && (col - 1) == moveToCol
                        && (row - 2) == highlightToRow) {
                    highlightMap[row - 1][col - 1] = 1;
                }
            } else {
                if (row == 3 && board[row - 1][col - 1] == 0 && board[row][col - 1] == 21
                        && row == moveToRow && (col - 1) == moveToCol
                        && (row - 2) == highlightToRow) {
                    highlightMap[row - 1][col - 1] = 1;
                }
            }
        }
        // Double step from the start row 6 to row 4 when both cells ahead are empty.
        if (row == 6 && board[5][col] == 0 && board[4][col] == 0) {
            highlightMap[row - 2][col] = 1;
        }
        if (isInsideBoard(row - 1, col))
            if (board[row - 1][col] == 0) {
                highlightMap[row - 1][col] = 1;
            }
    }

    /**
     * Marks each diagonal ray up to and including the first piece not of side, stopping before own
     * pieces.
     */
    void markElephantMoves(int row, int col, int side) {
        int i, j;

        for (i = row + 1, j = col + 1; isInsideBoard(i, j); i++, j++) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1, j = col + 1; isInsideBoard(i, j); i--, j++) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row + 1, j = col - 1; isInsideBoard(i, j); i++, j--) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1, j = col - 1; isInsideBoard(i, j); i--, j--) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }
    }

    /**
     * Same as markElephantMoves along the four straight lines.
     */
    void markRookMoves(int row, int col, int side) {
        int i;

        for (i = row + 1; i < 8; i++) {
            if (board[i][col] == 0) {
                highlightMap[i][col] = 1;
            } else if (((board[i][col] / 10) - 1) != side) {
                highlightMap[i][col] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1; i >= 0; i--) {
            if (board[i][col] == 0) {
                highlightMap[i][col] = 1;
            } else if (((board[i][col] / 10) - 1) != side) {
                highlightMap[i][col] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = col - 1; i >= 0; i--) {
            if (board[row][i] == 0) {
                highlightMap[row][i] = 1;
            } else if (((board[row][i] / 10) - 1) != side) {
                highlightMap[row][i] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = col + 1; i < 8; i++) {
            if (board[row][i] == 0) {
                highlightMap[row][i] = 1;
            } else if (((board[row][i] / 10) - 1) != side) {
                highlightMap[row][i] = 1;
                break;
            } else {
                break;
            }
        }
    }

    /**
     * Union of the diagonal and straight rays.
     */
    void markQueenMoves(int row, int col, int side) {
        int i, j;

        for (i = row + 1, j = col + 1; isInsideBoard(i, j); i++, j++) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1, j = col + 1; isInsideBoard(i, j); i--, j++) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row + 1, j = col - 1; isInsideBoard(i, j); i++, j--) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1, j = col - 1; isInsideBoard(i, j); i--, j--) {
            if (board[i][j] == 0) {
                highlightMap[i][j] = 1;
            } else if (((board[i][j] / 10) - 1) != side) {
                highlightMap[i][j] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row + 1; i < 8; i++) {
            if (board[i][col] == 0) {
                highlightMap[i][col] = 1;
            } else if (((board[i][col] / 10) - 1) != side) {
                highlightMap[i][col] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = row - 1; i >= 0; i--) {
            if (board[i][col] == 0) {
                highlightMap[i][col] = 1;
            } else if (((board[i][col] / 10) - 1) != side) {
                highlightMap[i][col] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = col - 1; i >= 0; i--) {
            if (board[row][i] == 0) {
                highlightMap[row][i] = 1;
            } else if (((board[row][i] / 10) - 1) != side) {
                highlightMap[row][i] = 1;
                break;
            } else {
                break;
            }
        }

        for (i = col + 1; i < 8; i++) {
            if (board[row][i] == 0) {
                highlightMap[row][i] = 1;
            } else if (((board[row][i] / 10) - 1) != side) {
                highlightMap[row][i] = 1;
                break;
            } else {
                break;
            }
        }
    }

    /**
     * Marks the eight neighbours not held by side; attacked squares are not filtered out.
     */
    void markKingMoves(int row, int col, int side) {
        if (isInsideBoard(row + 1, col + 1))
            if ((board[row + 1][col + 1] / 10) - 1 != side) {
                highlightMap[row + 1][col + 1] = 1;
            }
        if (isInsideBoard(row + 1, col - 1))
            if ((board[row + 1][col - 1] / 10) - 1 != side) {
                highlightMap[row + 1][col - 1] = 1;
            }
        if (isInsideBoard(row - 1, col - 1))
            if ((board[row - 1][col - 1] / 10) - 1 != side) {
                highlightMap[row - 1][col - 1] = 1;
            }
        if (isInsideBoard(row - 1, col + 1))
            if ((board[row - 1][col + 1] / 10) - 1 != side) {
                highlightMap[row - 1][col + 1] = 1;
            }
        if (isInsideBoard(row + 1, col))
            if ((board[row + 1][col] / 10) - 1 != side) {
                highlightMap[row + 1][col] = 1;
            }
        if (isInsideBoard(row - 1, col))
            if ((board[row - 1][col] / 10) - 1 != side) {
                highlightMap[row - 1][col] = 1;
            }
        if (isInsideBoard(row, col + 1))
            if ((board[row][col + 1] / 10) - 1 != side) {
                highlightMap[row][col + 1] = 1;
            }
        if (isInsideBoard(row, col - 1))
            if ((board[row][col - 1] / 10) - 1 != side) {
                highlightMap[row][col - 1] = 1;
            }
    }

    /**
     * Fills highlightMap for the piece on (row, col): side == mySide becomes color 0 (own pieces
     * tens digit 1), any other side color 1, and the piece's unit digit picks the mark method. The
     * map is cleared first, so only this piece's moves remain.
     */
    void computeValidMoves(int row, int col, int side) {
        int color;

        if (side == mySide) {
            color = 0;
        } else {
            color = 1;
        }
        clearValidMoves();

        switch (board[row][col] % 10) {
            case 1:
                Gdx.app.log("checkListCanMove", "Chot");
                markPawnMoves(row, col, color);
                break;
            case 2:
                Gdx.app.log("checkListCanMove", "Ma");
                markHorseMoves(row, col, color);
                break;
            case 3:
                Gdx.app.log("checkListCanMove", "Tuong");
                markElephantMoves(row, col, color);
                break;
            case 4:
                Gdx.app.log("checkListCanMove", "Xe");
                markRookMoves(row, col, color);
                break;
            case 5:
                Gdx.app.log("checkListCanMove", "Hau");
                markQueenMoves(row, col, color);
                break;
            case 6:
                Gdx.app.log("checkListCanMove", "Vua");
                markKingMoves(row, col, color);
                // Castling is offered only while rightRookMoved is false, and markCastlingOther
                // also needs leftRookMoved false; the castle targets are added on top of the
                // king's normal moves.
                if (!rightRookMoved) {
                    markCastlingOwn();

                    markCastlingOther();
                }
                break;
        }

    }

    /**
     * Shows confirmation text 245; SendDrawInviteListener handles acceptance and
     * SendCancelListener refusal.
     */
    public void offerResign() {
        GameController.vibrateShort();
        DialogUtil.showConfirm(MessageText.getText(245), new SendDrawInviteListener(this),
                new SendCancelListener(this));
    }

    /**
     * After the base setup, records the local player's index and model from players; if the local
     * seat is absent both keep their previous values. A player whose seat is not ownerSeat gets
     * the button for its VIP state.
     */
    @Override
    public void setupBoard(byte zoneId, byte tableId, int ownerSeat, int moneyLevel, Array<PlayerModel> players) {
        super.setupBoard(zoneId, tableId, ownerSeat, moneyLevel, players);

        for (int i = 0; i < players.size; i++) {
            if (players.get(i).seat == GameController.currentUser.seat) {
                this.myIndex = i;
                myPlayerInfo = players.get(i);
                break;
            }
        }
        if (ownerSeat != myPlayerInfo.seat) {
            getButtonForState(myPlayerInfo.isVip);
        }
    }

    /**
     * Puts the local player in seat view 0 and any other player in view 1, recording their
     * playerList indexes, then calls clearPlayer on every seat view.
     */
    @Override
    protected void layoutSeats() {
        int count = 0;
        for (int i = 0; i < this.playerList.size; i++) {
            PlayerModel player = playerList.get(i);
            seatPlayerIndexes[player.seat == GameController.currentUser.seat ? 0 : 1] = i;
            if (player.seat != GameController.currentUser.seat) {
                setSeatPlayer(1, player);
            } else if (player.seat == GameController.currentUser.seat) {
                setSeatPlayer(0, player);
            }
        }
        if (playerGroups != null) {
            for (; count < playerGroups.length; count++) {
                playerGroups[count].clearPlayer();
            }
        }

    }

    /**
     * Marks the short castle for whichever side the local player is on. Moving first: king 16 on
     * (7, 4), rook 14 on (7, 7), (7, 5) and (7, 6) empty, no enemy pawn on (6, 5) or (6, 7), and
     * (7, 4) and (7, 6) not attacked give the king's target (7, 6).
     */
    private void markCastlingOwn() {
        if (board[7][4] == 16 && board[7][7] == 14 && board[7][5] == 0 && board[7][6] == 0) {
            // An enemy pawn on either cell returns at once, which also skips the mirrored check
            // below.
            if ((board[6][7] >= 20 && board[6][7] % 10 == 1) || (board[6][5] >= 20 && board[6][5] % 10 == 1)) {
                return;
            }
            if ((!isSquareAttacked(7, 4, mySide) && !isSquareAttacked(7, 6, mySide))) {
                highlightMap[7][6] = 1;
            }
        }

        // Moving second: king 26 on (7, 3), rook 24 on (7, 0), (7, 1) and (7, 2) empty, no pawn
        // with tens digit 1 on (6, 0) or (6, 2), and (7, 3) and (7, 1) unattacked give the target
        // (7, 1).
        if (board[7][3] == 26 && board[7][0] == 24 && board[7][1] == 0 && board[7][2] == 0
                && (board[6][0] >= 20 || board[6][0] % 10 != 1)
                && (board[6][2] >= 20 || board[6][2] % 10 != 1)
                && (!isSquareAttacked(7, 3, opponentSide) && !isSquareAttacked(7, 1, opponentSide))) {
            highlightMap[7][1] = 1;
        }

    }

    /**
     * Marks the long castle under the same rules, only while leftRookMoved is false. Moving first:
     * king (7, 4), rook (7, 0), (7, 1) to (7, 3) empty, target (7, 2).
     */
    private void markCastlingOther() {
        if (!leftRookMoved) {
            if (board[7][4] == 16 && board[7][0] == 14 && board[7][1] == 0 && board[7][2] == 0
                    && board[7][3] == 0) {
                if ((board[6][1] >= 20 && board[6][1] % 10 == 1) || (board[6][3] >= 20 && board[6][3] % 10 == 1)) {
                    return;
                }
                if ((!isSquareAttacked(7, 4, mySide) && !isSquareAttacked(7, 2, mySide))) {
                    highlightMap[7][2] = 1;
                }
            }
            // Moving second: king 26 on (7, 3), rook 24 on (7, 7), (7, 4) to (7, 6) empty, target
            // (7, 5).
            if (board[7][3] == 26 && board[7][7] == 24 && board[7][4] == 0 && board[7][5] == 0
                    && board[7][6] == 0
                    && (board[6][6] >= 20 || board[6][6] % 10 != 1)
                    && (board[6][4] >= 20 || board[6][4] % 10 != 1)
                    && (!isSquareAttacked(7, 3, opponentSide) && !isSquareAttacked(7, 5,
                    opponentSide))) {
                highlightMap[7][5] = 1;
            }
        }

    }

    /**
     * Resumes a running game: the grid comes from chesses, the clock restarts with chosenTime
     * seconds per turn of which pastTime are used, and currentPlayer's countdown starts from the
     * time left.
     */
    public void restoreGame(int chosenTime, int pastTime, int currentPlayer, byte[][] chesses,
                            int playerOnline, int color) {
        GameController.fetchGameUrl();
        GameController.playSound(SoundManager.SoundEffect.BUZZ);

        // resetBoard lays out a start position with the previous mySide, but every cell is
        // overwritten by the copy below.
        resetBoard();
        if (playerOnline == myPlayerInfo.seat) {
            hideStartControls();
        } else {
            hideMainButton();
        }
        isGameRunning = false;
        isBuzzEnabled = true;
        if (timer != null) {
            timer.cancel();
        }
        startClock();
        this.inGame = true;
        this.seatIndex = chosenTime;
        // The deadline counts the time left this turn (chosenTime - pastTime) from now.
        minMoney = (TimeUtils.millis() / 1000) + (chosenTime - pastTime);
        this.currentSide = currentPlayer;
        this.mySide = color;
        if (color == GameController.currentUser.seat) {
            localSideFirst = true;
        } else {
            localSideFirst = false;
            opponentSide = GameController.currentUser.seat;
            blockInput = true;
        }

        // Total and remaining time in milliseconds: chosenTime 60 and pastTime 15 give 60000 and
        // 45000.
        getSeatByPlayerId(currentSide).startCountdown(this.seatIndex * 1000,
                (this.seatIndex - pastTime) * 1000);
        // resume chess
        for (int i = 0; i < 8; i++) {
            // Rows are copied as they arrive, with no flip, so chesses must already be in screen
            // orientation; each row needs at least 8 entries.
            System.arraycopy(chesses[i], 0, board[i], 0, 8);
        }
        board2.setVisible(true);
        // placePieces must follow the copy, since it builds the actors from the grid.
        board2.placePieces();
        showDrawButtons();

    }

    /**
     * Moves the countdown's x to the horizontal midpoint of the board background, keeping its y.
     */
    @Override
    public void setCountdown(int time) {
        super.setCountdown(time);
        if (countDown != null) {
            countDown.setPosition(background3.getX() + background3.getWidth() / 2, countDown.getY());
        }
    }

    /**
     * Centres the bet button vertically in the gap between the two seat views: seat 0 top at 200,
     * seat 1 at 400 and a 40-pixel button give (400 - 200 - 40) / 2 + 200 = 280.
     */
    @Override
    protected void updateBalance(int i) {
        super.updateBalance(i);
        betButton.setPosition(ScreenMetrics.margin, (playerGroups[1].getY() - playerGroups[0].getTop() - betButton
                .getHeight()) / 2F + playerGroups[0].getTop());
    }

    /**
     * Only the seat equal to currentTurnPlayerId opens the money dialog.
     */
    @Override
    protected void showMoneyDialog() {
        if (GameController.currentUser.seat == currentTurnPlayerId) {
            super.showMoneyDialog();
        }
    }

    /**
     * Creates an empty tableBounds, which buildScreen fills afterwards, and two vertical seat
     * views at x 0: view 0 on top of the bottom control bar, view 1 ending at the menu's y.
     */
    @Override
    protected Rectangle getTableRect(ModalLayer layer) {
        tableBounds = new Rectangle();

        this.clearPlayerGroups();
        this.playerGroups = new AvatarView[2];
        for (int i = 0; i < 2; i++) {
            AvatarView avatarView = new AvatarView(AvatarView.AvatarLayout.vertical);
            this.playerGroups[i] = avatarView;
            avatarView.getWidth();
            float height = avatarView.getHeight();
            float y = i == 0 ? this.bottomControlBar.getTop() : getMenuY() - height;
            avatarView.setPosition(0f, y);
            layer.addActor(avatarView);

        }
        bindSeatListeners();
        return tableBounds;
    }

    /**
     * The draw and lose buttons act only while isBuzzEnabled is set, which startMatch and
     * restoreGame turn on and resetRound turns off. The draw button sends an offer at once; the
     * lose button asks for confirmation first.
     */
    @Override
    public void actionPerformed(Object arg0) {
        if (arg0 == wantDrawButton) {
            if (isBuzzEnabled)
                CoVuaSender.sendDrawOffer(zoneId, tableId);
        } else if (arg0 == wantLoseButton) {
            if (isBuzzEnabled)
                DialogUtil.showConfirm(MessageText.getText(979), new SendDefaultListener(this), null);
        } else {
            super.actionPerformed(arg0);
        }
    }

    /**
     * Every call creates a new Timer that runs CountdownTask at once and then every 1000 ms; the
     * callers here cancel the previous timer first, otherwise both would keep running. Exceptions
     * while scheduling are swallowed.
     */
    public void startClock() {
        try {
            timer = new Timer();

            CountdownTask countdownTask = new CountdownTask(this);

            timer.schedule(countdownTask, 0, 1000);
        } catch (Exception ex) {
        }
    }

    /**
     * timeLeft is in seconds; the countdown gets milliseconds, is centred on the board background
     * and has its bars stretched to the background's width.
     */
    public void onTimeLeftReceived(byte timeLeft) {
        Gdx.app.log("CoVuaScreen", "onGetTimeLeft: " + timeLeft);
        showCountDown((long) (timeLeft * 1000));
        countDown.setPosition(background3.getX() + (background3.getWidth() - countDown.getWidth()) / 2,
                background3.getY() + (background3.getHeight() - countDown.getHeight()) / 2);
        countDown.resizeBars(background3.getWidth(), countDown.getBarHeight());
    }
}
