package vn.stub.server;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mini-games of the stand-in. Tai Xiu runs rounds on the stand-in's clock (bets, then three
 * dice: 11 or more is tai, choice 0; less is xiu, choice 1; winners get their bet back twice).
 * No Hu deals five cards from a shuffled deck for each bet; a part of every bet goes to the jar,
 * which a straight flush wins. Money only moves between players and pots: none is created.
 */
final class MiniGames {
    /** Round lengths in seconds; -Dstandin.taixiu.seconds=bet,result shortens them (runs, tests). */
    final int betSeconds = seconds("standin.taixiu.seconds", 0, 60);
    final int resultSeconds = seconds("standin.taixiu.seconds", 1, 15);
    static final long TAIXIU_MIN = 1_000;
    static final long TAIXIU_MAX = 10_000_000;
    static final long[] JAR_BETS = {100, 1_000, 10_000};
    /** No Hu pay-out, times the bet, by reward id (1 two pairs ... 6 four of a kind). */
    static final int[] NOHU_TIMES = {0, 2, 3, 5, 8, 10, 25};

    private final World world;

    /** Tai Xiu round, one per money type (index 1 Win, 2 Ruby). */
    private final Round[] rounds = {null, new Round(1), new Round(2)};
    /** No Hu jars by money type then jar id (1..3). */
    private final long[][] jars = new long[3][JAR_BETS.length + 1];
    private final List<Map<String, Object>> jackpots = new ArrayList<>();
    private final Map<Integer, List<Map<String, Object>>> noHuHistory = new HashMap<>();

    MiniGames(World world) {
        this.world = world;
        this.football = new Football(world);
        this.tournament = new Tournament(world);
    }

    /** Football betting and the Co Up tournament, with their own state. */
    private final Football football;
    private final Tournament tournament;

