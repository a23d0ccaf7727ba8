package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The table protocol of a card game the Table itself does not play (Phom, Phom Solo, Catte, Lieng):
 * one per table, made by {@link #of} for the table's game. It deals from a shuffled deck, passes
 * the moves on, checks only that a player plays cards he holds and that it is his turn, and ends
 * the hand in the form the game's reader expects; the rules of the cards stay in the client.
 */
abstract class TablePlay {
    final Table table;

    TablePlay(Table table) {
        this.table = table;
    }

    /** The play of the table's game, or null when the Table plays it itself. */
    static TablePlay of(Table table) {
        if (Games.is(table.gameId, "LIENG")) {
            return new LiengPlay(table);
        }
        if (Games.is(table.gameId, "CATTE")) {
            return new CattePlay(table);
        }
        if (Games.is(table.gameId, "PHOM_MB")) {
            return new PhomPlay(table);
        }
        if (Games.is(table.gameId, "PHOM_SOLO")) {
            return new PhomSoloPlay(table);
        }
        return null;
    }

    /** The owner starts a hand (the Table has checked owner, players and readiness). */
    abstract String start();

    /** A table command of this game; false when it is not one. */
    abstract boolean handle(Session session, int command, In in) throws IOException;

    /** A player leaves during the hand: with one player left, he wins. */
    void leave(Session session) {
    }

    /** A player has sat down (a game whose hands begin by themselves counts down to the next). */
    void joined() {
    }

    /** A player has sat down during a hand he was not dealt in. */
    void sat(Session session) {
    }

    /** Clock of the table. */
    void tick(long now) {
    }

    /** A shuffled deck of 52 cards. */
    List<Byte> deck() {
        List<Byte> deck = new ArrayList<>();
        for (int card = 0; card < 52; card++) {
            deck.add((byte) card);
        }
        Collections.shuffle(deck, table.world.random);
        return deck;
    }

    /** The seated players' ids in seat order, starting at the given player's seat. */
    List<Integer> order(int firstId) {
        List<Integer> ids = new ArrayList<>();
        int start = Math.max(0, table.seatOf(table.byId(firstId)));
        for (int step = 0; step < table.seats.length; step++) {
            Session seat = table.seats[(start + step) % table.seats.length];
            if (seat != null) {
                ids.add(seat.account.id);
            }
        }
        return ids;
    }

    /** The first id after this one in the list that the filter keeps, cyclically. */
    static int after(List<Integer> ids, int id, java.util.function.IntPredicate keep) {
        int at = ids.indexOf(id);
        for (int step = 1; step <= ids.size(); step++) {
            int next = ids.get((at + step) % ids.size());
            if (keep.test(next)) {
                return next;
            }
        }
        return id;
    }

    static boolean take(List<Byte> hand, byte card) {
        return hand.remove((Byte) card);
    }

    String name(int id) {
        Session session = table.byId(id);
        return session == null ? "" : session.account.name;
    }

    /** Money moved by the hand (52: zone, table, user, change, what for, balance, money type). */
    void pay(int id, long change, String why) {
        Session player = table.byId(id);
        if (player == null || change == 0) {
            return;
        }
        Account a = player.account;
        a.addMoney(table.moneyType, change, why + " at " + table);
        if (change > 0) {
            a.wins++;
            a.tickets++;
            a.exp += 10;
        } else {
            a.losses++;
        }
        table.sendAll(Out.of(52).b(table.room).b(table.board).i(a.id).i((int) change)
                .u(change > 0 ? "Thắng" : "Thua").l(a.balance(table.moneyType)).i(table.moneyType).message());
    }

    /**
     * The winner takes the bet from each other player of the hand and the bets of those who left it
     * (why: the money's reason); the hand is over.
     */
    void winnerTakes(List<Integer> order, int winner, String why) {
        long won = table.pot;
        table.pot = 0;
        for (int id : order) {
            if (id != winner) {
                pay(id, -table.bet, why);
                won += table.bet;
            }
        }
        pay(winner, won, why);
        finish(winner);
    }

    /** The hand is over: the table may start again once the others are ready. */
    void finish(int winnerId) {
        table.playing = false;
        table.lastWinnerId = winnerId;
        table.turnId = -1;
        for (int i = 0; i < table.ready.length; i++) {
            table.ready[i] = false;
        }
        table.world.log(table + " ends: " + name(winnerId) + " wins");
    }
}
