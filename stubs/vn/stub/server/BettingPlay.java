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
 * The betting table under Poker and Xi To (PokerPlay, XiToPlay): a player sits with chips bought
 * from his balance (82/36), each turn is offered with the actions allowed (82/37), each action (82
 * subs 1 bet, 2 raise, 3 call, 4 check, 5 fold, 6 all in) is told to the table, the pots are paid
 * with a side pot per all-in level, and standing up (82/30) gives the chips back (1902). The games
 * deal, tell and end their hands in their own files, and say things in their own words.
 */
abstract class BettingPlay implements CardPlay {
    static final long NEXT_HAND_MILLIS = 8000;

    /**
     * A game's own words (format texts): why the hand has not started, the buy refusals (during a
     * hand, out of range, no money), the money moves and their log lines (bought, back; a null log
     * line is not logged), the turn refusals (not in the hand, more than held).
     */
    record Words(String waiting, String betweenHands, String range, String money, String bought, String boughtLog,
            String back, String backLog, String notInHand, String holdOnly) {
    }

    final Table table;
    private final Words words;
    private final int turnSeconds;
    /** Chips at the table by user id. */
    final Map<Integer, Long> chips = new HashMap<>();
    /** Players dealt into the hand, in seat order. */
    final List<Integer> inHand = new ArrayList<>();
    final Set<Integer> folded = new HashSet<>();
    final Map<Integer, Long> streetBet = new HashMap<>();
    final Map<Integer, Long> totalBet = new HashMap<>();
    final Set<Integer> acted = new HashSet<>();
    List<Byte> deck = new ArrayList<>();
    boolean running;
    int turnId = -1;
    long currentBet;
    long minRaise;
    long turnEnds;
    long nextHandAt;

    BettingPlay(Table table, int turnSeconds, Words words) {
        this.table = table;
        this.turnSeconds = turnSeconds;
        this.words = words;
    }

    long minBuy() {
        return 20L * table.bet;
    }

    @Override
    public String start(Session session) {
        return running ? "The hand is already being played." : words.waiting();
    }

    @Override
    public void joined(Session session) {
        offerBuy(session);
    }

    /** 82/36: the buy-in offer, as the game shows it. */
    abstract void offerBuy(Session session);

