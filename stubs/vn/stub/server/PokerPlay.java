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
 * Texas hold'em at a Poker table (PokerTable, PokerPacketHandler). A player sits with chips bought
 * from his balance (82/36 -> 82/10); once two hold chips a hand is dealt (82/38 with the blinds and
 * the own two cards), each turn is offered with the actions allowed (82/37), each action (82 subs 1
 * bet, 2 raise, 3 call, 4 check, 5 fold, 6 all in) is told to the table (82/sub, then 82/28 with the
 * stacks), the board comes as 82/7 (flop) and 82/8 (turn, river), and the hand ends with 82/29 (own
 * best hand) and 82/34 (the pots won). Standing up (82/30) gives the chips back (1902).
 */
final class PokerPlay implements CardPlay {
    static final int TURN_SECONDS = 30;
    static final long NEXT_HAND_MILLIS = 8000;

    private final Table table;
    /** Chips at the table by user id. */
    private final Map<Integer, Long> chips = new HashMap<>();
    /** Players dealt into the hand, in seat order. */
    private final List<Integer> inHand = new ArrayList<>();
    private final Map<Integer, List<Byte>> hole = new HashMap<>();
    private final Set<Integer> folded = new HashSet<>();
    private final Map<Integer, Long> streetBet = new HashMap<>();
    private final Map<Integer, Long> totalBet = new HashMap<>();
    private final Set<Integer> acted = new HashSet<>();
    private final List<Byte> board = new ArrayList<>();
    private List<Byte> deck = new ArrayList<>();
    private boolean running;
    private int street;
    private int turnId = -1;
    private int dealerId = -1;
    private long currentBet;
    private long minRaise;
    private long turnEnds;
    private long nextHandAt;

    PokerPlay(Table table) {
        this.table = table;
    }

    long minBuy() {
        return 20L * table.bet;
    }

    @Override
    public String start(Session session) {
        return running ? "The hand is already being played." : "The hand starts by itself once two players hold chips.";
    }

    @Override
    public void joined(Session session) {
        offerBuy(session);
    }

    /** 82/36: the buy-in popup (range min .. 10 x min) with the markers of the hand running. */
    private void offerBuy(Session session) {
        long min = minBuy();
        session.send(Out.of(82).b(36).b(table.room).b(table.board)
                .u("Buy chips from " + min + " to " + 10 * min + " (bet " + table.bet + ").").i((int) min).b(1)
                .i(running ? dealerId : -1).i(-1).i(-1).message());
    }

    @Override
    public String handle(Session session, In in) throws IOException {
        in.b();
        in.b();
        byte action = in.b();
        int amount = in.available() >= 4 ? in.i() : -1;
        int id = session.account.id;
        switch (action) {
            case 36:
                return buy(session, amount);
            case 19:
                if (!chips.containsKey(id)) {
                    offerBuy(session);
                }
                return null;
            case 30:
                return standUp(session);
            case 39:
                return table.setBet(session, amount);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return act(id, action, amount);
            default:
                return "Poker does not know the action " + action + ".";
        }
    }

    private String buy(Session session, long amount) {
        int id = session.account.id;
        long min = minBuy();
        if (running && inHand.contains(id) && !folded.contains(id)) {
            return "Buy chips between hands.";
        }
        if (amount < min || amount > 10 * min) {
            return "Buy between " + min + " and " + 10 * min + " chips.";
        }
        if (session.account.balance(table.moneyType) < amount) {
            return "Not enough money to buy " + amount + " chips.";
        }
        session.account.addMoney(table.moneyType, -amount, "poker chips at " + table);
        long now = chips.getOrDefault(id, 0L) + amount;
        chips.put(id, now);
        table.sendAll(Out.of(82).b(10).b(table.room).b(table.board).i(id).u(session.name())
                .l(session.account.balance(table.moneyType)).b(table.seatOf(session)).b(1).i((int) now).message());
        table.world.log(session.name() + " buys " + amount + " chips at " + table);
        if (!running) {
            startHand();
        }
        return null;
    }

    private String standUp(Session session) {
        int id = session.account.id;
        if (running && inHand.contains(id) && !folded.contains(id)) {
            foldOut(id);
        }
        Long held = chips.remove(id);
        if (held != null && held > 0) {
            session.account.addMoney(table.moneyType, held, "poker chips back at " + table);
        }
        table.sendAll(Out.of(1902).i(id).i(table.ownerId).message());
        table.world.log(session.name() + " stands up with " + held + " chips at " + table);
        return null;
    }

