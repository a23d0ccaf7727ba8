package vn.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Xi To (Poker HK: PokerHkScreen, PokerMessageHandler), five-card stud from the 32 cards seven to
 * ace. A player sits with a stack bought from his balance (82/36 offer -> 82/36 buy -> 82/10
 * stacks); once two hold stacks a hand starts (20), everyone antes the table bet and gets two cards
 * (82/38, then 82/10 the stacks), picks one to show (82/43 both ways), then bets (82/37 turn,
 * 82/1..6 actions) before each further face-up card (82/7) until each holds five; the best hand takes
 * the pot (82/29, 82/34, 82/10). Standing up (82/30) gives the stack back (1902).
 */
final class XiToPlay extends BettingPlay {
    static final int TURN_SECONDS = 20;
    static final int CHOOSE_SECONDS = 10;

    private final Map<Integer, List<Byte>> cards = new HashMap<>();
    /** The card each player turned up from his first two. */
    private final Map<Integer, Byte> shown = new HashMap<>();
    private boolean choosing;

    XiToPlay(Table table) {
        super(table, TURN_SECONDS, new Words("The hand starts by itself once two players hold stacks.",
                "Buy a stack between hands.", "Buy between %d and %d.", "Not enough money for a stack of %d.",
                "Xi To stack at %s", "%s buys a stack of %d at %s", "Xi To stack back at %s", null,
                "You are not betting in this hand now.", "Your stack is only %d."));
    }

    /** 82/36: the buy-in offer, with the cards on show of a hand under way. */
    @Override
    void offerBuy(Session session) {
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
    String other(int id, byte action, int amount) {
        if (action == 43) {
            return show(id, (byte) amount);
        }
        return "Xi To does not know the action " + action + ".";
    }

    @Override
    void bought(Session session) {
        sendStacks();
    }

    /** 82/10: every stack at the table. */
    private void sendStacks() {
        Out out = Out.of(82).b(10).b(chips.size());
        for (Map.Entry<Integer, Long> entry : chips.entrySet()) {
            out.i(entry.getKey()).i((int) (long) entry.getValue());
        }
        table.sendAll(out.message());
    }

    /** A player who stands up or leaves while the cards to show are chosen shows his first. */
    @Override
    void foldOut(int id) {
        if (choosing) {
            shown.putIfAbsent(id, cards.get(id).get(0));
        }
        super.foldOut(id);
        if (choosing && shown.size() == inHand.size()) {
            showChosen();
        }
    }

    @Override
    boolean betting() {
        return running && !choosing;
    }

    @Override
    public void tick(long now) {
        if (running && choosing && now >= turnEnds) {
            for (int id : inHand) {
                shown.putIfAbsent(id, cards.get(id).get(0));
            }
            showChosen();
        } else {
            super.tick(now);
        }
    }

    @Override
    void startHand() {
        List<Integer> players = withChips();
        if (players.size() < 2) {
            return;
        }
        newHand();
        choosing = true;
        inHand.addAll(players);
        cards.clear();
        shown.clear();
        deck.removeIf(card -> card < 20);
        table.sendAll(Out.of(20).b(table.room).b(table.board).b(TURN_SECONDS).i(table.bet).message());
        for (int id : inHand) {
            long ante = Math.min(table.bet, chips.get(id));
            chips.put(id, chips.get(id) - ante);
            totalBet.put(id, ante);
            cards.put(id, new ArrayList<>(List.of(deck.remove(0), deck.remove(0))));
            Session seat = table.byId(id);
            seat.send(Out.of(82).b(38).b(table.room).b(table.board).b(cards.get(id).get(0)).b(cards.get(id).get(1))
                    .message());
        }
        // the stacks after the ante
        sendStacks();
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
        newStreet(Math.max(1, table.bet));
        long best = -1;
        for (int id : inHand) {
            if (!folded.contains(id) && chips.get(id) > 0) {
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

    @Override
    Out told(int id, byte action, String text, long added) {
        return Out.of(82).b(action).b(table.room).b(table.board).i(id).u(text)
                .i((int) (long) streetBet.getOrDefault(id, 0L)).i((int) (long) chips.getOrDefault(id, 0L));
    }

    @Override
    void streetDone(List<Integer> live, List<Integer> canAct) {
        nextCard();
    }

    /** One more face-up card to each player still in; after the fifth, the showdown. */
    private void nextCard() {
        List<Integer> live = live();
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
            canAct += chips.get(id) > 0 ? 1 : 0;
        }
        if (canAct < 2) {
            nextCard();
        } else {
            openStreet();
        }
    }

    @Override
    void settle(List<Integer> live) {
        boolean showdown = live.size() > 1;
        Map<Integer, Long> value = new HashMap<>();
        for (int id : live) {
            value.put(id, cards.get(id).size() == 5 ? Hands.value(cards.get(id), false) : 0);
        }
        Map<Integer, Long> won = pots(live, value);
        int winnerId = topWinner(live, won);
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
            if (chips.containsKey(id)) {
                chips.merge(id, won.get(id), Long::sum);
            }
            Session seat = table.byId(id);
            if (seat != null && won.get(id) > totalBet.get(id)) {
                seat.account.wins++;
            } else if (seat != null) {
                seat.account.losses++;
            }
        }
        table.sendAll(out.message());
        handEnds();
        choosing = false;
        table.world.log(table + " Xi To hand ends: " + won + (showdown ? " at showdown" : ""));
        chips.values().removeIf(stack -> stack <= 0);
        sendStacks();
        for (int id : inHand) {
            Session seat = table.byId(id);
            if (seat != null && !chips.containsKey(id)) {
                offerBuy(seat);
            }
        }
    }
}