    /** Deals a hand when two players hold chips. */
    abstract void startHand();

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
                return other(id, action, amount);
        }
    }

    /** An action only the game knows; the reason it is refused, or null. */
    abstract String other(int id, byte action, int amount);

    private String buy(Session session, long amount) {
        int id = session.account.id;
        long min = minBuy();
        if (running && inHand.contains(id) && !folded.contains(id)) {
            return words.betweenHands();
        }
        if (amount < min || amount > 10 * min) {
            return String.format(words.range(), min, 10 * min);
        }
        if (session.account.balance(table.moneyType) < amount) {
            return String.format(words.money(), amount);
        }
        session.account.addMoney(table.moneyType, -amount, String.format(words.bought(), table));
        chips.merge(id, amount, Long::sum);
        bought(session);
        table.world.log(String.format(words.boughtLog(), session.name(), amount, table));
        if (!running) {
            startHand();
        }
        return null;
    }

    /** Tells the table the chips a player has just bought (82/10). */
    abstract void bought(Session session);

    private String standUp(Session session) {
        int id = session.account.id;
        if (running && inHand.contains(id) && !folded.contains(id)) {
            foldOut(id);
        }
        Long held = chips.remove(id);
        if (held != null && held > 0) {
            session.account.addMoney(table.moneyType, held, String.format(words.back(), table));
        }
        table.sendAll(Out.of(1902).i(id).i(table.ownerId).message());
        if (words.backLog() != null) {
            table.world.log(String.format(words.backLog(), session.name(), held, table));
        }
        return null;
    }

    /** A player who stands up or leaves during the hand folds (on his turn as an action). */
    void foldOut(int id) {
        if (betting() && turnId == id) {
            act(id, (byte) 5, -1);
            return;
        }
        folded.add(id);
        table.sendAll(told(id, (byte) 5, "Fold", 0).message());
        List<Integer> live = live();
        if (live.size() == 1) {
            settle(live);
        }
    }

    @Override
    public void left(Session session) {
        // he has left the table (15): what his leaving does to the hand (fold, pot, stand-up 1902)
        // is told to the others only, as his client no longer shows the table
        int seat = table.seatOf(session);
        table.seats[seat] = null;
        try {
            standUp(session);
        } finally {
            table.seats[seat] = session;
        }
    }

    @Override
    public void tick(long now) {
        if (betting() && turnId >= 0 && now >= turnEnds) {
            act(turnId, currentBet > streetBet.getOrDefault(turnId, 0L) ? (byte) 5 : (byte) 4, -1);
        } else if (!running && nextHandAt > 0 && now >= nextHandAt) {
            nextHandAt = 0;
            startHand();
        }
    }

    /** Whether the hand is at its betting (the turns run). */
    boolean betting() {
        return running;
    }

    /** Players with chips, in seat order. */
    List<Integer> withChips() {
        List<Integer> ids = new ArrayList<>();
        for (Session seat : table.seats) {
            if (seat != null && chips.getOrDefault(seat.account.id, 0L) > 0) {
                ids.add(seat.account.id);
            }
        }
        return ids;
    }

    /** The players of the hand who have not folded, in seat order. */
    List<Integer> live() {
        List<Integer> live = new ArrayList<>(inHand);
        live.removeAll(folded);
        return live;
    }

    /** The next player after fromId who is still in the hand and can act. */
    int nextToAct(int fromId) {
        int at = inHand.indexOf(fromId);
        for (int i = 1; i <= inHand.size(); i++) {
            int id = inHand.get((at + i) % inHand.size());
            if (!folded.contains(id) && chips.getOrDefault(id, 0L) > 0) {
                return id;
            }
        }
        return -1;
    }

    /** A new hand: the last one's bets go, the cards come from a fresh deck. */
    void newHand() {
        running = true;
        table.playing = true;
        inHand.clear();
        folded.clear();
        streetBet.clear();
        totalBet.clear();
        acted.clear();
        deck = Hands.deck(table.world.random);
    }

    /** A new betting round, opened at no bet with the least raise given. */
    void newStreet(long raise) {
        streetBet.clear();
        acted.clear();
        currentBet = 0;
        minRaise = raise;
    }

    /** Moves up to amount from the player's chips into the pot; what was moved. */
    long pay(int id, long amount) {
        long paid = Math.min(amount, chips.getOrDefault(id, 0L));
        chips.put(id, chips.getOrDefault(id, 0L) - paid);
        streetBet.merge(id, paid, Long::sum);
        totalBet.merge(id, paid, Long::sum);
        return paid;
    }

    /** 82/37: whose turn, the least raise, the time and the actions allowed. */
    void offerTurn() {
        turnEnds = System.currentTimeMillis() + turnSeconds * 1000L;
        long toCall = currentBet - streetBet.getOrDefault(turnId, 0L);
        long stack = chips.getOrDefault(turnId, 0L);
        Out out = Out.of(82).b(37).b(table.room).b(table.board).i(turnId).l(toCall + minRaise).b(turnSeconds);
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
    String act(int id, byte action, long amount) {
        if (!betting() || !inHand.contains(id) || folded.contains(id)) {
            return words.notInHand();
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
                text = "Call";
                break;
            case 6:
                added = pay(id, stack);
                text = "All in";
                break;
            default:
                if (amount > stack) {
                    return String.format(words.holdOnly(), stack);
                }
                if (amount < toCall + minRaise && amount < stack) {
                    return "Bet at least " + (toCall + minRaise) + ".";
                }
                added = pay(id, amount);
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
        table.sendAll(told(id, action, text, added).message());
        afterAction(id, added);
        advance(id);
        return null;
    }

    /** 82/action: a player's action as the game tells it to the table (added: the chips it moved). */
    abstract Out told(int id, byte action, String text, long added);

    /** What the game tells the table after an action's own message. */
    void afterAction(int id, long added) {
    }

    /** After an action: the next turn, the street's end, or the end of the hand. */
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
            offerTurn();
            return;
        }
        streetDone(live, canAct);
    }

    /** The street is done: the game deals on, or settles after the last one. */
    abstract void streetDone(List<Integer> live, List<Integer> canAct);

    /** Ends the hand: pays the pots to the best of the live hands (by value), tells the table. */
    abstract void settle(List<Integer> live);

    /** What each player of the hand wins: a pot per all-in level, to the best values among those who paid in. */
    Map<Integer, Long> pots(List<Integer> live, Map<Integer, Long> value) {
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
        return won;
    }

    /** The player who won the most (the first live one on a tie). */
    static int topWinner(List<Integer> live, Map<Integer, Long> won) {
        int winnerId = live.get(0);
        for (int id : won.keySet()) {
            if (won.get(id) > won.get(winnerId)) {
                winnerId = id;
            }
        }
        return winnerId;
    }

    /** The hand is over; the next starts by itself after a pause. */
    void handEnds() {
        running = false;
        table.playing = false;
        turnId = -1;
        nextHandAt = System.currentTimeMillis() + NEXT_HAND_MILLIS;
    }
}
