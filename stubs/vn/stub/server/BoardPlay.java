package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The table protocol of the board games with pieces: co tuong (77) and co up (86; the pieces but
 * the generals start face down and show their kind on their first move) with sub-commands 25
 * move, 30 ask to take back, 26 answer it, 31 offer / accept a draw, 36 decline it, 35 resign; and
 * co vua (chess: 21 move, 91 promotion, 24 draw offer / answer, 27 resign). The rules of the moves
 * stay in the client: the table keeps where each player's pieces stand, takes a move only from the
 * player to move and only with one of his pieces, passes it on in each player's own view, and
 * ends the game on a resign, an agreed draw or a general (king) taken.
 */
final class BoardPlay {
    /** Seconds a player has for the whole game (the clocks the clients show). */
    static final int GAME_SECONDS = 600;
    /** Co tuong start position, rows from the first player's back rank: 1 general ... 7 soldier. */
    private static final int[][] XIANGQI = {
            {5, 4, 3, 2, 1, 2, 3, 4, 5},
            {0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 6, 0, 0, 0, 0, 0, 6, 0},
            {7, 0, 7, 0, 7, 0, 7, 0, 7},
            {0, 0, 0, 0, 0, 0, 0, 0, 0}};
    /** Co vua back rank by column (1 pawn, 2 knight, 3 bishop, 4 rook, 5 queen, 6 king). */
    private static final int[] CHESS_BACK = {4, 2, 3, 5, 6, 3, 2, 4};

    final Table table;
    final boolean chess;
    final boolean coUp;
    final int firstId;
    final int secondId;
    int turnId;
    /** Pieces by [col][row] in the first player's view: side * 10 + kind (side 1 first, 2 second), 0 empty. */
    final int[][] grid;
    /** Co up: the kind a face-down piece turns out to be (0 when face up). */
    final int[][] hidden;
    /** Moves made: fromCol, fromRow, toCol, toRow, moved code, taken code, hidden kind it had. */
    final List<int[]> moves = new ArrayList<>();
    int drawOfferBy = -1;
    int undoAskedBy = -1;
    /** Chess: a pawn's move waiting for the promotion choice (from, to). */
    int[] promotion;

    private BoardPlay(Table table, int firstId, int secondId) {
        this.table = table;
        this.chess = Games.is(table.gameId, "COVUA");
        this.coUp = Games.is(table.gameId, "CO_UP", "GIAI_DAU_CO_UP");
        this.firstId = firstId;
        this.secondId = secondId;
        this.turnId = firstId;
        grid = chess ? new int[8][8] : new int[9][10];
        hidden = new int[grid.length][grid[0].length];
    }

    static boolean plays(byte gameId) {
        return Games.is(gameId, "CHESS", "CO_UP", "GIAI_DAU_CO_UP", "COVUA");
    }

