package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mau Binh (BinhScreen, BinhHandler, BinhRequests): each player gets 13 cards (47/15, 47/20) and
 * sends them back in three rows, front (3), middle (5), back (5) (47/30); the rows must not get
 * weaker from back to front, else the arrangement is refused (47/52) and the player arranges again.
 * 47/25 asks the table for an arrangement; the clock arranges a hand not sent in time (47/51 tells
 * its player the rows). Once all have arranged (47/50), every pair of players compares row by row,
 * one bet per row won (47/53 balances, 47/40 the results as each reader sees them).
 */
final class BinhPlay extends RowPlay {
    static final int ARRANGE_SECONDS = 60;

    private final Map<Integer, List<Byte>> dealt = new LinkedHashMap<>();
    /** Rows sent back, front row first (13 cards), by user id. */
    private final Map<Integer, List<Byte>> arranged = new LinkedHashMap<>();
    private int seconds = ARRANGE_SECONDS;
    private long ends;

    BinhPlay(Table table) {
        super(table);
    }

    @Override
    void startHand() {
        List<Byte> deck = Hands.deck(table.world.random);
        dealt.clear();
        arranged.clear();
        table.playing = true;
        ends = System.currentTimeMillis() + seconds * 1000L;
        table.sendAll(Out.of(47).b(15).b(seconds).b(table.count()).message());
        for (Session seat : table.seats) {
            if (seat == null) {
                continue;
            }
            List<Byte> hand = new ArrayList<>(deck.subList(0, 13));
            deck.subList(0, 13).clear();
            dealt.put(seat.account.id, hand);
            Out out = Out.of(47).b(20).b(table.room).b(table.board).b(seconds);
            for (byte card : hand) {
                out.b(card);
            }
            seat.send(out.b(-1).message());
        }
        table.world.log(table + " deals Mau Binh to " + dealt.size());
    }

    @Override
    String handle(Session session, byte sub, In in) throws IOException {
        int id = session.account.id;
        switch (sub) {
            case 10: {
                if (id != table.ownerId || table.playing) {
                    return "Only the table owner sets the time between hands.";
                }
                byte time = in.b();
                if (time < 10) {
                    return "At least 10 seconds to arrange.";
                }
                seconds = time;
                table.sendAll(Out.of(47).b(10).b(time).b(1).message());
                return null;
            }
            case 25: {
                if (!dealt.containsKey(id) || arranged.containsKey(id)) {
                    return "You have no cards to arrange.";
                }
                Out out = Out.of(47).b(25);
                for (byte card : arrange(dealt.get(id))) {
                    out.b(card);
                }
                session.send(out.message());
                return null;
            }
            case 30: {
                byte[] rows = in.rest();
                return submit(session, Hands.list(rows, 0, rows.length));
            }
            default:
                return "Mau Binh does not know the request " + sub + ".";
        }
    }

    /** The rows sent back: the held cards, each row no stronger than the one behind it. */
    private String submit(Session session, List<Byte> rows) {
        int id = session.account.id;
        if (!table.playing || !dealt.containsKey(id)) {
            return "There is no hand to arrange.";
        }
        if (arranged.containsKey(id)) {
            return "You have already arranged.";
        }
        if (rows.size() != 13 || !new HashSet<>(rows).equals(new HashSet<>(dealt.get(id)))) {
            return "Send back the 13 cards you hold.";
        }
        String broken = broken(rows);
        if (broken != null) {
            session.send(Out.of(47).b(52).u(broken).message());
            return null;
        }
        arranged.put(id, rows);
        table.sendAll(Out.of(47).b(30).i(id).message());
        if (arranged.size() == dealt.size()) {
            finish();
        }
        return null;
    }

    /** Why the rows break the order (front <= middle <= back), or null. */
    static String broken(List<Byte> rows) {
        long front = Hands.value(rows.subList(0, 3), false);
        long middle = Hands.value(rows.subList(3, 8), false);
        long back = Hands.value(rows.subList(8, 13), false);
        if (middle > back) {
            return "The middle row (" + Hands.NAMES[Hands.category(middle)] + ") beats the back row ("
                    + Hands.NAMES[Hands.category(back)] + "): arrange again.";
        }
        if (front > middle) {
            return "The front row (" + Hands.NAMES[Hands.category(front)] + ") beats the middle row ("
                    + Hands.NAMES[Hands.category(middle)] + "): arrange again.";
        }
        return null;
    }

    /** An arrangement that keeps the order: the best five behind, the best five of the rest in the middle. */
    static List<Byte> arrange(List<Byte> cards) {
        List<Byte> back = Hands.best(cards, 5, false);
        List<Byte> rest = new ArrayList<>(cards);
        rest.removeAll(back);
        List<Byte> middle = Hands.best(rest, 5, false);
        rest.removeAll(middle);
        List<Byte> rows = new ArrayList<>(rest);
        rows.addAll(middle);
        rows.addAll(back);
        return rows;
    }

    @Override
    public void left(Session session) {
        int id = session.account.id;
        if (table.playing && dealt.containsKey(id) && !arranged.containsKey(id)) {
            arranged.put(id, arrange(dealt.get(id)));
            if (arranged.size() == dealt.size()) {
                finish();
            }
        }
    }

    @Override
    public void tick(long now) {
        if (table.playing && !dealt.isEmpty() && now >= ends) {
            for (int id : dealt.keySet()) {
                if (!arranged.containsKey(id)) {
                    arranged.put(id, arrange(dealt.get(id)));
                    // the rows chosen (47/51: no time left, front row first), which the player sees scored
                    Session seat = table.byId(id);
                    if (seat != null) {
                        Out out = Out.of(47).b(51).i(id).i(0);
                        for (byte card : arranged.get(id)) {
                            out.b(card);
                        }
                        seat.send(out.message());
                    }
                    table.sendAll(Out.of(47).b(30).i(id).message());
                }
            }
            finish();
        }
    }

    /** Row score of a against b: +1, 0 or -1 for each of the three rows. */
    private static int[] compare(List<Byte> a, List<Byte> b) {
        int[][] rows = {{0, 3}, {3, 8}, {8, 13}};
        int[] score = new int[3];
        for (int r = 0; r < 3; r++) {
            score[r] = Long.signum(Hands.value(a.subList(rows[r][0], rows[r][1]), false)
                    - Hands.value(b.subList(rows[r][0], rows[r][1]), false));
        }
        return score;
    }

    private void finish() {
        table.playing = false;
        table.sendAll(Out.of(47).b(50).message());
        Map<Integer, Integer> totals = totals(arranged, BinhPlay::compare);
        payTotals(table, totals, "Mau Binh",
                (id, balance) -> Out.of(47).b(53).i(id).l(balance).i(table.moneyType));
        tellResults(totals, me -> Out.of(47).b(40).i(me).i(totals.get(me) * table.bet).i(totals.get(me)).b(-1),
                (out, me, other) -> {
                    int[] mine = compare(arranged.get(me), arranged.get(other));
                    out.i(other).i(totals.get(other) * table.bet).i(totals.get(other));
                    for (byte card : arranged.get(other)) {
                        out.b(card);
                    }
                    out.b(-1).b(mine[0]).b(mine[1]).b(mine[2]).b(0).b(0).b(0);
                });
        table.world.log(table + " Mau Binh results " + totals);
        dealt.clear();
        arranged.clear();
        unready();
    }
}