    /** A player who stands up or leaves during the hand folds (on his turn as an action). */
    private void foldOut(int id) {
        if (turnId == id) {
            act(id, (byte) 5, -1);
            return;
        }
        folded.add(id);
        table.sendAll(Out.of(82).b(5).b(table.room).b(table.board).i(id).u("Fold").message());
        List<Integer> live = new ArrayList<>(inHand);
        live.removeAll(folded);
        if (live.size() == 1) {
            settle(live);
        }
    }

    @Override
    public void left(Session session) {
        standUp(session);
    }

    @Override
    public void tick(long now) {
        if (running && turnId >= 0 && now >= turnEnds) {
            act(turnId, currentBet > streetBet.getOrDefault(turnId, 0L) ? (byte) 5 : (byte) 4, -1);
        } else if (!running && nextHandAt > 0 && now >= nextHandAt) {
            nextHandAt = 0;
            startHand();
        }
    }

    /** Players with chips, in seat order starting after the given id. */
    private List<Integer> seatedAfter(int fromId) {
        List<Integer> ids = new ArrayList<>();
        for (Session seat : table.seats) {
            if (seat != null && chips.getOrDefault(seat.account.id, 0L) > 0) {
                ids.add(seat.account.id);
            }
        }
        int at = ids.indexOf(fromId);
        List<Integer> order = new ArrayList<>();
        for (int i = 1; i <= ids.size(); i++) {
            order.add(ids.get(((at < 0 ? -1 : at) + i) % ids.size()));
        }
        return order;
    }

    /** The next player after fromId who is still in the hand and can act. */
    private int nextToAct(int fromId) {
        int at = inHand.indexOf(fromId);
        for (int i = 1; i <= inHand.size(); i++) {
            int id = inHand.get((at + i) % inHand.size());
            if (!folded.contains(id) && chips.getOrDefault(id, 0L) > 0) {
                return id;
            }
        }
        return -1;
    }

    private void startHand() {
        List<Integer> order = seatedAfter(dealerId);
        if (order.size() < 2) {
            return;
        }
        running = true;
        table.playing = true;
        inHand.clear();
        hole.clear();
        folded.clear();
        streetBet.clear();
        totalBet.clear();
        acted.clear();
        board.clear();
        deck = Hands.deck(table.world.random);
        dealerId = order.get(0);
        for (Session seat : table.seats) {
            if (seat != null && order.contains(seat.account.id)) {
                inHand.add(seat.account.id);
                hole.put(seat.account.id, new ArrayList<>(List.of(deck.remove(0), deck.remove(0))));
            }
        }
        int small = order.size() == 2 ? dealerId : order.get(1);
        int big = order.get((order.indexOf(small) + 1) % order.size());
        long bigBlind = Math.max(2, table.bet);
        long sb = pay(small, bigBlind / 2);
        long bb = pay(big, bigBlind);
        street = 0;
        currentBet = bigBlind;
        minRaise = bigBlind;
        turnId = nextToAct(big);
        turnEnds = System.currentTimeMillis() + TURN_SECONDS * 1000L;
        for (Session seat : table.seats) {
            if (seat == null) {
                continue;
            }
            List<Byte> mine = hole.get(seat.account.id);
            seat.send(Out.of(82).b(38).b(table.room).b(table.board).i(dealerId).i(small).i((int) sb)
                    .i((int) (long) chips.get(small)).i(big).i((int) bb).i((int) (long) chips.get(big)).i(turnId)
                    .b(TURN_SECONDS).b(mine == null ? -1 : mine.get(0)).b(mine == null ? -1 : mine.get(1)).message());
        }
        table.world.log(table + " deals poker to " + inHand.size() + "; blinds " + sb + "/" + bb);
        offerTurn();
    }

    /** Moves up to amount from the player's chips into the pot; what was moved. */
    private long pay(int id, long amount) {
        long paid = Math.min(amount, chips.getOrDefault(id, 0L));
        chips.put(id, chips.getOrDefault(id, 0L) - paid);
        streetBet.merge(id, paid, Long::sum);
        totalBet.merge(id, paid, Long::sum);
        return paid;
    }

    private long pot() {
        long pot = 0;
        for (long bet : totalBet.values()) {
            pot += bet;
        }
        return pot;
    }

