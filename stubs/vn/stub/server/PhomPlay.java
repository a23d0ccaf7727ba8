package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Phom (PhomMessageHandler, PhomService): the first player gets ten cards, the others nine (20).
 * On his turn a player takes a card, by drawing from the deck (63) or eating the card just fired
 * (64: that card and the hand cards it makes a meld with), then fires one card (21) and the turn
 * passes on. He may lay down his melds (65) and send cards onto others' laid melds (67) before
 * firing. After every player has fired four times the hand ends (51 a player, the winner first):
 * the winner has the fewest points left in hand (ace 1 .. king 13), a player who laid nothing
 * down scores -1 (no meld), and each loser pays the winner the bet. Cards are rank * 4 + suit,
 * rank 0 an ace (the client's card layout 2). The melds themselves are the client's rules.
 */
class PhomPlay extends TablePlay {
    static final int FIRES = 4;

    final Map<Integer, List<Byte>> hands = new LinkedHashMap<>();
    /** Cards laid down, by player. */
    final Map<Integer, List<List<Byte>>> laid = new HashMap<>();
    final Map<Integer, Integer> fired = new HashMap<>();
    /** The cards of each player's fired pile and those he has eaten, as the clients lay them (62). */
    final Map<Integer, List<Byte>> piles = new HashMap<>();
    final Map<Integer, List<Byte>> eaten = new HashMap<>();
    final List<Byte> deck = new ArrayList<>();
    List<Integer> order = new ArrayList<>();
    /** The card fired last and who fired it (-1: none yet). */
    byte lastCard = -1;
    int lastFirer = -1;
    /** Whether the player on turn has taken his card yet. */
    boolean taken;
    /** Who lays down first: the first to fire, moved on by every eat (the client's turnPlayer). */
    int downFirst;

    PhomPlay(Table table) {
        super(table);
    }

    @Override
    String start() {
        deck.clear();
        deck.addAll(deck());
        hands.clear();
        laid.clear();
        fired.clear();
        piles.clear();
        eaten.clear();
        int first = table.byId(table.lastWinnerId) != null ? table.lastWinnerId : table.ownerId;
        order = order(first);
        for (int id : order) {
            List<Byte> hand = new ArrayList<>();
            for (int i = id == first ? 10 : 9; i > 0; i--) {
                hand.add(deck.remove(0));
            }
            hands.put(id, hand);
            fired.put(id, 0);
            piles.put(id, new ArrayList<>());
            eaten.put(id, new ArrayList<>());
        }
        lastCard = -1;
        lastFirer = -1;
        taken = true;
        downFirst = first;
        table.turnId = first;
        table.playing = true;
        for (int id : order) {
            Out deal = Out.of(20).b(table.room).b(table.board).b(Table.TURN_SECONDS).i(first).i(first);
            for (byte card : hands.get(id)) {
                deal.b(card);
            }
            table.byId(id).send(deal.message());
        }
        table.world.log(table + " deals; " + name(first) + " fires first");
        return null;
    }

    /**
     * He sits during the hand, not dealt in: he is shown the hand being played (62, PhomScreen.onPlaying:
     * turn time, turn, the first to lay down, then each player's fired pile and eaten cards), which
     * holds back his ready until its result.
     */
    @Override
    void sat(Session session) {
        Out out = Out.of(62).b(table.room).b(table.board).b(Table.TURN_SECONDS).i(table.turnId).i(downFirst);
        for (int id : order) {
            out.i(id).b(piles.get(id).size());
            piles.get(id).forEach(out::b);
            out.b(eaten.get(id).size());
            eaten.get(id).forEach(out::b);
        }
        session.send(out.message());
    }

    @Override
    boolean handle(Session session, int request, In in) throws IOException {
        int command = move(request, in);
        if (command < 0) {
            return false;
        }
        String error;
        int id = session.account.id;
        if (!table.playing || !hands.containsKey(id)) {
            error = "No hand is being played.";
        } else if (command == 68) {
            // the player's own arrangement of his melds: nothing for the table
            return true;
        } else if (table.turnId != id) {
            error = "It is not your turn.";
        } else if (command == 21) {
            error = fire(id, in.b());
        } else if (command == 63) {
            error = draw(id);
        } else if (command == 64) {
            error = eat(id, in.b(), in.rest());
        } else if (command == 65) {
            in.b();
            error = layDown(id, melds(in.rest()));
        } else {
            error = send(id, in.rest());
        }
        table.world.log(session.name() + " -> " + command + (error == null ? "" : ": " + error));
        if (error != null) {
            session.send(Out.of(54).b(table.board).b(table.room).u(error).message());
        }
        return true;
    }

    /**
     * The move a request makes, as Phom's command (21 fire, 63 draw, 64 eat, 65 lay down, 67 send,
     * 68 melds rearranged), with zone and table read; -1 when it is none.
     */
    int move(int command, In in) throws IOException {
        if (command != 21 && command != 63 && command != 64 && command != 65 && command != 67 && command != 68) {
            return -1;
        }
        in.b();
        in.b();
        return command;
    }

    /** A message to the table: Phom's own command with zone and table (Phom Solo: 112 and a sub). */
    Out head(int command, int sub) {
        return Out.of(command).b(table.room).b(table.board);
    }

    /** Melds written as their cards, each closed by -1. */
    static List<List<Byte>> melds(byte[] cards) {
        List<List<Byte>> melds = new ArrayList<>();
        List<Byte> meld = new ArrayList<>();
        for (byte card : cards) {
            if (card < 0) {
                melds.add(meld);
                meld = new ArrayList<>();
            } else {
                meld.add(card);
            }
        }
        return melds;
    }

    String fire(int id, byte card) {
        if (!taken) {
            return "Draw or eat a card first.";
        }
        if (!take(hands.get(id), card)) {
            return "You do not hold that card.";
        }
        int count = fired.get(id) + 1;
        fired.put(id, count);
        piles.get(id).add(card);
        lastCard = card;
        lastFirer = id;
        int next = after(order, id, player -> true);
        table.sendAll(head(21, 1).i(id).i(next).b(card).b(count).message());
        boolean over = true;
        for (int times : fired.values()) {
            over &= times >= FIRES;
        }
        if (over || deck.isEmpty()) {
            end();
        } else {
            table.turnId = next;
            taken = false;
        }
        return null;
    }

    String draw(int id) {
        if (taken) {
            return "You have taken your card: fire one.";
        }
        byte card = deck.remove(0);
        hands.get(id).add(card);
        taken = true;
        // the drawn card is his alone: the clients lay a card they are told of face up at the
        // drawer's seat (PhomScreen and PhomSoLoScreen.onGetCard)
        table.byId(id).send(head(63, 3).i(id).b(card).message());
        return null;
    }

    String eat(int id, byte card, byte[] with) {
        if (taken || card != lastCard || lastFirer < 0) {
            return "Only the card just fired can be eaten, instead of drawing.";
        }
        for (byte own : with) {
            if (!hands.get(id).contains(own)) {
                return "You do not hold that card.";
            }
        }
        hands.get(id).add(card);
        eaten.get(id).add(card);
        piles.get(lastFirer).remove((Byte) card);
        taken = true;
        lastCard = -1;
        // the eaten card leaves its firer's pile; the first to lay down moves on, and his last
        // fired card goes to the eaten player's pile (PhomScreen.onEatCard), so the piles keep
        // the count of turns each has left
        fired.computeIfPresent(lastFirer, (player, count) -> count - 1);
        int before = downFirst;
        downFirst = after(order, before, player -> true);
        if (fired.getOrDefault(before, 0) > 0) {
            fired.computeIfPresent(before, (player, count) -> count - 1);
            fired.computeIfPresent(lastFirer, (player, count) -> count + 1);
            List<Byte> pile = piles.get(before);
            piles.get(lastFirer).add(pile.remove(pile.size() - 1));
        }
        table.sendAll(head(64, 2).i(downFirst).message());
        return null;
    }

    String layDown(int id, List<List<Byte>> melds) {
        if (!taken) {
            return "Draw or eat a card first.";
        }
        List<Byte> left = new ArrayList<>(hands.get(id));
        for (List<Byte> meld : melds) {
            for (byte card : meld) {
                if (!take(left, card)) {
                    return "You do not hold that card.";
                }
            }
        }
        hands.get(id).retainAll(left);
        if (!melds.isEmpty()) {
            // a lay-down of no meld (the client sends one when nothing is raised) lays nothing: he
            // stays without melds, 'Cháy' at the end
            laid.computeIfAbsent(id, k -> new ArrayList<>()).addAll(melds);
        }
        Out out = head(65, 4);
        for (List<Byte> meld : melds) {
            for (byte card : meld) {
                out.b(card);
            }
            out.b(-1);
        }
        table.sendAll(out.message());
        return null;
    }

    /** 67: cards sent onto laid melds; each goes to the first meld of another player it extends. */
    String send(int id, byte[] cards) {
        if (!laid.containsKey(id)) {
            return "Lay down your melds before sending cards.";
        }
        Out out = head(67, 5);
        for (byte card : cards) {
            if (!hands.get(id).contains(card)) {
                return "You do not hold that card.";
            }
        }
        for (byte card : cards) {
            for (Map.Entry<Integer, List<List<Byte>>> entry : laid.entrySet()) {
                List<Byte> meld = entry.getKey() == id ? null : fits(entry.getValue(), card);
                if (meld != null) {
                    take(hands.get(id), card);
                    meld.add(card);
                    out.i(entry.getKey()).b(card);
                    for (byte each : meld) {
                        out.b(each);
                    }
                    table.sendAll(out.message());
                    return null;
                }
            }
        }
        return "That card fits none of the melds laid down.";
    }

    /** A meld the card extends: same rank, or same suit next to its ends. */
    static List<Byte> fits(List<List<Byte>> melds, byte card) {
        for (List<Byte> meld : melds) {
            boolean sameRank = true;
            int low = 13;
            int high = -1;
            for (byte each : meld) {
                sameRank &= each / 4 == card / 4;
                low = Math.min(low, each / 4);
                high = Math.max(high, each / 4);
            }
            boolean run = !sameRank && meld.get(0) % 4 == card % 4 && (card / 4 == low - 1 || card / 4 == high + 1);
            if (sameRank || run) {
                return meld;
            }
        }
        return null;
    }

    int points(int id) {
        int sum = 0;
        for (byte card : hands.get(id)) {
            sum += card / 4 + 1;
        }
        return sum;
    }

    /** 51 a player, the winner first: points (or -1 with nothing laid down) and the cards left. */
    void end() {
        end(-1);
    }

    /** The hand's end as {@link #end()}, where a player who left it (-1: none) cannot win. */
    void end(int leaver) {
        int winner = -1;
        for (int id : order) {
            if (id == leaver) {
                continue;
            }
            boolean melded = laid.containsKey(id);
            if (winner < 0 || (melded && !laid.containsKey(winner))
                    || (melded == laid.containsKey(winner) && points(id) < points(winner))) {
                winner = id;
            }
        }
        List<Integer> shown = new ArrayList<>(order);
        shown.remove((Integer) winner);
        shown.add(0, winner);
        for (int id : shown) {
            int score = id == winner ? 0 : laid.containsKey(id) ? Math.max(1, points(id)) : -1;
            Out out = head(51, 8).i(id).i(score).i(winner).b(hands.get(id).size());
            for (byte card : hands.get(id)) {
                out.b(card);
            }
            table.sendAll(out.message());
        }
        for (Session seat : table.seats) {
            if (seat != null && !hands.containsKey(seat.account.id)) {
                // he sat during the hand: the clients end it at one result a seated player
                // (PhomScreen.onFinish); he scores nothing, holds nothing
                table.sendAll(head(51, 8).i(seat.account.id).i(0).i(winner).b(0).message());
            }
        }
        winnerTakes(order, winner, "Phom");
    }

    @Override
    void leave(Session session) {
        int id = session.account.id;
        if (table.playing && hands.containsKey(id)) {
            // he has left the table (15): what his leaving does to the hand is told to the others only
            int seat = table.seatOf(session);
            table.seats[seat] = null;
            try {
                if (downFirst == id) {
                    downFirst = after(order, id, player -> player != id);
                }
                if (table.turnId == id) {
                    table.turnId = after(order, id, player -> player != id);
                    if (taken && lastCard >= 0) {
                        // he has drawn (an eat takes the last fired card): the drawn card is fired for
                        // him (21), as only a fire ends a draw in the clients (PhomScreen.onFire)
                        lastCard = hands.get(id).remove(hands.get(id).size() - 1);
                        lastFirer = id;
                        table.sendAll(head(21, 1).i(id).i(table.turnId).b(lastCard).b(fired.get(id) + 1).message());
                    }
                    taken = false;
                    table.sendAll(head(49, 10).i(table.turnId).i(downFirst).message());
                }
                if (order.size() == 2) {
                    fired.put(id, FIRES);
                    for (int other : order) {
                        fired.put(other, FIRES);
                    }
                    end(id);
                } else {
                    // the others play on without him: no turn of his, no fires awaited; his bet
                    // goes to the hand's winner
                    order.remove((Integer) id);
                    fired.remove(id);
                    table.pot += table.bet;
                    if (fired.values().stream().allMatch(times -> times >= FIRES)) {
                        end();
                    }
                }
                // leaving loses the hand (the client's leave prompt, text 88); his bet is paid
                // here, as his seat no longer takes the hand's payments (52)
                session.account.addMoney(table.moneyType, -table.bet, "left " + table);
                session.account.leaves++;
            } finally {
                table.seats[seat] = session;
            }
        }
    }
}
