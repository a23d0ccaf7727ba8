package vn.stub.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The falling-block game for two: both players get the same piece sequence (20: zone, table,
 * count, kinds) and each reports where his pieces land (21: zone, table, index in the sequence,
 * pivot column, pivot row, kind, lowest row, move number). The table keeps a copy of each board
 * (10 columns, rows 0 to 21 from the top, as the client counts them): it puts the landed piece on
 * it in the orientation that fits the reported cells, clears the full rows, gives the player the
 * rows as score and the opponent as many garbage rows with one hole each (80 sub 0). A player
 * whose next piece has no room at the spawn cell has lost: the game ends (25) with the results.
 */
final class TetrisPlay {
    static final int COLUMNS = 10;
    static final int ROWS = 22;
    static final int SEQUENCE = 100;
    /** Cells (row, column offset from the pivot) of each kind in the spawn orientation (3). */
    private static final int[][][] SHAPES = {
            {{0, -1}, {0, 0}, {0, 1}, {0, 2}},
            {{0, 0}, {0, 1}, {1, 0}, {1, 1}},
            {{0, -1}, {0, 0}, {0, 1}, {-1, 0}},
            {{0, -1}, {0, 0}, {-1, 0}, {-1, 1}},
            {{-1, -1}, {-1, 0}, {0, 0}, {0, 1}},
            {{-1, -1}, {0, -1}, {0, 0}, {0, 1}},
            {{-1, 1}, {0, -1}, {0, 0}, {0, 1}}};

    final Table table;
    final int[] ids;
    final byte[] sequence = new byte[SEQUENCE];
    /** Each player's board: [player][row][column]. */
    final boolean[][][] boards = new boolean[2][ROWS][COLUMNS];
    /** Garbage rows waiting for each player's next landing: hole columns. */
    final List<List<Integer>> garbage = new ArrayList<>();

    private TetrisPlay(Table table, int first, int second) {
        this.table = table;
        this.ids = new int[] {first, second};
        garbage.add(new ArrayList<>());
        garbage.add(new ArrayList<>());
    }

    static boolean plays(byte gameId) {
        return Games.is(gameId, "TETRIS");
    }

    static String start(Table table) {
        List<Integer> players = new ArrayList<>();
        for (int i = 0; i < table.seats.length; i++) {
            Session seat = table.seats[i];
            if (seat != null) {
                if (seat.account.id != table.ownerId && !table.ready[i]) {
                    return seat.account.name + " is not ready.";
                }
                players.add(seat.account.id);
            }
        }
        TetrisPlay play = new TetrisPlay(table, players.get(0), players.get(1));
        for (int i = 0; i < SEQUENCE; i++) {
            play.sequence[i] = (byte) table.world.random.nextInt(SHAPES.length);
        }
        table.tetrisPlay = play;
        table.hands.clear();
        for (int id : play.ids) {
            table.hands.put(id, new ArrayList<>());
        }
        table.playing = true;
        table.sendAll(Out.of(20).b(table.room).b(table.board).b(SEQUENCE).bytes(play.sequence).message());
        table.world.log(table + " starts with " + SEQUENCE + " pieces");
        return null;
    }

    /** The cells of a piece: (row, column) pairs, or null when one is off the board. */
    private static int[][] cells(int kind, int orientation, int row, int column) {
        int turns = kind == 1 ? 0 : ((orientation - 3) % 4 + 4) % 4;
        int[][] result = new int[4][];
        for (int i = 0; i < 4; i++) {
            int dr = SHAPES[kind][i][0];
            int dc = SHAPES[kind][i][1];
            for (int t = 0; t < turns; t++) {
                int r = dc;
                dc = -dr;
                dr = r;
            }
            if (row + dr < 0 || row + dr >= ROWS || column + dc < 0 || column + dc >= COLUMNS) {
                return null;
            }
            result[i] = new int[] {row + dr, column + dc};
        }
        return result;
    }

    private static boolean free(boolean[][] board, int[][] cells) {
        if (cells == null) {
            return false;
        }
        for (int[] cell : cells) {
            if (board[cell[0]][cell[1]]) {
                return false;
            }
        }
        return true;
    }

