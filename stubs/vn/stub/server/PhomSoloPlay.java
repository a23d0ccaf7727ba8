package vn.stub.server;

import java.io.IOException;

/**
 * Phom Solo (PhomMessageHandler2, PhomSoLoCommands): Phom for two, reached through the one-on-one
 * waiting room, which starts the hand when the second player sits. The moves are those of
 * {@link PhomPlay}, each one command 112 with a sub: from the client 1 fire, 2 eat, 3 draw, 4 lay
 * down, 5 send cards, 6 melds rearranged; to the table 1 fired, 2 eaten, 3 drawn, 4 laid down, 5
 * sent, 8 a player's result, 10 the turn passed on.
 */
final class PhomSoloPlay extends PhomPlay {
    private static final int[] MOVES = {-1, 21, 64, 63, 65, 67, 68};

    PhomSoloPlay(Table table) {
        super(table);
    }

    @Override
    int move(int command, In in) throws IOException {
        if (command != 112) {
            return -1;
        }
        in.b();
        in.b();
        byte sub = in.b();
        return sub > 0 && sub < MOVES.length ? MOVES[sub] : -1;
    }

    @Override
    Out head(int command, int sub) {
        return Out.of(112).b(sub);
    }
}
