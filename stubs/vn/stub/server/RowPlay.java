package vn.stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntFunction;

/**
 * The card games that compare rows (BinhPlay: Mau Binh, OpenPokerPlay: Open Face Poker): the owner
 * starts once every other player is ready, each player's rows score against every other player's,
 * the totals are paid at the bet and each reader is told the results as he sees them.
 */
abstract class RowPlay implements CardPlay {
    final Table table;

    RowPlay(Table table) {
        this.table = table;
    }

    @Override
    public String start(Session session) {
        for (int i = 0; i < table.seats.length; i++) {
            if (table.seats[i] != null && table.seats[i].account.id != table.ownerId && !table.ready[i]) {
                return table.seats[i].account.name + " is not ready.";
            }
        }
        startHand();
        return null;
    }

    /** Deals a hand (every player but the owner is ready). */
    abstract void startHand();

    @Override
    public String handle(Session session, In in) throws IOException {
        in.b();
        in.b();
        return handle(session, in.b(), in);
    }

    /** A request of the game by its sub command (after room and board); the reason it is refused, or null. */
    abstract String handle(Session session, byte sub, In in) throws IOException;

    @Override
    public void joined(Session session) {
    }

    /** Each player's row scores against every other player's, summed. */
    static <H> Map<Integer, Integer> totals(Map<Integer, H> hands, BiFunction<H, H, int[]> compare) {
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (int a : hands.keySet()) {
            int total = 0;
            for (int b : hands.keySet()) {
                if (a != b) {
                    for (int s : compare.apply(hands.get(a), hands.get(b))) {
                        total += s;
                    }
                }
            }
            totals.put(a, total);
        }
        return totals;
    }

    /**
     * Pays each player still at the table his total times the bet (game: the money's reason) and
     * tells the table his balance in the game's message (user id, balance).
     */
    static void payTotals(Table table, Map<Integer, Integer> totals, String game,
            BiFunction<Integer, Long, Out> balance) {
        for (Map.Entry<Integer, Integer> entry : totals.entrySet()) {
            Session player = table.byId(entry.getKey());
            long change = (long) entry.getValue() * table.bet;
            if (player != null) {
                if (change != 0) {
                    player.account.addMoney(table.moneyType, change, game + " at " + table);
                }
                if (change > 0) {
                    player.account.wins++;
                } else if (change < 0) {
                    player.account.losses++;
                }
                table.sendAll(balance.apply(entry.getKey(), player.account.balance(table.moneyType)).message());
            }
        }
    }

    /** A reader's part on another player in the results (me: the reader). */
    interface Part {
        void add(Out out, int me, int other);
    }

    /**
     * Tells each seated player of the totals the results as he sees them: his own head, then a part
     * on each other player, in the order of the totals.
     */
    void tellResults(Map<Integer, Integer> totals, IntFunction<Out> head, Part each) {
        for (Session seat : table.seats) {
            if (seat == null || !totals.containsKey(seat.account.id)) {
                continue;
            }
            int me = seat.account.id;
            Out out = head.apply(me);
            for (int other : totals.keySet()) {
                if (other == me) {
                    continue;
                }
                each.add(out, me, other);
            }
            seat.send(out.message());
        }
    }

    /** The hand is over: the table may start again once the others are ready. */
    void unready() {
        for (int i = 0; i < table.ready.length; i++) {
            table.ready[i] = false;
        }
    }
}