    /** A landed piece lies on the floor or on a filled cell (the orientation is not reported: the first that fits is taken). */
    private static boolean rests(boolean[][] board, int[][] cells) {
        for (int[] cell : cells) {
            if (cell[0] == ROWS - 1 || board[cell[0] + 1][cell[1]]) {
                return true;
            }
        }
        return false;
    }

    /** 21: a piece landed on the sender's board. */
    String landed(Session session, int index, int column, int row, int kind, int bottom) {
        int id = session.account.id;
        int me = id == ids[0] ? 0 : id == ids[1] ? 1 : -1;
        if (!table.playing || table.tetrisPlay != this || me < 0) {
            return "No game is being played at this table.";
        }
        if (index < 0 || index >= SEQUENCE || sequence[index] != kind) {
            return "That is not the piece of the sequence.";
        }
        boolean[][] board = boards[me];
        int[][] placed = null;
        for (int orientation = 0; orientation < 4 && placed == null; orientation++) {
            int[][] cells = cells(kind, orientation, row, column);
            if (free(board, cells)) {
                int lowest = 0;
                for (int[] cell : cells) {
                    lowest = Math.max(lowest, cell[0]);
                }
                if ((lowest == bottom || !garbage.get(me).isEmpty()) && rests(board, cells)) {
                    placed = cells;
                }
            }
        }
        if (placed == null) {
            return "The piece does not fit there.";
        }
        for (int[] cell : placed) {
            board[cell[0]][cell[1]] = true;
        }
        // garbage waiting for this player pushes his stack up, one hole a row
        for (int hole : garbage.get(me)) {
            for (int r = 0; r < ROWS - 1; r++) {
                board[r] = board[r + 1];
            }
            board[ROWS - 1] = new boolean[COLUMNS];
            for (int c = 0; c < COLUMNS; c++) {
                board[ROWS - 1][c] = c != hole;
            }
        }
        garbage.get(me).clear();
        int cleared = 0;
        for (int r = ROWS - 1; r >= 0; r--) {
            boolean full = true;
            for (boolean cell : board[r]) {
                full &= cell;
            }
            if (full) {
                cleared++;
                for (int above = r; above > 0; above--) {
                    board[above] = board[above - 1];
                }
                board[0] = new boolean[COLUMNS];
                r++;
            }
        }
        if (cleared > 0) {
            int other = 1 - me;
            byte[] holes = new byte[cleared];
            for (int i = 0; i < cleared; i++) {
                holes[i] = (byte) table.world.random.nextInt(COLUMNS);
                garbage.get(other).add((int) holes[i]);
            }
            session.send(Out.of(80).b(0).b(cleared).i(id).b(0).message());
            Session opponent = table.byId(ids[other]);
            if (opponent != null) {
                opponent.send(Out.of(80).b(0).b(0).i(ids[other]).b(cleared).bytes(holes).message());
            }
            table.world.log(table + ": " + session.name() + " clears " + cleared + " rows");
        }
        // the next piece must have room at the spawn cell (row 1, column 4, orientation 3)
        int next = sequence[(index + 1) % SEQUENCE];
        if (!free(board, cells(next, 3, 1, 4))) {
            finish(ids[1 - me], session.name() + " has no room left");
        }
        return null;
    }

    /** The game ends: 25 stops both boards, the loser pays the bet to the winner, 37 gives the results. */
    void finish(int winnerId, String why) {
        table.playing = false;
        table.hands.clear();
        table.lastWinnerId = winnerId;
        table.sendAll(Out.of(25).b(table.room).b(table.board).message());
        int loserId = winnerId == ids[0] ? ids[1] : ids[0];
        Session winner = table.byId(winnerId);
        Session loser = table.byId(loserId);
        if (loser != null) {
            loser.account.addMoney(table.moneyType, -table.bet, why + " at " + table);
            loser.account.losses++;
            table.sendMoney(loser, "Thua", -table.bet);
        }
        if (winner != null) {
            winner.account.addMoney(table.moneyType, table.bet, why + " at " + table);
            winner.account.wins++;
            winner.account.exp += 10;
            table.sendMoney(winner, "Thắng", table.bet);
        }
        table.sendAll(Out.of(37).b(1).i(winnerId).i(0).i(table.bet).b(-1).i(loserId).i(0).i(-table.bet).message());
        for (int i = 0; i < table.ready.length; i++) {
            table.ready[i] = false;
        }
        table.world.log(table + " ends: " + why);
    }
}
