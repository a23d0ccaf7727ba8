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
 * Xi To (Poker HK: PokerHkScreen, PokerMessageHandler), five-card stud from the 32 cards seven to
 * ace. A player sits with a stack bought from his balance (82/36 offer -> 82/36 buy -> 82/10
 * stacks); once two hold stacks a hand starts (20), everyone antes the table bet and gets two cards
 * (82/38), picks one to show (82/43 both ways), then bets (82/37 turn, 82/1..6 actions) before each
 * further face-up card (82/7) until each holds five; the best hand takes the pot (82/29, 82/34,
 * 82/10). Standing up (82/30) gives the stack back (1902).
 */
final class XiToPlay implements CardPlay {
    static final int TURN_SECONDS = 20;
    static final int CHOOSE_SECONDS = 10;
    static final long NEXT_HAND_MILLIS = 8000;

    private final Table table;
    private final Map<Integer, Long> stacks = new HashMap<>();
    private final List<Integer> inHand = new ArrayList<>();
    private final Map<Integer, List<Byte>> cards = new HashMap<>();
    /** The card each player turned up from his first two. */
    private final Map<Integer, Byte> shown = new HashMap<>();
    private final Set<Integer> folded = new HashSet<>();
    private final Map<Integer, Long> streetBet = new HashMap<>();
    private final Map<Integer, Long> totalBet = new HashMap<>();
    private final Set<Integer> acted = new HashSet<>();
    private List<Byte> deck = new ArrayList<>();
    private boolean running;
    private boolean choosing;
    private int turnId = -1;
    private long currentBet;
    private long minRaise;
    private long turnEnds;
    private long nextHandAt;

    XiToPlay(Table table) {
        this.table = table;
    }

    long minBuy() {
        return 20L * table.bet;
    }

    @Override
    public String start(Session session) {
        return running ? "The hand is already being played." : "The hand starts by itself once two players hold stacks.";
    }

    @Override
    public void joined(Session session) {
        offerBuy(session);
    }