    /** The owner starts: the owner moves first (or the last winner). */
    static String start(Table table) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < table.seats.length; i++) {
            Session seat = table.seats[i];
            if (seat != null) {
                if (seat.account.id != table.ownerId && !table.ready[i]) {
                    return seat.account.name + " is not ready.";
                }
                ids.add(seat.account.id);
            }
        }
        int first = ids.contains(table.lastWinnerId) ? table.lastWinnerId : table.ownerId;
        int second = ids.get(0) == first ? ids.get(1) : ids.get(0);
        BoardPlay play = new BoardPlay(table, first, second);
        table.boardPlay = play;
        table.hands.clear();
        table.hands.put(first, new ArrayList<>());
        table.hands.put(second, new ArrayList<>());
        table.playing = true;
        play.setUp();
        if (play.chess) {
            table.sendAll(Out.of(20).b(table.room).b(table.board).i(Table.TURN_SECONDS).i(first).i(GAME_SECONDS)
                    .i(GAME_SECONDS).message());
        } else {
            for (int id : new int[] {first, second}) {
                table.byId(id).send(play.boardMessage(Out.of(play.command()).b(10), id).message());
            }
            table.sendAll(Out.of(1902).i(first).i(GAME_SECONDS).message());
        }
        table.world.log(table + " starts; " + table.byId(first).name() + " moves first");
        return null;
    }

    private void setUp() {
        if (chess) {
            for (int col = 0; col < 8; col++) {
                grid[col][0] = 10 + CHESS_BACK[col];
                grid[col][1] = 11;
                grid[col][6] = 21;
                grid[col][7] = 20 + CHESS_BACK[col];
            }
            return;
        }
        List<Integer> faceDown = new ArrayList<>();
        for (int row = 0; row < XIANGQI.length; row++) {
            for (int col = 0; col < 9; col++) {
                int kind = XIANGQI[row][col];
                if (kind != 0) {
                    grid[col][row] = 10 + kind;
                    grid[8 - col][9 - row] = 20 + kind;
                    if (kind != 1) {
                        faceDown.add(kind);
                    }
                }
            }
        }
        if (coUp) {
            // each side's face-down pieces are its own fifteen kinds, shuffled over their places
            for (int side = 1; side <= 2; side++) {
                List<Integer> kinds = new ArrayList<>(faceDown);
                Collections.shuffle(kinds, table.world.random);
                for (int col = 0; col < 9; col++) {
                    for (int row = 0; row < 10; row++) {
                        if (grid[col][row] / 10 == side && grid[col][row] % 10 != 1) {
                            hidden[col][row] = kinds.remove(0);
                        }
                    }
                }
            }
        }
    }

    private int command() {
        return coUp ? 86 : 77;
    }

    private int sideOf(int id) {
        return id == firstId ? 1 : 2;
    }

    private int other(int id) {
        return id == firstId ? secondId : firstId;
    }

    /** A cell of the first player's view as the given player sees it (co tuong boards turn 180 degrees). */
    private int[] view(int id, int col, int row) {
        return id == firstId ? new int[] {col, row} : new int[] {8 - col, 9 - row};
    }

    /**
     * Sub 10 / 2200 body: the player to move, his time, points, then each player's pieces
     * (x, y, kind, face up) in the receiver's view.
     */
    private Out boardMessage(Out out, int receiver) {
        out.i(turnId).i(GAME_SECONDS).i(0).i(0);
        for (int id : new int[] {firstId, secondId}) {
            List<int[]> pieces = new ArrayList<>();
            for (int col = 0; col < 9; col++) {
                for (int row = 0; row < 10; row++) {
                    if (grid[col][row] / 10 == sideOf(id)) {
                        int[] cell = view(receiver, col, row);
                        pieces.add(new int[] {cell[0], cell[1], grid[col][row] % 10, hidden[col][row] == 0 ? 1 : 0});
                    }
                }
            }
            out.i(id).i(0).b(pieces.size());
            for (int[] piece : pieces) {
                out.b(piece[0]).b(piece[1]).b(piece[2]).b(piece[3]);
            }
        }
        return out;
    }

    /** 77/86 from a player: the sub-command and its bytes. */
    String action(Session session, byte sub, In in) throws IOException {
        int id = session.account.id;
        if (!table.playing || table.boardPlay != this || !table.hands.containsKey(id)) {
            return "No game is being played at this table.";
        }
        switch (sub) {
            case 25:
                return move(id, in.b(), in.b(), in.b(), in.b());
            case 30:
                if (moves.isEmpty() || turnId == id) {
                    return "There is no move of yours to take back.";
                }
                undoAskedBy = id;
                send(other(id), Out.of(command()).b(30));
                return null;
            case 26: {
                byte answer = in.b();
                if (undoAskedBy != other(id)) {
                    return null;
                }
                int asker = undoAskedBy;
                undoAskedBy = -1;
                if (answer != 1) {
                    send(asker, Out.of(command()).b(31));
                    return null;
                }
                int[] last = moves.remove(moves.size() - 1);
                grid[last[0]][last[1]] = last[4];
                grid[last[2]][last[3]] = last[5];
                hidden[last[0]][last[1]] = last[6];
                turnId = asker;
                for (int player : new int[] {firstId, secondId}) {
                    table.byId(player).send(boardMessage(Out.of(2200), player).message());
                }
                table.world.log(table + ": " + table.byId(asker).name() + " takes back a move");
                return null;
            }
            case 31:
                if (drawOfferBy == other(id)) {
                    finish(0, "draw agreed");
                } else {
                    drawOfferBy = id;
                    send(other(id), Out.of(command()).b(12).b(1));
                }
                return null;
            case 36:
                if (drawOfferBy == other(id)) {
                    send(drawOfferBy, Out.of(command()).b(36));
                    drawOfferBy = -1;
                }
                return null;
            case 35:
                finish(other(id), table.byId(id).name() + " resigns");
                return null;
            default:
                return "Unknown board action " + sub + ".";
        }
    }

    /** A co tuong / co up move in the mover's view. */
    private String move(int id, int fromCol, int fromRow, int toCol, int toRow) {
        if (turnId != id) {
            return "It is not your turn.";
        }
        if (fromCol < 0 || fromCol > 8 || toCol < 0 || toCol > 8 || fromRow < 0 || fromRow > 9 || toRow < 0 || toRow > 9) {
            return "That cell is outside the board.";
        }
        int[] from = view(id, fromCol, fromRow);
        int[] to = view(id, toCol, toRow);
        int code = grid[from[0]][from[1]];
        int taken = grid[to[0]][to[1]];
        if (code / 10 != sideOf(id) || taken / 10 == sideOf(id)) {
            return "You have no piece there to move.";
        }
        int revealed = hidden[from[0]][from[1]];
        moves.add(new int[] {from[0], from[1], to[0], to[1], code, taken, revealed});
        grid[to[0]][to[1]] = revealed != 0 ? sideOf(id) * 10 + revealed : code;
        grid[from[0]][from[1]] = 0;
        hidden[from[0]][from[1]] = 0;
        hidden[to[0]][to[1]] = 0;
        drawOfferBy = -1;
        undoAskedBy = -1;
        boolean end = taken % 10 == 1;
        turnId = other(id);
        for (int player : new int[] {firstId, secondId}) {
            int[] a = view(player, from[0], from[1]);
            int[] b = view(player, to[0], to[1]);
            send(player, Out.of(command()).b(27).i(GAME_SECONDS).b(a[0]).b(a[1]).b(b[0]).b(b[1])
                    .b(revealed != 0 ? revealed : -1).b(sideOf(id) - 1).b(0).b(0).b(taken != 0 ? 1 : 0).b(end ? 1 : 0));
        }
        if (end) {
            finish(id, "general taken");
        } else {
            table.sendAll(Out.of(1902).i(turnId).i(GAME_SECONDS).message());
        }
        return null;
    }

    /** 21 (co vua): zone, table, from and to as column * 10 + row of the first player's view. */
    String chessMove(Session session, byte from, byte to) {
        int id = session.account.id;
        if (!table.playing || table.boardPlay != this || turnId != id || promotion != null) {
            return "It is not your turn.";
        }
        int fc = from / 10, fr = from % 10, tc = to / 10, tr = to % 10;
        if (from < 0 || to < 0 || fc > 7 || fr > 7 || tc > 7 || tr > 7) {
            return "That square is outside the board.";
        }
        if (grid[fc][fr] / 10 != sideOf(id) || grid[tc][tr] / 10 == sideOf(id)) {
            return "You have no piece there to move.";
        }
        if (grid[fc][fr] % 10 == 1 && tr == (id == firstId ? 7 : 0)) {
            // a pawn on the last rank: its player picks the new piece first (91)
            promotion = new int[] {from, to};
            table.sendAll(Out.of(91).b(0).i(id).message());
            return null;
        }
        applyChess(id, from, to, 0);
        return null;
    }

    /** 91 (co vua): zone, table, 8, the chosen piece (2 knight, 3 bishop, 4 rook, 5 queen). */
    String promote(Session session, int piece) {
        int id = session.account.id;
        if (promotion == null || turnId != id) {
            return "No promotion is waiting.";
        }
        int[] move = promotion;
        promotion = null;
        applyChess(id, move[0], move[1], piece);
        return null;
    }

    private void applyChess(int id, int from, int to, int promoted) {
        int fc = from / 10, fr = from % 10, tc = to / 10, tr = to % 10;
        int code = grid[fc][fr];
        int taken = grid[tc][tr];
        int type = promoted;
        if (code % 10 == 6 && Math.abs(tc - fc) == 2) {
            // castling: the rook comes to the king's other side
            int rookFrom = tc > fc ? 7 : 0;
            grid[(fc + tc) / 2][fr] = grid[rookFrom][fr];
            grid[rookFrom][fr] = 0;
            type = tc > fc ? 8 : 9;
        }
        grid[tc][tr] = promoted != 0 ? sideOf(id) * 10 + Math.max(2, Math.min(5, promoted)) : code;
        grid[fc][fr] = 0;
        moves.add(new int[] {fc, fr, tc, tr, code, taken, 0});
        drawOfferBy = -1;
        turnId = other(id);
        table.sendAll(Out.of(21).i(id).b(from).b(to).i(turnId).i(GAME_SECONDS).b(type).message());
        if (taken % 10 == 6) {
            finish(id, "king taken");
        }
    }

    /** 24 (co vua): true offers or accepts a draw, false declines the offer. */
    void chessDraw(Session session, boolean yes) {
        int id = session.account.id;
        if (!table.playing || table.boardPlay != this) {
            return;
        }
        if (drawOfferBy == other(id)) {
            if (yes) {
                finish(0, "draw agreed");
            } else {
                table.byId(drawOfferBy).send(Out.of(26).b(table.room).b(table.board).message());
                drawOfferBy = -1;
            }
        } else if (yes) {
            drawOfferBy = id;
            table.byId(other(id)).send(Out.of(24).b(table.room).b(table.board).message());
        }
    }

    /** 27 (co vua): the player gives the game up. */
    void chessResign(Session session) {
        int id = session.account.id;
        if (chess && table.playing && table.boardPlay == this && table.hands.containsKey(id)) {
            table.sendAll(Out.of(25).b(table.room).b(table.board).message());
            finish(other(id), table.byId(id).name() + " resigns");
        }
    }

    /** The game ends: the loser pays the bet to the winner (winnerId 0: a draw, nobody pays); results and the moves. */
    void finish(int winnerId, String why) {
        table.playing = false;
        table.hands.clear();
        table.lastWinnerId = winnerId != 0 ? winnerId : table.lastWinnerId;
        int bet = table.bet;
        for (int id : new int[] {firstId, secondId}) {
            Session player = table.byId(id);
            if (player != null && winnerId != 0) {
                long change = id == winnerId ? bet : -bet;
                player.account.addMoney(table.moneyType, change, why + " at " + table);
                if (id == winnerId) {
                    player.account.wins++;
                    player.account.exp += 10;
                } else {
                    player.account.losses++;
                }
                table.sendMoney(player, id == winnerId ? "Thắng" : "Thua", change);
            }
        }
        int firstType = winnerId == 0 ? 0 : winnerId == firstId ? 1 : -1;
        int firstMoney = firstType * bet;
        if (chess) {
            table.sendAll(Out.of(522).b(40).b(firstType).i(firstId).i(0).i(firstMoney)
                    .b(-firstType).i(secondId).i(0).i(-firstMoney).u(why).u(why).i(bet).i(bet)
                    .i(moves.size()).i(moves.size()).message());
        } else {
            for (int player : new int[] {firstId, secondId}) {
                send(player, Out.of(command()).b(26));
                Out results = Out.of(command()).b(40).i(firstId).b(firstType).i(firstMoney)
                        .i(secondId).b(-firstType).i(-firstMoney);
                if (firstType != 0) {
                    results.b(winnerId == 0 ? 0 : 1).u(why).u(why);
                }
                send(player, results.i(bet).i(bet).i(moves.size()).i(moves.size()));
                // the game's moves, kept by the client as a co pho record
                Out record = Out.of(command()).b(53).s(moves.size());
                for (int[] move : moves) {
                    int[] a = view(player, move[0], move[1]);
                    int[] b = view(player, move[2], move[3]);
                    int kind = move[6] != 0 ? move[6] : move[4] % 10;
                    record.b(kind).b(move[4] / 10 == sideOf(player) ? 0 : 1).b(a[0]).b(a[1]).b(b[0]).b(b[1]);
                }
                send(player, record);
            }
        }
        for (int i = 0; i < table.ready.length; i++) {
            table.ready[i] = false;
        }
        table.world.log(table + " ends: " + why + (winnerId != 0 ? ", " + table.byId(winnerId).name() + " wins " + bet : ""));
    }

    private void send(int id, Out out) {
        Session player = table.byId(id);
        if (player != null) {
            player.send(out.message());
        }
    }
}