    /** 82/37: whose turn, the least raise, the time and the actions allowed. */
    private void offerTurn() {
        long toCall = currentBet - streetBet.getOrDefault(turnId, 0L);
        long stack = chips.getOrDefault(turnId, 0L);
        Out out = Out.of(82).b(37).b(table.room).b(table.board).i(turnId).l(toCall + minRaise).b(TURN_SECONDS);
        if (toCall <= 0) {
            out.b(4).b(currentBet == 0 ? 1 : 2);
        } else if (stack > toCall) {
            out.b(3);
            if (stack > toCall + minRaise) {
                out.b(2);
            }
        }
        out.b(6);
        table.sendAll(out.message());
    }

    /** A player's action on his turn; bets only within his chips. */
    private String act(int id, byte action, long amount) {
        if (!running || !inHand.contains(id) || folded.contains(id)) {
            return "You are not in this hand.";
        }
        if (id != turnId) {
            return "It is not your turn.";
        }
        long stack = chips.getOrDefault(id, 0L);
        long toCall = currentBet - streetBet.getOrDefault(id, 0L);
        String text;
        long added = 0;
        switch (action) {
            case 5:
                folded.add(id);
                text = "Fold";
                break;
            case 4:
                if (toCall > 0) {
                    return "You cannot check: call " + toCall + " or fold.";
                }
                text = "Check";
                break;
            case 3:
                if (toCall <= 0) {
                    return "Nothing to call: check.";
                }
                added = pay(id, toCall);
                text = "Call " + added;
                break;
            case 6:
                added = pay(id, stack);
                text = "All in " + added;
                break;
            default:
                if (amount > stack) {
                    return "You hold only " + stack + " chips.";
                }
                if (amount < toCall + minRaise && amount < stack) {
                    return "Bet at least " + (toCall + minRaise) + ".";
                }
                added = pay(id, amount);
                text = (action == 1 ? "Bet " : "Raise ") + added;
                break;
        }
        long now = streetBet.getOrDefault(id, 0L);
        if (now > currentBet) {
            minRaise = Math.max(minRaise, now - currentBet);
            currentBet = now;
            acted.clear();
        }
        acted.add(id);
        table.sendAll(Out.of(82).b(action).b(table.room).b(table.board).i(id).u(text).message());
        Out stacks = Out.of(82).b(28).b(table.room).b(table.board).z(true).b(street).b(0);
        for (int player : inHand) {
            Session seat = table.byId(player);
            stacks.i(player).u(seat == null ? "" : seat.name()).b(seat == null ? 0 : table.seatOf(seat))
                    .i((int) (long) chips.getOrDefault(player, 0L)).i((int) (player == id ? added : 0));
        }
        table.sendAll(stacks.message());
        advance(id);
        return null;
    }

    /** After an action: the next turn, the next street, or the end of the hand. */
    private void advance(int lastId) {
        List<Integer> live = new ArrayList<>();
        List<Integer> canAct = new ArrayList<>();
        for (int id : inHand) {
            if (!folded.contains(id)) {
                live.add(id);
                if (chips.getOrDefault(id, 0L) > 0) {
                    canAct.add(id);
                }
            }
        }
        if (live.size() == 1) {
            settle(live);
            return;
        }
        boolean streetDone = true;
        for (int id : canAct) {
            if (!acted.contains(id) || streetBet.getOrDefault(id, 0L) < currentBet) {
                streetDone = false;
            }
        }
        if (!streetDone && !(canAct.size() == 1 && streetBet.getOrDefault(canAct.get(0), 0L) >= currentBet)) {
            turnId = nextToAct(lastId);
            turnEnds = System.currentTimeMillis() + TURN_SECONDS * 1000L;
            offerTurn();
            return;
        }
        // the street is done: deal the next (all of them when at most one player can still bet)
        do {
            if (street == 3) {
                settle(live);
                return;
            }
            street++;
            streetBet.clear();
            acted.clear();
            currentBet = 0;
            minRaise = Math.max(2, table.bet);
            if (street == 1) {
                byte[] flop = {deck.remove(0), deck.remove(0), deck.remove(0)};
                for (byte card : flop) {
                    board.add(card);
                }
                table.sendAll(Out.of(82).b(7).b(table.room).b(table.board).b(flop[0]).b(flop[1]).b(flop[2]).b(1).b(0)
                        .l(pot()).message());
            } else {
                byte card = deck.remove(0);
                board.add(card);
                table.sendAll(Out.of(82).b(8).b(table.room).b(table.board).b(card).b(1).b(0).l(pot()).message());
            }
        } while (canAct.size() < 2);
        turnId = nextToAct(dealerId);
        turnEnds = System.currentTimeMillis() + TURN_SECONDS * 1000L;
        offerTurn();
    }

