package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Catte (CatteMessageHandler, CardMessages): six cards each, four tricks and a last round. The deal is 20 (the bet)
 * and 109/2; the turn 109/7. A player plays one card he holds (109 sub 3 face up, sub 4 face down),
 * passed on to the table with the same sub. A face-up card of the led suit above the trick's best
 * takes the lead (a rank-12 card is the lowest, as the client's own pick has it); a face-up card that
 * does not beat it is refused (109/6) and the turn stays, to play another or lay one face down. When
 * everyone has played, 109/11 opens the next trick and its winner leads. After the fourth trick 109/8
 * names the players still in (those who showed a card face up); in the last round each of them plays one of
 * his two cards (the client shows the other with it). Its winner, or the last one in, wins the hand
 * (109/9 with each player's card left in hand) and takes the bet from each other player.
 */
final class CattePlay extends TablePlay {
    static final int TRICKS = 5;
    static final String NO_BEAT = "That card does not beat: play a higher one or lay one face down.";

    private final Map<Integer, List<Byte>> hands = new LinkedHashMap<>();
    private final Map<Integer, Byte> last = new LinkedHashMap<>();
    /** Players who showed a card face up in the first four tricks. */
    private final Set<Integer> showed = new HashSet<>();
    private final Set<Integer> out = new HashSet<>();
    private final Set<Integer> played = new HashSet<>();
    private List<Integer> order = new ArrayList<>();
    private int trick;
    private int bestId;
    private byte best;

    CattePlay(Table table) {
        super(table);
    }

    @Override
    String start() {
        List<Byte> deck = deck();
        hands.clear();
        last.clear();
        showed.clear();
        out.clear();
        int first = table.byId(table.lastWinnerId) != null ? table.lastWinnerId : table.ownerId;
        order = order(first);
        for (int id : order) {
            hands.put(id, new ArrayList<>(deck.subList(hands.size() * 6, hands.size() * 6 + 6)));
        }
        table.playing = true;
        table.sendAll(Out.of(20).b(table.room).b(table.board).i(table.bet).message());
        for (int id : order) {
            Out deal = Out.of(109).b(2).b(table.room).b(table.board).i(0);
            for (byte card : hands.get(id)) {
                deal.b(card);
            }
            table.byId(id).send(deal.message());
        }
        trick = 1;
        table.sendAll(Out.of(109).b(11).b(table.room).b(table.board).i(trick).message());
        table.world.log(table + " deals six cards each; " + name(first) + " leads");
        lead(first);
        return null;
    }

    private void lead(int id) {
        played.clear();
        bestId = -1;
        best = -1;
        turn(id);
    }

    private void turn(int id) {
        table.turnId = id;
        table.sendAll(Out.of(109).b(7).b(table.room).b(table.board).i(id).i(Table.TURN_SECONDS).message());
    }

    @Override
    boolean handle(Session session, int command, In in) throws IOException {
        if (command != 109) {
            return false;
        }
        in.b();
        in.b();
        byte sub = in.b();
        byte card = in.b();
        String error = play(session, sub == 3, card);
        table.world.log(session.name() + (sub == 3 ? " plays " : " lays face down ") + card + " in trick " + trick
                + (error == null ? "" : ": " + error));
        if (error == NO_BEAT) {
            // a refused move (109/6): CatteScreen.onPoong shows it over his seat and his buttons again
            session.send(Out.of(109).b(6).b(table.room).b(table.board).u(error).message());
        } else if (error != null) {
            session.send(Out.of(10).u(error).message());
        }
        return true;
    }

    private String play(Session session, boolean faceUp, byte card) {
        int id = session.account.id;
        if (!table.playing || !hands.containsKey(id) || out.contains(id)) {
            return "You are not in this hand.";
        }
        if (table.turnId != id) {
            return "It is not your turn.";
        }
        if (faceUp && bestId >= 0 && !beats(card, best)) {
            return NO_BEAT;
        }
        if (!take(hands.get(id), card)) {
            return "You do not hold that card.";
        }
        played.add(id);
        last.put(id, card);
        if (faceUp) {
            bestId = id;
            best = card;
            if (trick <= 4) {
                showed.add(id);
            }
        }
        // a card laid face down is told to the others as -1 (what CatteScreen.restoreTurn reads as face down)
        session.send(Out.of(109).b(faceUp ? 3 : 4).b(table.room).b(table.board).i(id).b(card).message());
        table.sendOthers(session, Out.of(109).b(faceUp ? 3 : 4).b(table.room).b(table.board).i(id)
                .b(faceUp ? card : -1).message());
        List<Integer> in = new ArrayList<>();
        for (int player : order) {
            if (!out.contains(player)) {
                in.add(player);
            }
        }
        if (!played.containsAll(in)) {
            turn(after(order, id, player -> !out.contains(player) && !played.contains(player)));
            return null;
        }
        int winner = bestId < 0 ? id : bestId;
        if (trick == 4) {
            for (int player : in) {
                if (!showed.contains(player)) {
                    out.add(player);
                }
            }
            Out still = Out.of(109).b(8).b(table.room).b(table.board).i(in.size() - countOut(in));
            for (int player : in) {
                if (!out.contains(player)) {
                    still.i(player);
                }
            }
            table.sendAll(still.message());
            if (out.contains(winner)) {
                winner = after(order, winner, player -> !out.contains(player));
            }
            if (in.size() - countOut(in) <= 1) {
                end(winner);
                return null;
            }
        }
        if (trick == TRICKS) {
            end(winner);
            return null;
        }
        trick++;
        table.sendAll(Out.of(109).b(11).b(table.room).b(table.board).i(trick).message());
        lead(winner);
        return null;
    }

    private int countOut(List<Integer> in) {
        int count = 0;
        for (int player : in) {
            count += out.contains(player) ? 1 : 0;
        }
        return count;
    }

    /** Same suit and higher, a rank-12 card counting lowest. */
    private static boolean beats(byte card, byte top) {
        int rank = card / 4 == 12 ? -1 : card / 4;
        int topRank = top / 4 == 12 ? -1 : top / 4;
        return card % 4 == top % 4 && rank > topRank;
    }

    /** 109/9: the winner and each player's last card; the winner takes the bet from each other player. */
    private void end(int winner) {
        Out result = Out.of(109).b(9).b(table.room).b(table.board).i(winner).i(last.size());
        for (Map.Entry<Integer, Byte> entry : last.entrySet()) {
            List<Byte> hand = hands.get(entry.getKey());
            result.i(entry.getKey()).b(hand.isEmpty() ? entry.getValue() : hand.get(0));
        }
        table.sendAll(result.message());
        winnerTakes(order, winner, "Catte");
    }

    @Override
    void leave(Session session) {
        int id = session.account.id;
        if (table.playing && hands.containsKey(id)) {
            out.add(id);
            List<Integer> in = new ArrayList<>();
            for (int player : order) {
                if (!out.contains(player)) {
                    in.add(player);
                }
            }
            if (in.size() == 1) {
                end(in.get(0));
            } else if (table.turnId == id) {
                turn(after(order, id, player -> !out.contains(player) && !played.contains(player)));
            }
        }
    }
}