    /** Part index of a "a,b" seconds setting, or the fallback. */
    static int seconds(String property, int index, int fallback) {
        String[] parts = System.getProperty(property, "").split(",");
        try {
            return index < parts.length ? Math.max(1, Integer.parseInt(parts[index].trim())) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Tells the player's client its Win balance (cmd 1006) after a mini-game moved it. */
    static void balance(Account account) {
        if (account != null && account.session != null && !account.session.closed) {
            account.session.send(Out.of(1006).i((int) Math.min(Integer.MAX_VALUE, account.money)).u("").message());
        }
    }

    private final class Round {
        final int moneyType;
        int id = 1;
        long betEnds;
        long resultEnds;
        boolean betting = true;
        int[] dice = new int[3];
        byte result = -1;
        /** Bets by account id: [tai, xiu]. */
        final Map<Integer, long[]> bets = new LinkedHashMap<>();
        final List<Map<String, Object>> userBets = new ArrayList<>();
        final Map<Integer, Long> received = new HashMap<>();
        final List<Map<String, Object>> matches = new ArrayList<>();
        final Map<Integer, List<Map<String, Object>>> userHistory = new HashMap<>();
        final Map<String, Long> totalWon = new HashMap<>();
        final List<Byte> history = new ArrayList<>();
        /** Sessions that asked for this round, told of its result. */
        final List<Session> watchers = new ArrayList<>();

        Round(int moneyType) {
            this.moneyType = moneyType;
            betEnds = System.currentTimeMillis() + betSeconds * 1000L;
        }

        long total(int side) {
            long sum = 0;
            for (long[] bet : bets.values()) {
                sum += bet[side];
            }
            return sum;
        }

        int users(int side) {
            int count = 0;
            for (long[] bet : bets.values()) {
                if (bet[side] > 0) {
                    count++;
                }
            }
            return count;
        }
    }

    void tick() {
        football.tick();
        tournament.tick();
        long now = System.currentTimeMillis();
        for (int type = 1; type <= 2; type++) {
            Round round = rounds[type];
            if (round.betting && now >= round.betEnds) {
                roll(round, now);
            } else if (!round.betting && now >= round.resultEnds) {
                round.id++;
                round.betting = true;
                round.result = -1;
                round.bets.clear();
                round.userBets.clear();
                round.received.clear();
                round.betEnds = now + betSeconds * 1000L;
                tell(round, null);
            }
        }
    }

    private void roll(Round round, long now) {
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            round.dice[i] = 1 + world.random.nextInt(6);
            sum += round.dice[i];
        }
        round.result = (byte) (sum >= 11 ? 0 : 1);
        round.betting = false;
        round.resultEnds = now + resultSeconds * 1000L;
        for (Map.Entry<Integer, long[]> entry : round.bets.entrySet()) {
            Account account = world.account(entry.getKey());
            long[] bet = entry.getValue();
            long won = bet[round.result] * 2;
            round.received.put(entry.getKey(), won);
            if (account != null) {
                if (won > 0) {
                    account.addMoney(round.moneyType, won, "Tai Xiu #" + round.id + " won");
                    if (round.moneyType == 1) {
                        balance(account);
                    }
                    round.totalWon.merge(account.name, won - bet[round.result], Long::sum);
                }
                for (int side = 0; side < 2; side++) {
                    if (bet[side] > 0) {
                        round.userHistory.computeIfAbsent(account.id, k -> new ArrayList<>()).add(0, World.map(
                                "matchId", (long) round.id, "resultType", side == round.result ? 1 : 0,
                                "betWin", bet[side], "receivedWin", side == round.result ? bet[side] * 2 : 0L,
                                "returnWin", 0L, "result", round.dice[0] + "-" + round.dice[1] + "-" + round.dice[2],
                                "betChoice", side, "time", now));
                    }
                }
            }
        }
        round.history.add(round.result);
        if (round.history.size() > 100) {
            round.history.remove(0);
        }
        round.matches.add(0, World.map("id", round.id, "result", round.result, "time", now,
                "dice1", round.dice[0], "dice2", round.dice[1], "dice3", round.dice[2],
                "userBets", new ArrayList<>(round.userBets)));
        if (round.matches.size() > 50) {
            round.matches.remove(round.matches.size() - 1);
        }
        world.log("Tai Xiu " + (round.moneyType == 2 ? "Ruby" : "Win") + " #" + round.id + ": "
                + round.dice[0] + "+" + round.dice[1] + "+" + round.dice[2] + " = " + sum);
        tell(round, null);
    }

    /** Sends the round's state to everyone watching it (or to one session). */
    private void tell(Round round, Session only) {
        List<Session> to = new ArrayList<>();
        if (only != null) {
            to.add(only);
        } else {
            round.watchers.removeIf(session -> session.closed || session.account == null);
            to.addAll(round.watchers);
        }
        for (Session session : to) {
            session.send(Out.json(round.moneyType == 2 ? "TAIXIU_GET_USER_INFO_RUBY" : "TAIXIU_GET_USER_INFO",
                    info(round, session.account)));
        }
    }

    private Map<String, Object> info(Round round, Account account) {
        long now = System.currentTimeMillis();
        long[] mine = account == null ? null : round.bets.get(account.id);
        Map<String, Object> info = World.map("matchId", round.id, "totalUserTai", round.users(0),
                "totalUserXiu", round.users(1), "totalWinTai", round.total(0), "totalWinXiu", round.total(1),
                "minBet", TAIXIU_MIN, "maxBet", TAIXIU_MAX, "moneyType", round.moneyType,
                "timeBetTotal", betSeconds, "timeBetRemain", round.betting ? Math.max(0, round.betEnds - now) : 0L,
                "timeShowResultTotal", resultSeconds,
                "timeShowResultRemain", round.betting ? 0L : Math.max(0, round.resultEnds - now),
                "result", round.result, "winTai", mine == null ? 0L : mine[0], "winXiu", mine == null ? 0L : mine[1],
                "winReceived", account == null ? 0L : round.received.getOrDefault(account.id, 0L),
                // while its dice show, a round's own result is left out: the client adds it to its strip
                "historyList", new ArrayList<>(round.betting ? round.history : round.history.subList(0, round.history.size() - 1)));
        if (!round.betting) {
            info.put("dice1", round.dice[0]);
            info.put("dice2", round.dice[1]);
            info.put("dice3", round.dice[2]);
        }
        return info;
    }

    /** Where the mini-games cannot be opened: nowhere here, for both money types. */
    private static Map<String, Object> unsupported() {
        return World.map("screenList", new ArrayList<>(), "gameList", new ArrayList<>(), "isRubyEnabled", true,
                "isWinEnabled", true);
    }

    /** After a login the client is told where Tai Xiu and No Hu may be opened (its head panel). */
    void loggedIn(Session session) {
        session.send(Out.json("TAIXIU_GET_UNSUPPORTED_LIST", unsupported()));
        session.send(Out.json("NOHU_GET_UNSUPPORTED_LIST", unsupported()));
        // the head panel's countdown follows the Win round
        watch(rounds[1], session);
    }

    /** A screen id the client reports (509): 100 is the Tai Xiu layer on Win, 101 on Ruby. */
    void screen(Session session, int screenId) {
        if (screenId == 100 || screenId == 101) {
            // one round at a time: the client cannot tell a Win info from a Ruby one
            rounds[screenId == 101 ? 1 : 2].watchers.remove(session);
            watch(rounds[screenId == 101 ? 2 : 1], session);
        }
    }

    private void watch(Round round, Session session) {
        if (!round.watchers.contains(session)) {
            round.watchers.add(session);
        }
        tell(round, session);
    }

    /** Answers a mini-game request; false when the command is not one of them. */
    boolean handle(Session session, String command, JsonValue data) {
        Account me = session.account;
        Round round = rounds[command.endsWith("_RUBY") ? 2 : 1];
        switch (command) {
            case "TAIXIU_GET_INFO":
            case "TAIXIU_GET_USER_INFO":
            case "TAIXIU_GET_USER_INFO_RUBY":
                if (!round.watchers.contains(session)) {
                    round.watchers.add(session);
                }
                session.send(Out.json(command, info(round, me)));
                return true;
            case "TAIXIU_BET":
            case "TAIXIU_BET_RUBY":
                bet(session, round, command, data == null ? 0 : data.getLong("betWin", 0),
                        (byte) (data == null ? 0 : data.getInt("betChoice", 0)));
                return true;
            case "TAIXIU_GET_HISTORY":
            case "TAIXIU_GET_HISTORY_RUBY":
            {
                // oldest first: the client's roadmap reads the latest rounds from the end
                List<Map<String, Object>> list = new ArrayList<>(round.matches);
                Collections.reverse(list);
                session.send(Out.json(command, World.map("matchList", list)));
            }
                return true;
            case "TAIXIU_GET_MATCH_HISTORY":
            case "TAIXIU_GET_MATCH_HISTORY_RUBY": {
                int id = data == null ? 0 : data.getInt("matchId", 0);
                for (Map<String, Object> match : round.matches) {
                    if (((Integer) match.get("id")) == id) {
                        session.send(Out.json(command, match));
                        return true;
                    }
                }
                // the round still open (or one no longer kept): no dice yet, the bets so far
                session.send(Out.json(command, World.map("id", id, "result", -1, "dice1", 0, "dice2", 0, "dice3", 0,
                        "time", System.currentTimeMillis(), "userBets",
                        id == round.id ? new ArrayList<>(round.userBets) : new ArrayList<>())));
                return true;
            }
            case "TAIXIU_GET_USER_HISTORY":
            case "TAIXIU_GET_USER_HISTORY_RUBY":
                session.send(Out.json(command, World.map("userHistoryList",
                        new ArrayList<>(round.userHistory.getOrDefault(me.id, new ArrayList<>())))));
                return true;
            case "TAIXIU_GET_TOP_USERS":
            case "TAIXIU_GET_TOP_USERS_RUBY": {
                List<Map.Entry<String, Long>> top = new ArrayList<>(round.totalWon.entrySet());
                top.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, Long> entry : top.subList(0, Math.min(20, top.size()))) {
                    list.add(World.map("order", list.size() + 1, "username", entry.getKey(), "win", entry.getValue()));
                }
                session.send(Out.json(command, World.map("userOrderList", list)));
                return true;
            }
            case "TAIXIU_GET_UNSUPPORTED_LIST":
            case "NOHU_GET_UNSUPPORTED_LIST":
                session.send(Out.json(command, unsupported()));
                return true;
            case "NOHU_GET_INFO":
            case "NOHU_GET_INFO_RUBY":
                session.send(Out.json(command, noHuInfo(command.endsWith("_RUBY") ? 2 : 1, me)));
                return true;
            case "NOHU_BET":
                noHuBet(session, data == null ? 1 : data.getInt("moneyType", 1), data == null ? 1 : data.getInt("jarId", 1),
                        data == null ? 0 : data.getLong("betMoney", 0));
                return true;
            case "NOHU_GET_USER_HISTORY": {
                int moneyType = data == null ? 1 : data.getInt("moneyType", 1);
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> entry : noHuHistory.getOrDefault(me.id, new ArrayList<>())) {
                    if (((Integer) entry.get("moneyType")) == moneyType) {
                        mine.add(entry);
                    }
                }
                session.send(Out.json(command, page(mine, data, "history", moneyType)));
                return true;
            }
            case "NOHU_GET_LIST_NOHU": {
                int moneyType = data == null ? 1 : data.getInt("moneyType", 1);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> entry : jackpots) {
                    if (((Integer) entry.get("moneyType")) == moneyType) {
                        list.add(entry);
                    }
                }
                session.send(Out.json(command, page(list, data, "users", moneyType)));
                return true;
            }
            case "NOHU_CLOSE":
                return true;
            case "GET_MY_STARS":
                session.send(Out.json(command, me.stars));
                return true;
            case "BET_STARS":
                betStars(session, data == null ? 0 : data.getLong("numStars", 0));
                return true;
            case "GET_LUCKY_CIRCLE_INFO": {
                int circleId = data == null ? 1 : data.getInt("circleId", 1);
                session.send(Out.json(command, World.map("list", gifts(), "urlImg", "", "eventDescription",
                        "One turn for each hand you win.", "urlRules", "", "ticketRequire", 1, "userPoint", me.tickets,
                        "circleId", circleId, "screenIdToGetTickets", 1)));
                return true;
            }
            case "TURNING_LUCKY_CIRCLE":
                turnCircle(session, data == null ? 1 : data.getInt("circleId", 1));
                return true;
            default:
                return football.handle(session, command, data) || tournament.handle(session, command, data);
        }
    }

    /** Star dice: three dice; a sum of 11 or more pays the stars bet twice, else the stars are lost. */
    private void betStars(Session session, long stars) {
        Account me = session.account;
        if (stars <= 0 || stars > me.stars) {
            session.send(Out.json("BET_STARS", World.map("numStars", stars, "isError", true, "message",
                    stars <= 0 ? "Bet at least one star." : "You have only " + me.stars + " stars.", "myStars", me.stars,
                    "win", 0L, "dices", new ArrayList<>())));
            return;
        }
        List<Byte> dice = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            dice.add((byte) (1 + world.random.nextInt(6)));
            sum += dice.get(i);
        }
        long win = sum >= 11 ? stars * 2 : 0;
        me.stars += win - stars;
        session.send(Out.json("BET_STARS", World.map("numStars", stars, "isError", false, "message",
                win > 0 ? "" : "The dice show " + sum + ": under 11.", "myStars", me.stars, "win", win, "dices", dice)));
    }

    static final String[] GIFTS = {"1,000 Win", "Good luck next time", "5 stars", "500 Win", "Good luck next time", "10 stars"};

    private List<Object> gifts() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < GIFTS.length; i++) {
            list.add(World.map("name", GIFTS[i], "order", i, "id", i + 1));
        }
        return list;
    }

    /** A turn of the lucky circle costs one ticket and lands on one of the gifts. */
    private void turnCircle(Session session, int circleId) {
        Account me = session.account;
        if (me.tickets < 1) {
            session.send(Out.json("TURNING_LUCKY_CIRCLE", World.map("list", new ArrayList<>(), "resultString",
                    "No turns left: win a hand to get one.", "ticketsDown", 0, "bonusMoney", 0L, "bonusType", 1,
                    "winsDown", 0L, "userPoint", me.tickets, "circleId", circleId)));
            return;
        }
        me.tickets--;
        int gift = world.random.nextInt(GIFTS.length);
        long money = gift == 0 ? 1_000 : gift == 3 ? 500 : 0;
        int stars = gift == 2 ? 5 : gift == 5 ? 10 : 0;
        if (money > 0) {
            me.addMoney(1, money, "lucky circle");
            balance(me);
        }
        me.stars += stars;
        List<Object> won = new ArrayList<>();
        won.add(World.map("giftName", GIFTS[gift], "numberOfItem", 1, "itemId", gift + 1));
        session.send(Out.json("TURNING_LUCKY_CIRCLE", World.map("list", won, "resultString", GIFTS[gift],
                "ticketsDown", 1, "bonusMoney", money, "bonusType", 1, "winsDown", 0L, "userPoint", me.tickets,
                "circleId", circleId)));
    }

    /** A Tai Xiu bet; the client reads code 0 as refused (its message is shown), else as taken. */
    private void bet(Session session, Round round, String command, long amount, byte choice) {
        Account me = session.account;
        long[] mine = round.bets.computeIfAbsent(me.id, k -> new long[2]);
        String error = null;
        if (!round.betting) {
            error = "Betting is closed: wait for the next round.";
        } else if (choice != 0 && choice != 1) {
            error = "Choose tai or xiu.";
        } else if (mine[1 - choice] > 0) {
            error = "You already bet on the other side this round.";
        } else if (amount < TAIXIU_MIN || mine[choice] + amount > TAIXIU_MAX) {
            error = "Bets go from " + TAIXIU_MIN + " to " + TAIXIU_MAX + ".";
        } else if (me.balance(round.moneyType) < amount) {
            error = "Not enough money.";
        }
        if (error == null) {
            me.addMoney(round.moneyType, -amount, "Tai Xiu #" + round.id + " bet");
            if (round.moneyType == 1) {
                balance(me);
            }
            mine[choice] += amount;
            round.userBets.add(World.map("username", me.name, "betChoice", choice, "betMoney", amount,
                    "time", System.currentTimeMillis()));
        } else if (mine[0] == 0 && mine[1] == 0) {
            round.bets.remove(me.id);
        }
        session.send(Out.json(command, World.map("betChoice", choice, "betWin", amount, "userBetWin", mine[choice],
                "totalUserBet", (long) round.users(choice), "totalBetWin", round.total(choice), "maxBet", TAIXIU_MAX,
                "minBet", TAIXIU_MIN, "code", error == null ? 1 : 0, "message", error == null ? "" : error)));
        if (error == null) {
            for (Session watcher : round.watchers) {
                if (watcher != session && !watcher.closed) {
                    tell(round, watcher);
                }
            }
        }
    }

    private List<Object> jarList(int moneyType, Account me) {
        List<Object> list = new ArrayList<>();
        for (int id = 1; id <= JAR_BETS.length; id++) {
            list.add(World.map("id", id, "imgUrl", "", "moneyType", moneyType, "betMoney", JAR_BETS[id - 1],
                    "totalMoney", jars[moneyType][id], "isCanBet", me != null && me.balance(moneyType) >= JAR_BETS[id - 1]));
        }
        return list;
    }

    private Map<String, Object> noHuInfo(int moneyType, Account me) {
        long total = 0;
        for (int id = 1; id <= JAR_BETS.length; id++) {
            total += jars[moneyType][id];
        }
        return World.map("moneyType", moneyType, "totalMoney", total, "jars", jarList(moneyType, me));
    }

    private void noHuBet(Session session, int moneyType, int jarId, long betMoney) {
        Account me = session.account;
        moneyType = moneyType == 2 ? 2 : 1;
        if (jarId < 1 || jarId > JAR_BETS.length) {
            jarId = 1;
        }
        long bet = JAR_BETS[jarId - 1];
        if (betMoney != bet || me.balance(moneyType) < bet) {
            // the client reads code 1 as a bet taken, anything else as refused (its message is shown to the player it names)
            session.send(Out.json("NOHU_BET", World.map("code", 0, "message",
                    me.balance(moneyType) < bet ? "Not enough money." : "This jar takes bets of " + bet + ".",
                    "moneyType", moneyType, "jarId", jarId, "betMoney", betMoney, "jars", jarList(moneyType, me), "username", me.name)));
            return;
        }
        me.addMoney(moneyType, -bet, "No Hu bet");
        jars[moneyType][jarId] += bet / 10;
        List<Byte> deck = new ArrayList<>();
        for (int card = 0; card < 52; card++) {
            deck.add((byte) card);
        }
        Collections.shuffle(deck, world.random);
        List<Byte> cards = new ArrayList<>(deck.subList(0, 5));
        int reward = rank(cards);
        boolean jackpot = reward == 7;
        long received = jackpot ? jars[moneyType][jarId] : bet * NOHU_TIMES[reward];
        if (jackpot) {
            jars[moneyType][jarId] = 0;
            jackpots.add(0, World.map("receivedMoney", received, "time", System.currentTimeMillis(), "betMoney", bet,
                    "username", me.name, "moneyType", moneyType, "cards", cards));
        }
        if (received > 0) {
            me.addMoney(moneyType, received, jackpot ? "No Hu jackpot" : "No Hu win");
        }
        if (moneyType == 1) {
            balance(me);
        }
        noHuHistory.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, World.map("time", System.currentTimeMillis(),
                "receivedMoney", received, "betMoney", bet, "cards", cards, "moneyType", moneyType));
        session.send(Out.json("NOHU_BET", World.map("code", 1, "message", "", "moneyType", moneyType,
                "rewardId", jackpot ? 0 : reward, "receivedMoney", received, "jarId", jarId, "betMoney", bet,
                "totalMoney", me.balance(moneyType), "jars", jarList(moneyType, me), "username", me.name,
                "isNohu", jackpot, "jarTotalMoney", jars[moneyType][jarId], "cards", cards)));
    }

    /**
     * Rank of five cards (index 0..51: value index / 4, suit index % 4): 0 nothing, 1 two pairs,
     * 2 three of a kind, 3 straight, 4 flush, 5 full house, 6 four of a kind, 7 straight flush.
     */
    static int rank(List<Byte> cards) {
        int[] counts = new int[13];
        boolean flush = true;
        for (byte card : cards) {
            counts[card / 4]++;
            flush &= card % 4 == cards.get(0) % 4;
        }
        List<Integer> sizes = new ArrayList<>();
        int low = -1;
        int high = -1;
        for (int value = 0; value < 13; value++) {
            if (counts[value] > 0) {
                sizes.add(counts[value]);
                if (low < 0) {
                    low = value;
                }
                high = value;
            }
        }
        sizes.sort(Collections.reverseOrder());
        boolean straight = sizes.size() == 5 && high - low == 4;
        if (straight && flush) {
            return 7;
        }
        if (sizes.get(0) == 4) {
            return 6;
        }
        if (sizes.get(0) == 3 && sizes.get(1) == 2) {
            return 5;
        }
        if (flush) {
            return 4;
        }
        if (straight) {
            return 3;
        }
        if (sizes.get(0) == 3) {
            return 2;
        }
        if (sizes.get(0) == 2 && sizes.get(1) == 2) {
            return 1;
        }
        return 0;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, JsonValue data, String key, int moneyType) {
        int size = 10;
        int page = Math.max(0, data == null ? 0 : data.getInt("page", 0));
        int from = Math.min(all.size(), page * size);
        return World.map(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "page", page,
                "totalPage", Math.max(1, (all.size() + size - 1) / size), "moneyType", moneyType);
    }
}
