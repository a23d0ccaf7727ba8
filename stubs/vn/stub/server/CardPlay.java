package vn.stub.server;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * The table protocol of a card game whose hand the stand-in plays in its own file (Poker, Xi To,
 * Mau Binh, Open Face Poker); Table hands it the game's requests, the start, joins and leaves.
 */
interface CardPlay {
    /** The play of a table's game, or null when Table itself plays it. */
    static CardPlay of(Table table) {
        if (Games.is(table.gameId, "POKER")) {
            return new PokerPlay(table);
        }
        if (Games.is(table.gameId, "POKER_HK")) {
            return new XiToPlay(table);
        }
        if (Games.is(table.gameId, "OPENPOKER")) {
            return new OpenPokerPlay(table);
        }
        if (Games.is(table.gameId, "BINH")) {
            return new BinhPlay(table);
        }
        return null;
    }

    /** The owner asks to start (20); the reason it cannot, or null. */
    String start(Session session);

    /** A request of the game (82, 47, 111 ...) after its command; the reason it is refused, or null. */
    String handle(Session session, In in) throws IOException;

    /** A player sat down at the table. */
    void joined(Session session);

    /** A player leaves the table (before his seat is freed). */
    void left(Session session);

    /** Clock. */
    void tick(long now);

    /**
     * For the games that compare rows (Mau Binh, Open Face Poker): each player's row scores against
     * every other player's, summed.
     */
    static <H> Map<Integer, Integer> totals(Map<Integer, H> hands, BiFunction<H, H, int[]> compare) {
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (int a : hands.keySet()) {
            int total = 0;
            for (int b : hands.keySet()) {
                if (a != b) {
                    for (int s : compare.apply(hands.get(a), hands.get(b))) {
                        total += s;
                    }
                }
            }
            totals.put(a, total);
        }
        return totals;
    }

    /**
     * Pays each player still at the table his total times the bet (game: the money's reason) and
     * tells the table his balance in the game's message (user id, balance).
     */
    static void payTotals(Table table, Map<Integer, Integer> totals, String game,
            BiFunction<Integer, Long, Out> balance) {
        for (Map.Entry<Integer, Integer> entry : totals.entrySet()) {
            Session player = table.byId(entry.getKey());
            long change = (long) entry.getValue() * table.bet;
            if (player != null) {
                if (change != 0) {
                    player.account.addMoney(table.moneyType, change, game + " at " + table);
                }
                if (change > 0) {
                    player.account.wins++;
                } else if (change < 0) {
                    player.account.losses++;
                }
                table.sendAll(balance.apply(entry.getKey(), player.account.balance(table.moneyType)).message());
            }
        }
    }
}
