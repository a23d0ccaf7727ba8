package vn.stub.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Texas hold'em at a Poker table (PokerTable, PokerPacketHandler). A player sits with chips bought
 * from his balance (82/36 -> 82/10); once two hold chips a hand is dealt (82/38 with the blinds and
 * the own two cards, then 82/28 with the stacks), each turn is offered with the actions allowed
 * (82/37), each action (82 subs 1 bet, 2 raise, 3 call, 4 check, 5 fold, 6 all in) is told to the
 * table (82/sub, then 82/28 with the stacks), the board comes as 82/7 (flop) and 82/8 (turn, river),
 * and the hand ends with 82/29 (own best hand) and 82/34 (the pots won). Standing up (82/30) gives the
 * chips back (1902).
 */
final class PokerPlay extends BettingPlay {
    static final int TURN_SECONDS = 30;

    private final Map<Integer, List<Byte>> hole = new HashMap<>();
    private final List<Byte> board = new ArrayList<>();
    private int street;
    private int dealerId = -1;

    PokerPlay(Table table) {
        super(table, TURN_SECONDS, new Words("The hand starts by itself once two players hold chips.",
                "Buy chips between hands.", "Buy between %d and %d chips.", "Not enough money to buy %d chips.",
                "poker chips at %s", "%s buys %d chips at %s", "poker chips back at %s",
                "%s stands up with %d chips at %s", "You are not in this hand.", "You hold only %d chips."));
    }

    /** 82/36: the buy-in popup (range min .. 10 x min) with the markers of the hand running. */
    @Override
    void offerBuy(Session session) {
        long min = minBuy();
        session.send(Out.of(82).b(36).b(table.room).b(table.board)
                .u("Buy chips from " + min + " to " + 10 * min + " (bet " + table.bet + ").").i((int) min).b(1)
                .i(running ? dealerId : -1).i(-1).i(-1).message());
    }

    @Override
    String other(int id, byte action, int amount) {
        return "Poker does not know the action " + action + ".";
    }

    @Override
    void bought(Session session) {
        int id = session.account.id;
        table.sendAll(Out.of(82).b(10).b(table.room).b(table.board).i(id).u(session.name())
                .l(session.account.balance(table.moneyType)).b(table.seatOf(session)).b(1).i((int) (long) chips.get(id))
                .message());
    }

    /** Players with chips, in seat order starting after the given id. */
    private List<Integer> seatedAfter(int fromId) {
        List<Integer> ids = withChips();
        int at = ids.indexOf(fromId);
        List<Integer> order = new ArrayList<>();
        for (int i = 1; i <= ids.size(); i++) {
            order.add(ids.get(((at < 0 ? -1 : at) + i) % ids.size()));
        }
        return order;
    }

    @Override
    void startHand() {
        List<Integer> order = seatedAfter(dealerId);
        if (order.size() < 2) {
            return;
        }
        newHand();
        hole.clear();
        board.clear();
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
        for (Session seat : table.seats) {
            if (seat == null) {
                continue;
            }
            List<Byte> mine = hole.get(seat.account.id);
            seat.send(Out.of(82).b(38).b(table.room).b(table.board).i(dealerId).i(small).i((int) sb)
                    .i((int) (long) chips.get(small)).i(big).i((int) bb).i((int) (long) chips.get(big)).i(turnId)
                    .b(TURN_SECONDS).b(mine == null ? -1 : mine.get(0)).b(mine == null ? -1 : mine.get(1)).message());
        }
        // the stacks after the blinds, before the first turn (82/28 sets each seat's top bet)
        afterAction(-1, 0);
        table.world.log(table + " deals poker to " + inHand.size() + "; blinds " + sb + "/" + bb);
        offerTurn();
    }

    private long pot() {
        long pot = 0;
        for (long bet : totalBet.values()) {
            pot += bet;
        }
        return pot;
    }

    @Override
    Out told(int id, byte action, String text, long added) {
        return Out.of(82).b(action).b(table.room).b(table.board).i(id)
                .u(action == 5 || action == 4 ? text : text + " " + added);
    }

    /** 82/28: the stacks after the blinds or an action (id; the chips it added). */
    @Override
    void afterAction(int id, long added) {
        Out stacks = Out.of(82).b(28).b(table.room).b(table.board).z(true).b(street).b(0);
        for (int player : inHand) {
            Session seat = table.byId(player);
            stacks.i(player).u(seat == null ? "" : seat.name()).b(seat == null ? 0 : table.seatOf(seat))
                    .i((int) (long) chips.getOrDefault(player, 0L)).i((int) (player == id ? added : 0));
        }
        table.sendAll(stacks.message());
    }

    @Override
    void streetDone(List<Integer> live, List<Integer> canAct) {
        // the street is done: deal the next (all of them when at most one player can still bet)
        do {
            if (street == 3) {
                settle(live);
                return;
            }
            street++;
            newStreet(Math.max(2, table.bet));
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
        offerTurn();
    }

    /** Pays the pots (a side pot per all-in level) to the best hands among those who paid in. */
    @Override
    void settle(List<Integer> live) {
        Map<Integer, Long> value = new HashMap<>();
        Map<Integer, List<Byte>> best = new HashMap<>();
        boolean showdown = live.size() > 1;
        for (int id : live) {
            List<Byte> seven = new ArrayList<>(hole.get(id));
            seven.addAll(board);
            best.put(id, seven.size() >= 5 ? Hands.best(seven, 5, true) : seven);
            value.put(id, seven.size() >= 5 ? Hands.value(best.get(id), true) : 0);
        }
        Map<Integer, Long> won = pots(live, value);
        int winnerId = topWinner(live, won);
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
        handEnds();
        for (int id : inHand) {
            Session seat = table.byId(id);
            if (seat != null && chips.getOrDefault(id, 0L) <= 0) {
                chips.remove(id);
                offerBuy(seat);
            }
        }
    }
}
