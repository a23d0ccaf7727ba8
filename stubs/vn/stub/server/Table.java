package vn.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.me.a.crypto.Message;

/**
 * A table of one game: its seats, who is ready, the owner, and during a hand the cards dealt from
 * a shuffled deck, whose turn it is and the moves made. The rules of the cards stay in the client:
 * the table only checks that a player plays cards he holds, passes moves on and ends the hand when
 * a hand is empty (Tien Len: 20/21/49, solo 107 subs 2/3, Xam: 20/108/19, in their readers' forms). Caro marks are
 * passed on the same way; five in a line ends the match.
 */
final class Table {
    static final int TURN_SECONDS = 20;

    final World world;
    final byte gameId;
    final byte room;
    final byte board;
    final Session[] seats;
    final boolean[] ready;
    int bet;
    int moneyType = 1;
    String password = "";
    int ownerId = -1;
    boolean playing;
    /** Cards still held, by user id. */
    final Map<Integer, List<Byte>> hands = new HashMap<>();
    final Set<Integer> passed = new HashSet<>();
    static final int BAUCUA_SECONDS = 20;
    /** Bau Cua: seconds from the dice to the round's end (50), while the client lifts the bowl (6 s). */
    static final int BAUCUA_REVEAL_SECONDS = 8;
    long bauCuaEnds;
    /** Caro's board is 20 by 20 cells (CaroScreen). */
    static final int CARO_SIZE = 20;
    /** Bau Cua bets by user id, one amount per animal. */
    final Map<Integer, int[]> bauCuaBets = new HashMap<>();
    long betEnds;
    /** Xam's Sam prompt: the answers by user id (true declares Sam) while it is open. */
    final Map<Integer, Boolean> samAnswers = new java.util.LinkedHashMap<>();
    boolean samOpen;
    static final int SAM_SECONDS = 10;
    /** Bai Cao and Blackjack stakes by user id (24 between hands); the table's bet for who set none. */
    final Map<Integer, Integer> stakes = new HashMap<>();
    /** Tu Xi picks by user id. */
    final Map<Integer, Byte> choices = new HashMap<>();
    /** Cards left to draw (Blackjack). */
    final List<Byte> deck = new ArrayList<>();
    /** Caro marks: (col << 8 | row) to user id. */
    final Map<Integer, Integer> cells = new HashMap<>();
    /** Co tuong / co up / co vua game of this table (BoardPlay). */
    BoardPlay boardPlay;
    /** Domino game of this table (DominoPlay). */
    DominoPlay dominoPlay;
    /** Block game of this table (TetrisPlay). */
    TetrisPlay tetrisPlay;
    int turnId = -1;
    int lastPlayerId = -1;
    int lastWinnerId = -1;
    /** Bets of players who left during the hand, for its winner. */
    long pot;
    /** The table protocol of Phom, Phom Solo, Catte and Lieng (TablePlay), made at the first start. */
    TablePlay play;
    /** The game's own table protocol (CardPlay.of: Poker, Mau Binh ...), or null. */
    final CardPlay cardPlay;

    Table(World world, byte gameId, byte room, byte board, int bet) {
        this.world = world;
        this.gameId = gameId;
        this.room = room;
        this.board = board;
        this.bet = bet;
        int max = Games.maxPlayers(gameId);
        seats = new Session[max];
        ready = new boolean[max];
        cardPlay = CardPlay.of(this);
    }

    int count() {
        int count = 0;
        for (Session seat : seats) {
            if (seat != null) {
                count++;
            }
        }
        return count;
    }