    /** 82/36: the buy-in offer, with the cards on show of a hand under way. */
    private void offerBuy(Session session) {
        Out out = Out.of(82).b(36).b(table.room).b(table.board)
                .u("Buy a stack from " + minBuy() + " (ante " + table.bet + ").").i((int) minBuy()).b(running ? inHand.size() : 0);
        if (running) {
            for (int id : inHand) {
                List<Byte> visible = visible(id);
                out.i(id).b(visible.size());
                for (byte card : visible) {
                    out.b(card);
                }
            }
        }
        session.send(out.message());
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
                if (!stacks.containsKey(id)) {
                    offerBuy(session);
                }
                return null;
            case 30:
                return standUp(session);
            case 39:
                return table.setBet(session, amount);
            case 43:
                return show(id, (byte) amount);
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return act(id, action, amount);
            default:
                return "Xi To does not know the action " + action + ".";
        }
    }

    private String buy(Session session, long amount) {
        int id = session.account.id;
        if (running && inHand.contains(id) && !folded.contains(id)) {
            return "Buy a stack between hands.";
        }
        if (amount < minBuy() || amount > 10 * minBuy()) {
            return "Buy between " + minBuy() + " and " + 10 * minBuy() + ".";
        }
        if (session.account.balance(table.moneyType) < amount) {
            return "Not enough money for a stack of " + amount + ".";
        }
        session.account.addMoney(table.moneyType, -amount, "Xi To stack at " + table);
        stacks.merge(id, amount, Long::sum);
        sendStacks();
        table.world.log(session.name() + " buys a stack of " + amount + " at " + table);
        if (!running) {
            startHand();
        }
        return null;
    }

    /** 82/10: every stack at the table. */
    private void sendStacks() {
        Out out = Out.of(82).b(10).b(stacks.size());
        for (Map.Entry<Integer, Long> entry : stacks.entrySet()) {
            out.i(entry.getKey()).i((int) (long) entry.getValue());
        }
        table.sendAll(out.message());
    }

    private String standUp(Session session) {
        int id = session.account.id;
        if (running && inHand.contains(id) && !folded.contains(id)) {
            foldOut(id);
        }
        Long held = stacks.remove(id);
        if (held != null && held > 0) {
            session.account.addMoney(table.moneyType, held, "Xi To stack back at " + table);
        }
        table.sendAll(Out.of(1902).i(id).i(table.ownerId).message());
        return null;
    }

    /** A player who stands up or leaves during the hand folds (on his turn as an action). */
    private void foldOut(int id) {
        if (!choosing && turnId == id) {
            act(id, (byte) 5, -1);
            return;
        }
        if (choosing) {
            shown.putIfAbsent(id, cards.get(id).get(0));
        }
        folded.add(id);
        table.sendAll(Out.of(82).b(5).b(table.room).b(table.board).i(id).u("Fold")
                .i((int) (long) streetBet.getOrDefault(id, 0L)).i((int) (long) stacks.getOrDefault(id, 0L)).message());
        List<Integer> live = new ArrayList<>(inHand);
        live.removeAll(folded);
        if (live.size() == 1) {
            settle(live);
        } else if (choosing && shown.size() == inHand.size()) {
            showChosen();
        }
    }

    @Override
    public void left(Session session) {
        standUp(session);
    }

    @Override
    public void tick(long now) {
        if (running && choosing && now >= turnEnds) {
            for (int id : inHand) {
                shown.putIfAbsent(id, cards.get(id).get(0));
            }
            showChosen();
        } else if (running && !choosing && turnId >= 0 && now >= turnEnds) {
            act(turnId, currentBet > streetBet.getOrDefault(turnId, 0L) ? (byte) 5 : (byte) 4, -1);
        } else if (!running && nextHandAt > 0 && now >= nextHandAt) {
            nextHandAt = 0;
            startHand();
        }
    }

    private void startHand() {
        List<Integer> players = new ArrayList<>();
        for (Session seat : table.seats) {
            if (seat != null && stacks.getOrDefault(seat.account.id, 0L) > 0) {
                players.add(seat.account.id);
            }
        }
        if (players.size() < 2) {
            return;
        }
        running = true;
        choosing = true;
        table.playing = true;
        inHand.clear();
        inHand.addAll(players);
        cards.clear();
        shown.clear();
        folded.clear();
        streetBet.clear();
        totalBet.clear();
        acted.clear();
        deck = Hands.deck(table.world.random);
        deck.removeIf(card -> card < 20);
        table.sendAll(Out.of(20).b(table.room).b(table.board).b(TURN_SECONDS).i(table.bet).message());
        for (int id : inHand) {
            long ante = Math.min(table.bet, stacks.get(id));
            stacks.put(id, stacks.get(id) - ante);
            totalBet.put(id, ante);
            cards.put(id, new ArrayList<>(List.of(deck.remove(0), deck.remove(0))));
            Session seat = table.byId(id);
            seat.send(Out.of(82).b(38).b(table.room).b(table.board).b(cards.get(id).get(0)).b(cards.get(id).get(1))
                    .message());
        }
        turnEnds = System.currentTimeMillis() + CHOOSE_SECONDS * 1000L;
        table.world.log(table + " deals Xi To to " + inHand.size() + "; ante " + table.bet);
    }

    /** 82/43: the card a player turns up; once all have, they are shown and the betting opens. */
    private String show(int id, byte card) {
        if (!running || !choosing || !inHand.contains(id)) {
            return "There is no card to choose now.";
        }
        if (!cards.get(id).contains(card)) {
            return "You do not hold that card.";
        }
        if (shown.containsKey(id)) {
            return "You have already chosen.";
        }
        shown.put(id, card);
        if (shown.size() == inHand.size()) {
            showChosen();
        }
        return null;
    }

    private void showChosen() {
        choosing = false;
        Out out = Out.of(82).b(43);
        for (int id : inHand) {
            out.i(id).b(shown.get(id));
        }
        table.sendAll(out.message());
        openStreet();
    }

    /** The cards of a player the others see: the chosen one and those dealt face up. */
    private List<Byte> visible(int id) {
        List<Byte> visible = new ArrayList<>();
        if (shown.containsKey(id)) {
            visible.add(shown.get(id));
            visible.addAll(cards.get(id).subList(2, cards.get(id).size()));
        }
        return visible;
    }

    /** A betting round: the best hand on show speaks first. */
    private void openStreet() {
        streetBet.clear();
        acted.clear();
        currentBet = 0;
        minRaise = Math.max(1, table.bet);
        long best = -1;
        for (int id : inHand) {
            if (!folded.contains(id) && stacks.get(id) > 0) {
                long value = Hands.value(visible(id), false);
                if (value > best) {
                    best = value;
                    turnId = id;
                }
            }
        }
        if (best < 0) {
            nextCard();
            return;
        }
        offerTurn();
    }

    private void offerTurn() {
        turnEnds = System.currentTimeMillis() + TURN_SECONDS * 1000L;
        long toCall = currentBet - streetBet.getOrDefault(turnId, 0L);
        long stack = stacks.getOrDefault(turnId, 0L);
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

    private String act(int id, byte action, long amount) {
        if (!running || choosing || !inHand.contains(id) || folded.contains(id)) {
            return "You are not betting in this hand now.";
        }
        if (id != turnId) {
            return "It is not your turn.";
        }
        long stack = stacks.getOrDefault(id, 0L);
        long toCall = currentBet - streetBet.getOrDefault(id, 0L);
        String text;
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
                pay(id, toCall);
                text = "Call";
                break;
            case 6:
                pay(id, stack);
                text = "All in";
                break;
            default:
                if (amount > stack) {
                    return "Your stack is only " + stack + ".";
                }
                if (amount < toCall + minRaise && amount < stack) {
                    return "Bet at least " + (toCall + minRaise) + ".";
                }
                pay(id, amount);
                text = action == 1 ? "Bet" : "Raise";
                break;
        }
        long now = streetBet.getOrDefault(id, 0L);
        if (now > currentBet) {
            minRaise = Math.max(minRaise, now - currentBet);
            currentBet = now;
            acted.clear();
        }
        acted.add(id);
        table.sendAll(Out.of(82).b(action).b(table.room).b(table.board).i(id).u(text).i((int) now)
                .i((int) (long) stacks.get(id)).message());
        advance(id);
        return null;
    }

    private void pay(int id, long amount) {
        long paid = Math.min(amount, stacks.getOrDefault(id, 0L));
        stacks.put(id, stacks.get(id) - paid);
        streetBet.merge(id, paid, Long::sum);
        totalBet.merge(id, paid, Long::sum);
    }

    private void advance(int lastId) {
        List<Integer> live = new ArrayList<>();
        List<Integer> canAct = new ArrayList<>();
        for (int id : inHand) {
            if (!folded.contains(id)) {
                live.add(id);
                if (stacks.get(id) > 0) {
                    canAct.add(id);
                }
            }
        }
        if (live.size() == 1) {
            settle(live);
            return;
        }
        boolean done = true;
        for (int id : canAct) {
            if (!acted.contains(id) || streetBet.getOrDefault(id, 0L) < currentBet) {
                done = false;
            }
        }
        if (!done && !(canAct.size() == 1 && streetBet.getOrDefault(canAct.get(0), 0L) >= currentBet)) {
            int at = inHand.indexOf(lastId);
            for (int i = 1; i <= inHand.size(); i++) {
                int id = inHand.get((at + i) % inHand.size());
                if (canAct.contains(id)) {
                    turnId = id;
                    break;
                }
            }
            offerTurn();
            return;
        }
        nextCard();
    }

    /** One more face-up card to each player still in; after the fifth, the showdown. */
    private void nextCard() {
        List<Integer> live = new ArrayList<>();
        for (int id : inHand) {
            if (!folded.contains(id)) {
                live.add(id);
            }
        }
        if (cards.get(live.get(0)).size() >= 5) {
            settle(live);
            return;
        }
        Out out = Out.of(82).b(7).b(table.room).b(table.board);
        for (int id : live) {
            byte card = deck.remove(0);
            cards.get(id).add(card);
            out.i(id).b(card);
        }
        table.sendAll(out.message());
        int canAct = 0;
        for (int id : live) {
            canAct += stacks.get(id) > 0 ? 1 : 0;
        }
        if (canAct < 2) {
            nextCard();
        } else {
            openStreet();
        }
    }

    private void settle(List<Integer> live) {
        boolean showdown = live.size() > 1;
        Map<Integer, Long> value = new HashMap<>();
        for (int id : live) {
            value.put(id, cards.get(id).size() == 5 ? Hands.value(cards.get(id), false) : 0);
        }
        Map<Integer, Long> won = new LinkedHashMap<>();
        for (int id : inHand) {
            won.put(id, 0L);
        }
        List<Long> levels = new ArrayList<>();
        for (int id : live) {
            if (!levels.contains(totalBet.get(id))) {
                levels.add(totalBet.get(id));
            }
        }
        levels.sort(null);
        long previous = 0;
        for (int l = 0; l < levels.size(); l++) {
            long level = l == levels.size() - 1 ? Long.MAX_VALUE : levels.get(l);
            long part = 0;
            for (int id : inHand) {
                part += Math.max(0, Math.min(totalBet.get(id), level) - previous);
            }
            long top = -1;
            List<Integer> winners = new ArrayList<>();
            for (int id : live) {
                if (totalBet.get(id) < levels.get(l)) {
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
                won.merge(winners.get(i), part / winners.size() + (i == 0 ? part % winners.size() : 0), Long::sum);
            }
            previous = levels.get(l);
        }
        int winnerId = live.get(0);
        for (int id : won.keySet()) {
            if (won.get(id) > won.get(winnerId)) {
                winnerId = id;
            }
        }
        if (showdown) {
            for (int id : live) {
                int category = Hands.category(value.get(id));
                Out out = Out.of(82).b(29).b(table.room).b(table.board).b(category).u(Hands.NAMES[category]);
                for (byte card : cards.get(id)) {
                    out.b(card);
                }
                Session seat = table.byId(id);
                if (seat != null) {
                    seat.send(out.message());
                }
            }
        }
        Out out = Out.of(82).b(34).b(table.room).b(table.board).i(winnerId);
        for (int id : inHand) {
            out.i(id).i((int) (long) won.get(id));
            if (showdown && live.contains(id)) {
                int category = Hands.category(value.get(id));
                out.b(cards.get(id).size());
                for (byte card : cards.get(id)) {
                    out.b(card);
                }
                out.b(category).u(Hands.NAMES[category]);
            } else {
                out.b(0);
            }
            if (stacks.containsKey(id)) {
                stacks.merge(id, won.get(id), Long::sum);
            }
            Session seat = table.byId(id);
            if (seat != null && won.get(id) > totalBet.get(id)) {
                seat.account.wins++;
            } else if (seat != null) {
                seat.account.losses++;
            }
        }
        table.sendAll(out.message());
        running = false;
        choosing = false;
        table.playing = false;
        turnId = -1;
        table.world.log(table + " Xi To hand ends: " + won + (showdown ? " at showdown" : ""));
        stacks.values().removeIf(stack -> stack <= 0);
        sendStacks();
        for (int id : inHand) {
            Session seat = table.byId(id);
            if (seat != null && !stacks.containsKey(id)) {
                offerBuy(seat);
            }
        }
        nextHandAt = System.currentTimeMillis() + NEXT_HAND_MILLIS;
    }
}
