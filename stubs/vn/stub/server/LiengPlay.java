package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lieng (LiengMessageHandler, LiengRequest): three cards each and one betting round. Everyone puts
 * the table's bet in at the deal (106/6, 106/8); on his turn (106/10) a player bets or raises (1 +
 * amount), calls (2), folds (3) or passes (14) while nothing is owed; each move goes to the table
 * as 106 with its code. When the bets are even and everyone has spoken, or one player is left,
 * 106/12 shows the hands (winner id first) and the winner takes the pot. Cards are rank * 4 + suit,
 * rank 0 a two .. rank 12 an ace (the client's card layout 3). The screen has no start or ready:
 * a hand begins by itself when the countdown (106/13) that a second player's seat, or the end of a
 * hand, sets off runs out with two players still seated.
 */
final class LiengPlay extends TablePlay {
    private final Map<Integer, List<Byte>> hands = new LinkedHashMap<>();
    /** What each player has put in this hand. */
    private final Map<Integer, Long> put = new HashMap<>();
    private final Set<Integer> folded = new HashSet<>();
    /** Players who have spoken since the last bet or raise. */
    private final Set<Integer> spoken = new HashSet<>();
    private List<Integer> order = new ArrayList<>();
    private long highest;
    /** When the counted-down hand begins; 0 while none is counted down. */
    private long startsAt;

    LiengPlay(Table table) {
        super(table);
    }

    @Override
    String start() {
        List<Byte> deck = deck();
        hands.clear();
        put.clear();
        folded.clear();
        spoken.clear();
        order = order(table.ownerId);
        for (int id : order) {
            hands.put(id, new ArrayList<>(deck.subList(hands.size() * 3, hands.size() * 3 + 3)));
            put.put(id, (long) table.bet);
        }
        highest = table.bet;
        table.playing = true;
        for (int id : order) {
            Session player = table.byId(id);
            player.send(Out.of(106).b(6).i(table.bet).l(player.account.balance(table.moneyType) - table.bet).message());
            Out deal = Out.of(106).b(8).b(order.size());
            for (int other : order) {
                deal.i(other).u(other == id ? describe(hands.get(id)) : name(other));
                for (byte card : hands.get(other)) {
                    deal.b(other == id ? card : -1);
                }
            }
            player.send(deal.message());
        }
        table.world.log(table + " deals three cards each; " + name(table.ownerId) + " speaks first");
        turn(table.ownerId);
        return null;
    }

    @Override
    void joined() {
        if (!table.playing && startsAt == 0 && table.count() >= 2) {
            startsAt = System.currentTimeMillis() + 10_000;
            table.sendAll(Out.of(106).b(13).b(10).message());
        }
    }

    @Override
    void tick(long now) {
        if (startsAt > 0 && now >= startsAt) {
            startsAt = 0;
            if (!table.playing && table.count() >= 2) {
                start();
            }
        }
    }

    /** 106/10: whose turn, the seconds, the moves he may make (and what a call costs). */
    private void turn(int id) {
        table.turnId = id;
        long owed = highest - put.get(id);
        long left = table.byId(id).account.balance(table.moneyType) - put.get(id);
        Out out = Out.of(106).b(10).i(id).b(Table.TURN_SECONDS).b(2).b(1).b(owed > 0 ? 2 : 4);
        // the raises he may choose on top of the call (LiengScreen.computeMinRaise/computeMaxRaise):
        // one, two, five or ten table bets, within his money
        List<Integer> bets = new ArrayList<>();
        for (int times : new int[] {1, 2, 5, 10}) {
            if (owed + (long) table.bet * times <= left) {
                bets.add(table.bet * times);
            }
        }
        out.b(bets.size());
        bets.forEach(out::i);
        if (owed > 0) {
            out.i((int) owed);
        }
        table.sendAll(out.message());
    }

    @Override
    boolean handle(Session session, int command, In in) throws IOException {
        if (command != 106) {
            return false;
        }
        in.b();
        in.b();
        byte action = in.b();
        int amount = in.available() >= 4 ? in.i() : 0;
        String error = act(session, action, amount);
        table.world.log(session.name() + " moves " + action + " " + amount + (error == null ? "" : ": " + error));
        if (error != null) {
            session.send(Out.of(10).u(error).message());
            if (table.playing && table.turnId == session.account.id) {
                turn(table.turnId);
            }
        }
        return true;
    }

    private String act(Session session, byte action, int amount) {
        int id = session.account.id;
        if (!table.playing || !hands.containsKey(id) || folded.contains(id)) {
            return "You are not in this hand.";
        }
        if (table.turnId != id) {
            return "It is not your turn.";
        }
        long owed = highest - put.get(id);
        long left = session.account.balance(table.moneyType) - put.get(id);
        String name = session.account.name;
        switch (action) {
            case 1:
                // the amount is raised on top of the call: at least a table bet, or all he has left
                if (amount < Math.min(table.bet, left - owed) || amount <= 0 || owed + amount > left) {
                    return "A raise is at least the table's bet on top of the call and stays within your money.";
                }
                put.put(id, put.get(id) + owed + amount);
                spoken.clear();
                highest = Math.max(highest, put.get(id));
                table.sendAll(Out.of(106).b(1).i(id).u(name).i((int) (owed + amount)).i((int) (left - owed - amount)).message());
                break;
            case 2:
                owed = Math.min(owed, left);
                put.put(id, put.get(id) + owed);
                table.sendAll(Out.of(106).b(2).i(id).u(name).i((int) owed).message());
                break;
            case 3:
                folded.add(id);
                table.sendAll(Out.of(106).b(3).i(id).u(name).message());
                break;
            case 14:
                if (owed > 0) {
                    return "You owe " + owed + ": call, raise or fold.";
                }
                table.sendAll(Out.of(106).b(14).i(id).u(name).message());
                break;
            default:
                return "Unknown move.";
        }
        spoken.add(id);
        List<Integer> in = new ArrayList<>();
        for (int player : order) {
            if (!folded.contains(player)) {
                in.add(player);
            }
        }
        if (in.size() == 1 || spoken.containsAll(in)) {
            showdown(in);
        } else {
            turn(after(order, id, player -> !folded.contains(player)));
        }
        return null;
    }

    /** 106/12: the winner, then every hand with its name; the winner takes the pot. */
    private void showdown(List<Integer> in) {
        int winner = in.get(0);
        for (int id : in) {
            if (value(hands.get(id)) > value(hands.get(winner))) {
                winner = id;
            }
        }
        Out out = Out.of(106).b(12).i(winner);
        for (int id : order) {
            out.i(id).u(folded.contains(id) ? "Folded" : describe(hands.get(id)));
            for (byte card : hands.get(id)) {
                out.b(card);
            }
        }
        table.sendAll(out.message());
        long pot = 0;
        for (int id : order) {
            pot += put.get(id);
            if (id != winner) {
                pay(id, -put.get(id), "Lieng");
            }
        }
        pay(winner, pot - put.get(winner), "Lieng");
        finish(winner);
        joined();
    }

    @Override
    void leave(Session session) {
        int id = session.account.id;
        if (table.playing && hands.containsKey(id) && !folded.contains(id)) {
            folded.add(id);
            List<Integer> in = new ArrayList<>();
            for (int player : order) {
                if (!folded.contains(player)) {
                    in.add(player);
                }
            }
            if (in.size() == 1) {
                showdown(in);
            } else if (table.turnId == id) {
                turn(after(order, id, player -> !folded.contains(player)));
            }
        }
    }

    /** Three of a kind, then a run, then three faces (J, Q, K), then points (sum mod 10, ace 1). */
    static int value(List<Byte> hand) {
        int[] r = {hand.get(0) / 4, hand.get(1) / 4, hand.get(2) / 4};
        java.util.Arrays.sort(r);
        if (r[0] == r[2]) {
            return 4000 + r[0];
        }
        if (r[1] == r[0] + 1 && r[2] == r[1] + 1) {
            return 3000 + r[2];
        }
        if (r[0] == 0 && r[1] == 1 && r[2] == 12) {
            return 3000;
        }
        if (r[0] >= 9 && r[2] <= 11) {
            return 2000 + r[2];
        }
        return 1000 + points(r) * 20 + r[2];
    }

    private static int points(int[] ranks) {
        int sum = 0;
        for (int rank : ranks) {
            int face = rank == 12 ? 1 : rank + 2;
            sum += face >= 10 ? 0 : face;
        }
        return sum % 10;
    }

    static String describe(List<Byte> hand) {
        int value = value(hand);
        if (value >= 4000) {
            return "Three of a kind";
        }
        if (value >= 3000) {
            return "Run";
        }
        if (value >= 2000) {
            return "Three faces";
        }
        return (value - 1000) / 20 + " points";
    }
}
