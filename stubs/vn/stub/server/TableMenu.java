package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's answers for a table's seat menu that World does not answer itself: the owner
 * kicks a player (11 from KickPlayerListener: room, board, the player's id); gifts (101: the kinds
 * as the gift layer's tabs, each kind's gifts, a gift sent to players at the table).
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

    /** The kinds of gift and the names of their gifts; a gift's id is kind * 100 + its place, its price 100 a place. */
    private static final String[] KINDS = {"Flowers", "Drinks"};
    private static final String[][] GIFTS = {{"Rose", "Tulip", "Lily"}, {"Coffee", "Tea", "Beer"}};

    /** 101/14 to a player who sat down: the kinds of gift (id, name, count), the gift layer's tabs. */
    static void giftKinds(Session session) {
        Out out = Out.of(101).b(14);
        for (int k = 0; k < KINDS.length; k++) {
            out.i(k + 1).u(KINDS[k]).i(GIFTS[k].length);
        }
        session.send(out.message());
    }

    /**
     * 101 from a player: 15 asks for a kind's gifts (kind, page), answered with the page, the count
     * and each gift (id, name, price); 7 sends a gift (room, board, gift, the players' ids): paid by
     * the sender for each player at his table, then the table gets 101/7 (0, gift, sender, the ids).
     */
    static void gift(Session session, In in) throws IOException {
        byte sub = in.b();
        if (sub == 15) {
            int kind = in.i();
            byte page = in.b();
            String[] names = kind >= 1 && kind <= KINDS.length ? GIFTS[kind - 1] : new String[0];
            Out out = Out.of(101).b(15).i(page).i(names.length);
            for (int i = 0; i < names.length; i++) {
                out.i(kind * 100 + i + 1).u(names[i]).i(100 * (i + 1));
            }
            session.send(out.message());
        } else if (sub == 7) {
            in.b();
            in.b();
            int gift = in.i();
            Table table = session.table;
            List<Integer> ids = new ArrayList<>();
            while (in.available() >= 4) {
                int id = in.i();
                if (table != null && table.byId(id) != null && !ids.contains(id)) {
                    ids.add(id);
                }
            }
            int kind = gift / 100;
            int place = gift % 100;
            if (table == null || kind < 1 || kind > KINDS.length || place < 1 || place > GIFTS[kind - 1].length || ids.isEmpty()) {
                session.send(Out.of(101).b(7).b(1).u("No such gift or player at your table.").message());
            } else if (session.account.balance(table.moneyType) < 100L * place * ids.size()) {
                session.send(Out.of(101).b(7).b(1).u("Not enough money for this gift.").message());
            } else {
                session.account.addMoney(table.moneyType, -100L * place * ids.size(), "gift " + gift);
                Out out = Out.of(101).b(7).b(0).i(gift).i(session.account.id);
                for (int id : ids) {
                    out.i(id);
                }
                table.sendAll(out.message());
                table.world.log(session.name() + " gives " + GIFTS[kind - 1][place - 1] + " to " + ids);
            }
        } else {
            session.world.log("no answer for 101/" + sub);
        }
    }
}
