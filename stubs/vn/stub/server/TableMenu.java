package vn.stub.server;

import java.io.IOException;

/**
 * The stand-in's answers for a table's seat menu that World does not answer itself: the owner
 * kicks a player (11 from KickPlayerListener: room, board, the player's id).
 */
final class TableMenu {
    private TableMenu() {
    }

    /**
     * Only the owner, between hands, kicks another seated player: the table gets 11 as
     * GameMessageHandler reads it (room, board, id, the text the kicked player is shown), then the
     * player leaves the table as if he had left himself.
     */
    static void kick(Session session, In in) throws IOException {
        in.b();
        in.b();
        int id = in.i();
        Table table = session.table;
        Session target = table == null ? null : table.byId(id);
        if (table == null || table.ownerId != session.account.id || table.playing) {
            session.send(Out.of(4).u("Only the table owner can kick, between hands.").message());
        } else if (target == null || target == session) {
            session.send(Out.of(4).u("That player is not at your table.").message());
        } else {
            table.sendAll(Out.of(11).b(table.room).b(table.board).i(id)
                    .u(session.name() + " asked " + target.name() + " to leave the table.").message());
            table.leave(target);
        }
    }
}