    int seatOf(Session session) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == session) {
                return i;
            }
        }
        return -1;
    }

    Session byId(int userId) {
        for (Session seat : seats) {
            if (seat != null && seat.account.id == userId) {
                return seat;
            }
        }
        return null;
    }

    /** Seats a player; the reason he cannot sit, or null. */
    String join(Session session, String pass, int command) {
        if (seatOf(session) >= 0) {
            session.send(joinMessage(command));
            return null;
        }
        if (!password.isEmpty() && !password.equals(pass)) {
            return "Wrong table password.";
        }
        if (session.account.balance(moneyType) < bet) {
            return "Not enough money for a bet of " + bet + ".";
        }
        int free = -1;
        for (int i = seats.length - 1; i >= 0; i--) {
            if (seats[i] == null) {
                free = i;
            }
        }
        if (free < 0) {
            return "The table is full.";
        }
        if (session.table != null) {
            session.table.leave(session);
        }
        seats[free] = session;
        ready[free] = false;
        session.table = this;
        if (ownerId < 0) {
            ownerId = session.account.id;
        }
        session.send(joinMessage(command));
        TableMenu.giftKinds(session);
        Account a = session.account;
        sendOthers(session, Out.of(12).b(free).i(a.id).u(a.name).l(a.balance(moneyType)).s(a.level())
                .i(a.exp).message());
        world.log(a.name + " sits at " + this);
        if (cardPlay != null) {
            cardPlay.joined(session);
        }
        if (Games.is(gameId, "LIENG")) {
            play = play == null ? TablePlay.of(this) : play;
            play.joined();
        } else if (play != null && playing) {
            play.sat(session);
        }
        return null;
    }

    /** The join answer (8, 1900 or 2202): room, board, owner, bet, then every seat (-1 when empty). */
    Message joinMessage(int command) {
        Out out = Out.of(command).b(room).b(board).i(ownerId).i(bet);
        for (Session seat : seats) {
            if (seat == null) {
                out.i(-1);
            } else {
                Account a = seat.account;
                out.i(a.id).u(a.name).l(a.balance(moneyType)).s(a.level()).i(a.exp).z(a.money >= 10 * Account.START_MONEY);
            }
        }
        return out.message();
    }

    void leave(Session session) {
        int seat = seatOf(session);
        if (seat < 0) {
            return;
        }
        if (cardPlay != null) {
            cardPlay.left(session);
        }
        int id = session.account.id;
        if (play != null) {
            play.leave(session);
        }
        if (playing && hands.containsKey(id)) {
            if (Games.is(gameId, "BLACKJACK", "BAICAO", "BAICAORUA")) {
                // these hands move no money: without the leaver (or the dealer) the hand is called off
                hands.remove(id);
                if (hands.size() < 2 || id == ownerId) {
                    playing = false;
                    hands.clear();
                    turnId = -1;
                    sendAll(Out.of(124).b(room).b(board).u(session.name() + " left: the hand is called off.").message());
                } else if (turnId == id) {
                    turnId = ownerId;
                    sendAll(Out.of(21).b(room).b(board).b(1).i(turnId).b(TURN_SECONDS).message());
                }
            } else if (hands.size() == 2) {
                // the other player wins; the leaver pays as the loser
                for (int other : hands.keySet()) {
                    if (other != id) {
                        endHand(other);
                        break;
                    }
                }
            } else {
                // leaving loses the bet, which goes to the hand's winner
                int after = next(id);
                session.account.addMoney(moneyType, -bet, "left " + this);
                session.account.leaves++;
                pot += bet;
                hands.remove(id);
                passed.remove(id);
                if (turnId == id) {
                    turnId = after;
                    sendAll(Games.is(gameId, "XAM") ? Out.of(19).b(room).b(board).i(turnId).message()
                            : Out.of(49).b(room).b(board).i(id).i(turnId).z(false).message());
                }
            }
        }
        seats[seat] = null;
        ready[seat] = false;
        session.table = null;
        if (ownerId == id) {
            ownerId = -1;
            for (Session other : seats) {
                if (other != null) {
                    ownerId = other.account.id;
                    break;
                }
            }
        }
        session.send(Out.of(15).message());
        sendAll(Out.of(14).i(id).i(ownerId).message());
        world.log(session.name() + " leaves " + this);
        if (count() == 0) {
            world.removeTable(this);
        }
    }

    void setReady(Session session, boolean isReady) {
        int seat = seatOf(session);
        if (seat < 0) {
            return;
        }
        ready[seat] = isReady;
        sendAll(Out.of(16).i(session.account.id).z(isReady).message());
    }

    /** Table chat goes to everyone at the table, shown at the speaker's seat. */
    void chat(Session session, String text) {
        if (seatOf(session) >= 0) {
            sendAll(Out.of(110).i(session.account.id).u(text).message());
        }
    }

    /** The owner starts: every seated player gets a hand from one shuffled deck. */
    String start(Session session) {
        if (session.account.id != ownerId) {
            return "Only the table owner can start.";
        }
        if (playing) {
            return "The hand is already being played.";
        }
        if (count() < 2) {
            return "At least two players are needed to start.";
        }
        if (cardPlay != null) {
            return cardPlay.start(session);
        }
        boolean xam = Games.is(gameId, "XAM");
        boolean caro = Games.is(gameId, "CARO");
        if (Games.is(gameId, "BAUCUA")) {
            return startBauCua();
        }
        if (Games.is(gameId, "BLACKJACK")) {
            return startBlackjack();
        }
        if (Games.is(gameId, "BAICAO", "BAICAORUA")) {
            return startBaiCao();
        }
        if (Games.is(gameId, "TUXI")) {
            hands.clear();
            choices.clear();
            for (Session seat : seats) {
                if (seat != null) {
                    hands.put(seat.account.id, new ArrayList<>());
                }
            }
            playing = true;
            sendAll(Out.of(20).b(room).b(board).i(TURN_SECONDS).message());
            return null;
        }
        if (BoardPlay.plays(gameId)) {
            return BoardPlay.start(this);
        }
        if (DominoPlay.plays(gameId)) {
            return DominoPlay.start(this);
        }
        if (TetrisPlay.plays(gameId)) {
            return TetrisPlay.start(this);
        }
        if (play == null) {
            play = TablePlay.of(this);
        }
        if (!Games.isTienLen(gameId) && !xam && !caro && play == null) {
            return "The stand-in plays only Tien Len, Xam, Caro and Bau Cua so far.";
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i].account.id != ownerId && !ready[i]) {
                return seats[i].account.name + " is not ready.";
            }
        }
        if (play != null) {
            return play.start();
        }
        int size = caro ? 0 : xam ? 10 : 13;
        List<Byte> deck = new ArrayList<>();
        for (int card = 0; card < 52; card++) {
            deck.add((byte) card);
        }
        Collections.shuffle(deck, world.random);
        hands.clear();
        passed.clear();
        cells.clear();
        int first = lastWinnerId;
        int dealt = 0;
        for (Session seat : seats) {
            if (seat != null) {
                hands.put(seat.account.id, new ArrayList<>(deck.subList(dealt * size, dealt * size + size)));
                dealt++;
            }
        }
        if (!hands.containsKey(first)) {
            first = ownerId;
        }
        playing = true;
        turnId = first;
        lastPlayerId = -1;
        for (Session seat : seats) {
            if (seat == null) {
                continue;
            }
            Out out = Out.of(20).b(room).b(board);
            if (caro) {
                seat.send(out.i(TURN_SECONDS).i(first).message());
                continue;
            }
            out.b(TURN_SECONDS);
            for (byte card : hands.get(seat.account.id)) {
                out.b(card);
            }
            seat.send(out.i(first).message());
        }
        if (xam) {
            // everyone is asked whether he declares Sam before the first play
            samAnswers.clear();
            samOpen = true;
            sendAll(Out.of(108).b(1).b(SAM_SECONDS).z(true).message());
        }
        world.log(this + " starts: " + dealt + " players" + (caro ? "" : ", hands of " + size) + "; "
                + byId(first).name() + " plays first");
        return null;
    }

    /** Bau Cua: the owner is the banker; the others bet on the six animals until the time is up. */
    private String startBauCua() {
        playing = true;
        bauCuaBets.clear();
        betEnds = System.currentTimeMillis() + BAUCUA_SECONDS * 1000L;
        sendAll(Out.of(20).b(room).b(board).b(BAUCUA_SECONDS).message());
        sendAll(Out.of(84).b(room).b(board).b(0).i(ownerId).message());
        world.log(this + " opens bets; banker " + byId(ownerId).name());
        return null;
    }

    /** A Bau Cua bet (24: sub 0 amount on an animal, 1 takes it back); told to the table as 24 type 0. */
    String betAnimal(Session session, byte sub, int animal, int amount) {
        int id = session.account.id;
        if (!playing || !Games.is(gameId, "BAUCUA") || id == ownerId) {
            return id == ownerId ? "The banker does not bet." : "Betting is closed.";
        }
        if (animal < 0 || animal > 5) {
            return "Choose an animal.";
        }
        int[] mine = bauCuaBets.computeIfAbsent(id, k -> new int[6]);
        int value = sub == 0 ? Math.max(0, amount) : 0;
        long others = 0;
        for (int i = 0; i < 6; i++) {
            others += i == animal ? 0 : mine[i];
        }
        if (others + value > session.account.balance(moneyType)) {
            return "Not enough money.";
        }
        int old = mine[animal];
        mine[animal] = value;
        sendAll(Out.of(24).b(room).b(board).b(0).i(id).i(animal).i(value).i(old).message());
        return null;
    }

    /** The owner sets the table's bet between hands (Bau Cua's 24 sub 2, 19 elsewhere). */
    String setBet(Session session, int amount) {
        if (session.account.id != ownerId || playing) {
            return "Only the table owner can change the bet between hands.";
        }
        if (amount <= 0) {
            return "The bet must be above zero.";
        }
        bet = amount;
        sendAll(Out.of(19).b(room).b(board).i(amount).message());
        return null;
    }

    /** Clock: a Bau Cua round whose time is up is rolled. */
    void tick(long now) {
        if (cardPlay != null) {
            cardPlay.tick(now);
        }
        if (play != null) {
            play.tick(now);
        }
        if (bauCuaEnds > 0 && now >= bauCuaEnds) {
            bauCuaEnds = 0;
            sendAll(Out.of(50).b(room).b(board).message());
        }
        if (playing && Games.is(gameId, "BAUCUA") && now >= betEnds) {
            rollBauCua();
        } else if (playing && Games.is(gameId, "BAICAO", "BAICAORUA") && now >= betEnds) {
            showBaiCao();
        }
    }

    /** The banker's confirm (84) rolls at once. */
    void bankerRolls(Session session) {
        if (playing && Games.is(gameId, "BAUCUA") && session.account.id == ownerId) {
            rollBauCua();
        }
    }

    /** Three dice (animals 0..5): a bet wins its amount per die showing its animal from the banker, else the banker takes it. */
    private void rollBauCua() {
        playing = false;
        byte[] dice = new byte[3];
        for (int i = 0; i < 3; i++) {
            dice[i] = (byte) world.random.nextInt(6);
        }
        sendAll(Out.of(84).b(room).b(board).b(2).message());
        sendAll(Out.of(84).b(room).b(board).b(1).b(dice[0]).b(dice[1]).b(dice[2]).message());
        Session banker = byId(ownerId);
        long bankerChange = 0;
        for (Map.Entry<Integer, int[]> entry : bauCuaBets.entrySet()) {
            Session player = byId(entry.getKey());
            if (player == null) {
                continue;
            }
            long change = 0;
            for (int animal = 0; animal < 6; animal++) {
                int hits = 0;
                for (byte die : dice) {
                    hits += die == animal ? 1 : 0;
                }
                change += hits > 0 ? (long) hits * entry.getValue()[animal] : -entry.getValue()[animal];
            }
            if (change != 0) {
                player.account.addMoney(moneyType, change, "Bau Cua at " + this);
                bankerChange -= change;
                sendMoney(player, change > 0 ? "Thắng" : "Thua", change);
            }
        }
        if (banker != null && bankerChange != 0) {
            banker.account.addMoney(moneyType, bankerChange, "Bau Cua banker at " + this);
            sendMoney(banker, bankerChange > 0 ? "Thắng" : "Thua", bankerChange);
        }
        // the round ends (50) once the client has shown the dice; it then pays the held amounts
        bauCuaEnds = System.currentTimeMillis() + BAUCUA_REVEAL_SECONDS * 1000L;
        bauCuaBets.clear();
        world.log(this + " rolls " + dice[0] + "," + dice[1] + "," + dice[2] + "; banker " + bankerChange);
    }

    /** Bai Cao: three cards each; the hands are shown when all have sent their cards back or the time is up. */
    private String startBaiCao() {
        List<Byte> cards = new ArrayList<>();
        for (int card = 0; card < 52; card++) {
            cards.add((byte) card);
        }
        Collections.shuffle(cards, world.random);
        hands.clear();
        passed.clear();
        int dealt = 0;
        for (Session seat : seats) {
            if (seat != null) {
                hands.put(seat.account.id, new ArrayList<>(cards.subList(dealt * 3, dealt * 3 + 3)));
                dealt++;
            }
        }
        playing = true;
        betEnds = System.currentTimeMillis() + BAUCUA_SECONDS * 1000L;
        boolean withDealer = Games.is(gameId, "BAICAORUA");
        for (Session seat : seats) {
            if (seat != null) {
                Out out = Out.of(20).b(room).b(board).b(BAUCUA_SECONDS);
                if (withDealer) {
                    out.i(ownerId);
                }
                for (byte card : hands.get(seat.account.id)) {
                    out.b(card);
                }
                seat.send(out.message());
            }
        }
        world.log(this + " deals three cards each");
        return null;
    }

    /** A Bai Cao or Blackjack player's own stake between hands (24: amount), told to the table as 80 (BaiCaoScreen.onBetConfirmed, BlackjackMessageHandler: id, amount). */
    String stake(Session session, int amount) {
        if (playing) {
            return "Bets are placed between hands.";
        }
        if (amount <= 0 || amount > session.account.balance(moneyType)) {
            return "Choose a bet you can pay.";
        }
        stakes.put(session.account.id, amount);
        sendAll(Out.of(80).b(room).b(board).i(session.account.id).i(amount).message());
        return null;
    }

    /** Bai Cao's 21: a player's three cards, in the order he laid them; the last one shows all hands. */
    String baiCao(Session session, byte[] cards) {
        int id = session.account.id;
        if (!playing || !hands.containsKey(id)) {
            return "No hand is being played.";
        }
        List<Byte> hand = hands.get(id);
        // the client sends its three slots after each card it turns (-1 while face down): done when all are up
        if (cards.length == hand.size() && new HashSet<>(hand).equals(new HashSet<>(toList(cards)))) {
            hand.clear();
            hand.addAll(toList(cards));
            passed.add(id);
        }
        if (passed.size() >= hands.size()) {
            showBaiCao();
        }
        return null;
    }

    private static List<Byte> toList(byte[] cards) {
        List<Byte> list = new ArrayList<>();
        for (byte card : cards) {
            list.add(card);
        }
        return list;
    }

    /**
     * Every Bai Cao hand shown (50, BaiCaoScreen.onGameStopped: count, then id and three cards).
     * A hand scores the sum of its cards mod 10 (value / 4 is A, 2 .. 10, J, Q, K as the client's
     * card layout 2 draws them; 10 and the faces count 0); a single best hand takes each other
     * player's stake (his 24, else the table's bet).
     */
    private void showBaiCao() {
        playing = false;
        Out out = Out.of(50).b(room).b(board).b(hands.size());
        Map<Integer, Integer> points = new HashMap<>();
        for (Map.Entry<Integer, List<Byte>> entry : hands.entrySet()) {
            out.i(entry.getKey());
            int sum = 0;
            for (byte card : entry.getValue()) {
                out.b(card);
                sum += card / 4 < 9 ? card / 4 + 1 : 0;
            }
            points.put(entry.getKey(), sum % 10);
        }
        int best = Collections.max(points.values());
        List<Integer> top = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : points.entrySet()) {
            if (entry.getValue() == best) {
                top.add(entry.getKey());
            }
        }
        Session winner = top.size() == 1 ? byId(top.get(0)) : null;
        for (int id : points.keySet()) {
            Session loser = byId(id);
            if (winner != null && loser != null && loser != winner) {
                long stake = stakes.getOrDefault(id, bet);
                loser.account.addMoney(moneyType, -stake, "Bai Cao at " + this);
                winner.account.addMoney(moneyType, stake, "Bai Cao at " + this);
                sendMoney(loser, "Thua", -stake);
                sendMoney(winner, "Thắng", stake);
            }
        }
        // the money first: the client's result reads the win or loss that 52 left (winResult)
        sendAll(out.message());
        hands.clear();
        passed.clear();
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
        world.log(this + " shows every hand");
    }

    /**
     * Tu Xi's 21: a player's pick (0, 1 or 2), shown to the others only as made (21, pick -1). With
     * both picks in, 50 gives the winner (0 on a draw) and both picks; a pick beats the one before
     * it, cyclically (1 beats 0, 2 beats 1, 0 beats 2). The winner takes the bet.
     */
    String tuXi(Session session, byte pick) {
        int id = session.account.id;
        if (!playing || !hands.containsKey(id) || pick < 0 || pick > 2) {
            return "No round is being played.";
        }
        choices.put(id, pick);
        // the picker's client marks his own pick (TuXiScreen.markPlayer); the others only see that he chose
        session.send(Out.of(21).b(room).b(board).i(id).b(pick).message());
        sendOthers(session, Out.of(21).b(room).b(board).i(id).b(-1).message());
        if (choices.size() < hands.size()) {
            return null;
        }
        playing = false;
        List<Integer> ids = new ArrayList<>(choices.keySet());
        int winner = 0;
        if (ids.size() == 2) {
            int a = choices.get(ids.get(0));
            int b = choices.get(ids.get(1));
            winner = a == b ? 0 : (a - b + 3) % 3 == 1 ? ids.get(0) : ids.get(1);
        }
        Out out = Out.of(50).b(room).b(board).i(winner).b(ids.size());
        for (int player : ids) {
            out.i(player).b(choices.get(player));
        }
        sendAll(out.message());
        world.log(this + ": picks " + choices + ", winner " + winner);
        if (winner != 0) {
            Session loser = byId(ids.get(0) == winner ? ids.get(1) : ids.get(0));
            Session won = byId(winner);
            if (loser != null && won != null) {
                loser.account.addMoney(moneyType, -bet, "Tu Xi at " + this);
                won.account.addMoney(moneyType, bet, "Tu Xi at " + this);
                won.account.wins++;
                won.account.tickets++;
                loser.account.losses++;
                sendMoney(loser, "Thua", -bet);
                sendMoney(won, "Thắng", bet);
            }
        }
        hands.clear();
        choices.clear();
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
        return null;
    }

    /** Blackjack: two cards each from one deck; the players draw in seat order, the owner (dealer) last. */
    private String startBlackjack() {
        deck.clear();
        for (int card = 0; card < 52; card++) {
            deck.add((byte) card);
        }
        Collections.shuffle(deck, world.random);
        hands.clear();
        for (Session seat : seats) {
            if (seat != null) {
                hands.put(seat.account.id, new ArrayList<>(Arrays.asList(deck.remove(0), deck.remove(0))));
            }
        }
        playing = true;
        turnId = nextDrawer(ownerId);
        for (Session seat : seats) {
            if (seat != null) {
                List<Byte> hand = hands.get(seat.account.id);
                seat.send(Out.of(20).b(room).b(board).i(turnId).b(TURN_SECONDS).b(hand.get(0)).b(hand.get(1)).message());
            }
        }
        sendAll(Out.of(21).b(room).b(board).b(1).i(turnId).b(TURN_SECONDS).message());
        world.log(this + " deals two cards each; " + byId(turnId).name() + " draws first");
        return null;
    }

    /** The player after this one in seat order from the owner's seat, the owner (dealer) coming last. */
    private int nextDrawer(int fromId) {
        List<Integer> order = new ArrayList<>();
        int ownerSeat = Math.max(0, seatOf(byId(ownerId)));
        for (int step = 1; step <= seats.length; step++) {
            Session seat = seats[(ownerSeat + step) % seats.length];
            if (seat != null && seat.account.id != ownerId && hands.containsKey(seat.account.id)) {
                order.add(seat.account.id);
            }
        }
        order.add(ownerId);
        int at = order.indexOf(fromId);
        return at < 0 || fromId == ownerId ? order.get(0) : order.get(Math.min(at + 1, order.size() - 1));
    }

    /** Blackjack's 21: 0 draws a card (others see it face down), 1 stands; after the dealer all hands are shown. */
    String blackjack(Session session, byte action) {
        int id = session.account.id;
        if (!playing || turnId != id) {
            return "It is not your turn.";
        }
        List<Byte> hand = hands.get(id);
        if (action == 0) {
            if (hand.size() >= 5 || deck.isEmpty()) {
                return "You cannot draw more cards.";
            }
            byte card = deck.remove(0);
            hand.add(card);
            session.send(Out.of(21).b(room).b(board).b(0).i(id).b(card).message());
            sendOthers(session, Out.of(21).b(room).b(board).b(0).i(id).b(-1).message());
            // the turn comes back to him (the client takes one card a turn: TapToDealListener)
            sendAll(Out.of(21).b(room).b(board).b(1).i(id).b(TURN_SECONDS).message());
            return null;
        }
        if (id != ownerId) {
            turnId = nextDrawer(id);
            sendAll(Out.of(21).b(room).b(board).b(1).i(turnId).b(TURN_SECONDS).message());
            return null;
        }
        playing = false;
        // the hands shown (BaiCaoTable.restoreRound: count, then id, card count, cards) after the money
        Out shown = Out.of(50).b(room).b(board).b(hands.size());
        for (Map.Entry<Integer, List<Byte>> entry : hands.entrySet()) {
            Out one = Out.of(21).b(room).b(board).b(2).i(entry.getKey()).b(entry.getValue().size());
            shown.i(entry.getKey()).b(entry.getValue().size());
            for (byte card : entry.getValue()) {
                one.b(card);
                shown.b(card);
            }
            sendAll(one.message());
        }
        // each player against the dealer: over 21 loses, else the higher total wins; a tie moves nothing
        int dealer = blackjackPoints(hands.get(ownerId));
        for (Map.Entry<Integer, List<Byte>> entry : hands.entrySet()) {
            int mine = blackjackPoints(entry.getValue());
            int sign = mine > 21 ? -1 : dealer > 21 || mine > dealer ? 1 : mine < dealer ? -1 : 0;
            Session player = byId(entry.getKey());
            Session owner = byId(ownerId);
            if (entry.getKey() != ownerId && sign != 0 && player != null && owner != null) {
                long stake = stakes.getOrDefault(entry.getKey(), bet);
                player.account.addMoney(moneyType, sign * stake, "Blackjack at " + this);
                owner.account.addMoney(moneyType, -sign * stake, "Blackjack at " + this);
                sendMoney(player, sign > 0 ? "Thắng" : "Thua", sign * stake);
                sendMoney(owner, sign > 0 ? "Thua" : "Thắng", -sign * stake);
            }
        }
        sendAll(shown.message());
        hands.clear();
        turnId = -1;
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
        world.log(this + " shows every hand");
        return null;
    }

    /** A Blackjack total: value / 4 is A, 2 .. 10, J, Q, K (the client's card layout 2); faces 10, an ace 11 unless that busts. */
    static int blackjackPoints(List<Byte> hand) {
        int sum = 0;
        boolean ace = false;
        for (byte card : hand) {
            int rank = card / 4;
            sum += rank >= 9 ? 10 : rank + 1;
            ace |= rank == 0;
        }
        return ace && sum + 10 <= 21 ? sum + 10 : sum;
    }

    /** Caro: a mark on a free cell; five in a line wins (22), else the turn passes (21). */
    String mark(Session session, byte col, byte row) {
        int id = session.account.id;
        if (!playing || turnId != id) {
            return "It is not your turn.";
        }
        if (col < 0 || row < 0 || col >= CARO_SIZE || row >= CARO_SIZE) {
            return "That cell is outside the board.";
        }
        int cell = (col & 0xff) << 8 | (row & 0xff);
        if (cells.containsKey(cell)) {
            return "That cell is taken.";
        }
        cells.put(cell, id);
        int[][] directions = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
        for (int[] d : directions) {
            int back = 0;
            while (id == cells.getOrDefault(((col - (back + 1) * d[0]) & 0xff) << 8 | ((row - (back + 1) * d[1]) & 0xff), -1)) {
                back++;
            }
            int ahead = 0;
            while (id == cells.getOrDefault(((col + (ahead + 1) * d[0]) & 0xff) << 8 | ((row + (ahead + 1) * d[1]) & 0xff), -1)) {
                ahead++;
            }
            if (back + ahead + 1 >= 5) {
                sendAll(Out.of(22).b(room).b(board).i(id).b(col).b(row).b(col - back * d[0]).b(row - back * d[1])
                        .b(d[0]).b(d[1]).message());
                endHand(id);
                return null;
            }
        }
        turnId = next(id);
        sendAll(Out.of(21).b(room).b(board).i(id).b(col).b(row).i(turnId).message());
        return null;
    }

    /** A player gives up the hand (Caro's 27, "Thua"): the other player wins; 23 tells the table it ended. */
    void giveUp(Session session) {
        int id = session.account.id;
        if (!playing || !hands.containsKey(id)) {
            return;
        }
        sendAll(Out.of(23).b(room).b(board).i(id).message());
        int winnerId = id;
        for (int other : hands.keySet()) {
            if (other != id) {
                winnerId = other;
            }
        }
        endHand(winnerId);
    }

    /** Caro's board is full with no five in a line (24): 25 tells the table it is a draw, and nobody pays. */
    void draw(Session session) {
        if (!playing || !hands.containsKey(session.account.id)) {
            return;
        }
        sendAll(Out.of(25).b(room).b(board).message());
        playing = false;
        hands.clear();
        cells.clear();
        turnId = -1;
        Arrays.fill(ready, false);
        world.log(this + " ends in a draw: the board is full");
    }

    /** Cards played: passed on to the table with the next player; an empty hand ends it. */
    String play(Session session, byte[] cards) {
        int id = session.account.id;
        if (!playing || turnId != id || samOpen) {
            return samOpen ? "Answer the Sam prompt first." : "It is not your turn.";
        }
        List<Byte> hand = hands.get(id);
        List<Byte> left = new ArrayList<>(hand);
        for (byte card : cards) {
            if (!left.remove((Byte) card)) {
                return "You do not hold that card.";
            }
        }
        if (cards.length == 0) {
            return skip(session);
        }
        hand.clear();
        hand.addAll(left);
        lastPlayerId = id;
        // the play that empties a hand ends it: it names no next player (-1), so no client starts a turn
        turnId = hand.isEmpty() ? -1 : next(id);
        boolean xam = Games.is(gameId, "XAM");
        boolean solo = Games.is(gameId, "TIENLEN_SOLO");
        Out out = (xam ? Out.of(108).b(2) : solo ? Out.of(107).b(2) : Out.of(21)).b(room).b(board).i(id).b(cards.length);
        for (byte card : cards) {
            out.b(card);
        }
        sendAll(out.i(turnId).message());
        if (hand.isEmpty()) {
            endHand(id);
        }
        return null;
    }

    /** A pass: once all but the last player to play have passed, he leads a new round. */
    String skip(Session session) {
        int id = session.account.id;
        if (!playing || turnId != id || samOpen) {
            return samOpen ? "Answer the Sam prompt first." : "It is not your turn.";
        }
        if (lastPlayerId < 0 || lastPlayerId == id) {
            return "You lead this round: play cards.";
        }
        passed.add(id);
        int nextId = next(id);
        boolean roundDone = nextId == lastPlayerId || passed.size() >= hands.size() - 1;
        if (roundDone) {
            passed.clear();
            nextId = hands.containsKey(lastPlayerId) ? lastPlayerId : next(id);
            lastPlayerId = -1;
        }
        turnId = nextId;
        if (Games.is(gameId, "XAM")) {
            sendAll(Out.of(108).b(5).b(room).b(board).i(id).i(nextId).z(roundDone).message());
        } else if (Games.is(gameId, "TIENLEN_SOLO")) {
            // solo (107 sub 3): who passed, who plays next; with two players a pass always ends the round
            sendAll(Out.of(107).b(3).b(room).b(board).i(id).i(nextId).message());
        } else {
            sendAll(Out.of(49).b(room).b(board).i(id).i(nextId).z(roundDone).message());
        }
        return null;
    }

    /**
     * Xam's answer to the Sam prompt (108 sub 4 declares, sub 3 declines), told to the table under
     * the same sub. When all have answered, the first to declare (else the first player) leads: 19.
     */
    String samAnswer(Session session, boolean declares) {
        int id = session.account.id;
        if (!playing || !samOpen || !hands.containsKey(id) || samAnswers.containsKey(id)) {
            return "There is no Sam prompt to answer.";
        }
        samAnswers.put(id, declares);
        sendAll(Out.of(108).b(declares ? 4 : 3).b(room).b(board).i(id).message());
        if (samAnswers.size() < hands.size()) {
            return null;
        }
        samOpen = false;
        for (Map.Entry<Integer, Boolean> answer : samAnswers.entrySet()) {
            if (answer.getValue()) {
                turnId = answer.getKey();
                break;
            }
        }
        sendAll(Out.of(19).b(room).b(board).i(turnId).message());
        world.log(this + ": Sam answers " + samAnswers + "; " + byId(turnId).name() + " leads");
        return null;
    }

    /** Next player in seat order who still holds cards and has not passed this round. */
    private int next(int fromId) {
        Session from = byId(fromId);
        int start = from == null ? 0 : seatOf(from);
        for (int step = 1; step <= seats.length; step++) {
            Session seat = seats[(start + step) % seats.length];
            if (seat != null && hands.containsKey(seat.account.id) && !passed.contains(seat.account.id)) {
                return seat.account.id;
            }
        }
        return fromId;
    }

    /** The winner takes the bet from each other player; every hand left is shown, then the results. */
    void endHand(int winnerId) {
        playing = false;
        lastWinnerId = winnerId;
        Out results = Out.of(37);
        boolean xam = Games.is(gameId, "XAM");
        if (xam) {
            // the time left before the next hand (261), told as the hand ends: none, the owner's start deals it
            sendAll(Out.of(261).b(0).message());
        }
        Out summary = Out.of(50).b(room).b(board).i(winnerId).b(hands.size());
        long won = 0;
        for (Map.Entry<Integer, List<Byte>> entry : hands.entrySet()) {
            int id = entry.getKey();
            if (id == winnerId) {
                continue;
            }
            Out shown = Out.of(50).b(room).b(board).i(id).b(entry.getValue().size());
            for (byte card : entry.getValue()) {
                shown.b(card);
            }
            if (Games.isTienLen(gameId)) {
                sendAll(shown.message());
            }
            Session loser = byId(id);
            if (loser != null) {
                loser.account.addMoney(moneyType, -bet, "lost " + this);
                loser.account.losses++;
                sendMoney(loser, "Thua", -bet);
            }
            won += bet;
            results.b(-1).i(id).i(entry.getValue().size()).i(-bet);
        }
        won += pot;
        pot = 0;
        Session winner = byId(winnerId);
        if (xam) {
            // each player's money change in the hand (XamScreen shows it signed)
            for (int id : hands.keySet()) {
                summary.i(id).i((int) (id == winnerId ? won : -bet)).b(0);
            }
            sendAll(summary.message());
        }
        if (winner != null) {
            winner.account.addMoney(moneyType, won, "won " + this);
            winner.account.wins++;
            winner.account.tickets++;
            winner.account.exp += 10;
            sendMoney(winner, "Thắng", won);
        }
        sendAll(results.b(1).i(winnerId).i(0).i((int) won).message());
        hands.clear();
        passed.clear();
        cells.clear();
        turnId = -1;
        for (int i = 0; i < ready.length; i++) {
            ready[i] = false;
        }
        world.log(this + " ends: " + (winner == null ? winnerId : winner.name()) + " wins " + won);
    }

    /** Money after a hand (command 52): zone, table, user, change, what for, balance, money type (GameScreen.onMoneyBonus). */
    void sendMoney(Session player, String action, long change) {
        Account a = player.account;
        sendAll(Out.of(52).b(room).b(board).i(a.id).i((int) change).u(action).l(a.balance(moneyType))
                .i(moneyType).message());
    }

    void sendAll(Message message) {
        sendOthers(null, message);
    }

    void sendOthers(Session except, Message message) {
        byte[] bytes = message.toBytes();
        for (Session seat : seats) {
            if (seat != null && seat != except) {
                seat.send(bytes);
            }
        }
    }

    @Override
    public String toString() {
        return Games.name(gameId) + " table " + room + "/" + board;
    }
}
