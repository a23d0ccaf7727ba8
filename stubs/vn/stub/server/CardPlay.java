package vn.stub.server;

import java.io.IOException;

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
}
