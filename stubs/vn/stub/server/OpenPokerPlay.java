package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open Face Poker (OpenPokerScreen, BinhMsgHandler, PokerCardSender): each player gets five cards
 * (111/1), then one at a time until he has thirteen, and places each deal face up in his rows, front
 * (3), middle (5), back (5) (111/2, told to the table as 111/2; 111/7 is a move not yet sent and is
 * only checked). After the last deal each pair of players compares row by row, one bet per row; a
 * player whose rows get stronger towards the front (fouled) loses every row to one who did not
 * (111/5 balances, 111/3 results as each reader sees them, 111/6 a new round can be readied).
 */
final class OpenPokerPlay extends RowPlay {
    static final int DEAL_SECONDS = 30;
    static final int[] CAPACITY = {3, 5, 5};

    private List<Byte> deck = new ArrayList<>();
    /** Each player's rows (front, middle, back). */
    private final Map<Integer, List<List<Byte>>> rows = new LinkedHashMap<>();
    /** Cards dealt and not placed yet, by user id. */
    private final Map<Integer, List<Byte>> pending = new HashMap<>();
    private long ends;

    OpenPokerPlay(Table table) {
        super(table);
    }

    @Override
    void startHand() {
        deck = Hands.deck(table.world.random);
        rows.clear();
        pending.clear();
        table.playing = true;
        for (Session seat : table.seats) {
            if (seat != null) {
                List<List<Byte>> mine = new ArrayList<>();
                for (int r = 0; r < 3; r++) {
                    mine.add(new ArrayList<>());
                }
                rows.put(seat.account.id, mine);
            }
        }
        table.world.log(table + " deals Open Face Poker to " + rows.size());
        deal(5);
    }

    /** 111/1: count cards to every player, each seeing only his own. */
    private void deal(int count) {
        ends = System.currentTimeMillis() + DEAL_SECONDS * 1000L;
        for (int id : rows.keySet()) {
            List<Byte> cards = new ArrayList<>(deck.subList(0, count));
            deck.subList(0, count).clear();
            pending.put(id, cards);
            Session seat = table.byId(id);
            if (seat != null) {
                Out out = Out.of(111).b(1).i(id).i(DEAL_SECONDS).b(count);
                for (byte card : cards) {
                    out.b(card);
                }
                seat.send(out.message());
            } else {
                // a player who left plays on by himself: his cards go to the first rows with room
                place(id);
            }
        }
    }

    @Override
    String handle(Session session, byte sub, In in) throws IOException {
        int id = session.account.id;
        if (!table.playing || !pending.containsKey(id)) {
            return "There are no cards to place.";
        }
        int count = in.b();
        byte[] groups = new byte[count];
        byte[] cards = new byte[count];
        for (int i = 0; i < count; i++) {
            groups[i] = in.b();
            cards[i] = in.b();
        }
        String wrong = check(id, groups, cards, sub == 2);
        if (wrong != null || sub != 2) {
            return wrong;
        }
        Out told = Out.of(111).b(2).i(id).b(count);
        for (int i = 0; i < count; i++) {
            rows.get(id).get(groups[i]).add(cards[i]);
            told.b(groups[i]).b(cards[i]);
        }
        pending.get(id).clear();
        table.sendAll(told.message());
        next();
        return null;
    }

    /** Why these placements are refused: cards not dealt now, a row overfull, or (to send) a card left. */
    private String check(int id, byte[] groups, byte[] cards, boolean complete) {
        List<Byte> left = new ArrayList<>(pending.get(id));
        int[] used = new int[3];
        for (int r = 0; r < 3; r++) {
            used[r] = rows.get(id).get(r).size();
        }
        for (int i = 0; i < cards.length; i++) {
            if (!left.remove((Byte) cards[i])) {
                return "That card is not one of the cards to place.";
            }
            if (groups[i] < 0 || groups[i] > 2 || ++used[groups[i]] > CAPACITY[groups[i]]) {
                return "That row is full.";
            }
        }
        if (complete && !left.isEmpty()) {
            return "Place every card of the deal.";
        }
        return null;
    }

    /** Once everyone has placed this deal: the next card, or the results after thirteen. */
    private void next() {
        for (List<Byte> left : pending.values()) {
            if (!left.isEmpty()) {
                return;
            }
        }
        List<List<Byte>> any = rows.values().iterator().next();
        if (any.get(0).size() + any.get(1).size() + any.get(2).size() < 13) {
            deal(1);
        } else {
            finish();
        }
    }

    @Override
    public void left(Session session) {
        int id = session.account.id;
        if (table.playing && pending.containsKey(id)) {
            place(id);
            next();
        }
    }

    /** Puts a player's cards still to place in the first rows with room (back first). */
    private void place(int id) {
        Out told = Out.of(111).b(2).i(id).b(pending.get(id).size());
        for (byte card : pending.get(id)) {
            for (int r = 2; r >= 0; r--) {
                if (rows.get(id).get(r).size() < CAPACITY[r]) {
                    rows.get(id).get(r).add(card);
                    told.b(r).b(card);
                    break;
                }
            }
        }
        pending.get(id).clear();
        table.sendAll(told.message());
    }

    @Override
    public void tick(long now) {
        if (table.playing && !pending.isEmpty() && now >= ends) {
            for (int id : pending.keySet()) {
                if (!pending.get(id).isEmpty()) {
                    place(id);
                }
            }
            next();
        }
    }

    private static boolean fouled(List<List<Byte>> rows) {
        return BinhPlay.broken(flat(rows)) != null;
    }

    /** The result's hand kind (ShowResultsListener): -2 a fouled hand, -1 rows compared; no special hands here. */
    private static int kind(List<List<Byte>> rows) {
        return fouled(rows) ? -2 : -1;
    }

    private static List<Byte> flat(List<List<Byte>> rows) {
        List<Byte> cards = new ArrayList<>();
        for (List<Byte> row : rows) {
            cards.addAll(row);
        }
        return cards;
    }

    /** Row results of a against b: +1, 0, -1 each; a fouled hand loses every row to a clean one. */
    private static int[] compare(List<List<Byte>> a, List<List<Byte>> b) {
        boolean fa = fouled(a);
        boolean fb = fouled(b);
        int[] score = new int[3];
        for (int r = 0; r < 3; r++) {
            score[r] = fa && fb ? 0 : fa ? -1 : fb ? 1
                    : Long.signum(Hands.value(a.get(r), false) - Hands.value(b.get(r), false));
        }
        return score;
    }

    private void finish() {
        table.playing = false;
        Map<Integer, Integer> totals = totals(rows, OpenPokerPlay::compare);
        payTotals(table, totals, "Open Face Poker",
                (id, balance) -> Out.of(111).b(5).i(id).l(balance).b(table.moneyType));
        tellResults(totals,
                me -> Out.of(111).b(3).l((long) totals.get(me) * table.bet).i(0).s(totals.get(me))
                        .b(kind(rows.get(me))).b(totals.size() - 1),
                (out, me, other) -> {
                    int[] mine = compare(rows.get(me), rows.get(other));
                    List<Byte> cards = flat(rows.get(other));
                    out.i(other).l((long) totals.get(other) * table.bet).i(0).b(cards.size());
                    for (byte card : cards) {
                        out.b(card);
                    }
                    out.b(kind(rows.get(other))).b(mine[0]).b(mine[1]).b(mine[2]).b(0).s(totals.get(other));
                });
        table.sendAll(Out.of(111).b(6).message());
        table.world.log(table + " Open Face Poker results " + totals);
        rows.clear();
        pending.clear();
        unready();
    }
}