    /** Pays the pots (a side pot per all-in level) to the best hands among those who paid in. */
    private void settle(List<Integer> live) {
        Map<Integer, Long> value = new HashMap<>();
        Map<Integer, List<Byte>> best = new HashMap<>();
        boolean showdown = live.size() > 1;
        for (int id : live) {
            List<Byte> seven = new ArrayList<>(hole.get(id));
            seven.addAll(board);
            best.put(id, seven.size() >= 5 ? Hands.best(seven, 5, true) : seven);
            value.put(id, seven.size() >= 5 ? Hands.value(best.get(id), true) : 0);
        }
        Map<Integer, Long> won = new LinkedHashMap<>();
        for (int id : inHand) {
            won.put(id, 0L);
        }
        List<Long> levels = new ArrayList<>();
        for (int id : live) {
            long level = totalBet.getOrDefault(id, 0L);
            if (!levels.contains(level)) {
                levels.add(level);
            }
        }
        levels.sort(null);
        long previous = 0;
        for (int l = 0; l < levels.size(); l++) {
            long level = levels.get(l);
            long part = 0;
            for (int id : inHand) {
                long paid = totalBet.getOrDefault(id, 0L);
                part += Math.max(0, Math.min(paid, l == levels.size() - 1 ? Long.MAX_VALUE : level) - previous);
            }
            long top = -1;
            List<Integer> winners = new ArrayList<>();
            for (int id : live) {
                if (totalBet.getOrDefault(id, 0L) < level) {
                    continue;
                }
                if (value.get(id) > top) {
                    top = value.get(id);
                    winners.clear();
                }
                if (value.get(id) == top) {
                    winners.add(id);
                }
            }
            for (int i = 0; i < winners.size(); i++) {
                long share = part / winners.size() + (i == 0 ? part % winners.size() : 0);
                won.merge(winners.get(i), share, Long::sum);
            }
            previous = level;
        }
        int winnerId = live.get(0);
        for (int id : won.keySet()) {
            if (won.get(id) > won.get(winnerId)) {
                winnerId = id;
            }
        }
        if (showdown) {
            for (int id : live) {
                Session seat = table.byId(id);
                if (seat != null) {
                    Out out = Out.of(82).b(29).b(table.room).b(table.board).b(Hands.category(value.get(id)))
                            .u(Hands.NAMES[Hands.category(value.get(id))]);
                    for (byte card : best.get(id)) {
                        out.b(card);
                    }
                    seat.send(out.message());
                }
            }
        }
        Out out = Out.of(82).b(34).b(table.room).b(table.board).i(winnerId);
        for (int id : inHand) {
            long gain = won.get(id);
            chips.put(id, chips.getOrDefault(id, 0L) + gain);
            out.i(id).b(1).b(0).l(gain);
            if (showdown && live.contains(id)) {
                List<Byte> cards = hole.get(id);
                out.b(cards.size());
                for (byte card : cards) {
                    out.b(card);
                }
                out.b(Hands.category(value.get(id))).u(Hands.NAMES[Hands.category(value.get(id))]).b(best.get(id).size());
                for (byte card : best.get(id)) {
                    out.b(card);
                }
            } else {
                out.b(0);
            }
            Session seat = table.byId(id);
            if (seat != null) {
                long net = gain - totalBet.getOrDefault(id, 0L);
                if (net > 0) {
                    seat.account.wins++;
                } else if (net < 0) {
                    seat.account.losses++;
                }
            }
        }
        table.sendAll(out.message());
        table.world.log(table + " poker hand ends: " + won + (showdown ? " at showdown" : ""));
        running = false;
        table.playing = false;
        turnId = -1;
        for (int id : inHand) {
            Session seat = table.byId(id);
            if (seat != null && chips.getOrDefault(id, 0L) <= 0) {
                chips.remove(id);
                offerBuy(seat);
            }
        }
        nextHandAt = System.currentTimeMillis() + NEXT_HAND_MILLIS;
    }
}
