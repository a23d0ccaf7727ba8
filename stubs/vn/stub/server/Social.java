package vn.stub.server;

import java.io.IOException;

/**
 * The stand-in's answers for the social requests World does not answer itself: an invitation to
 * the sender's table (74).
 */
final class Social {
    private Social() {
    }

    /**
     * Invitation (74 with the invited player's id, BoardCommands.sendMoneyAmount from the table's
     * invitation layer): the invited player gets 74 as GameMessageHandler reads it (game, room,
     * board, the table's password, the text, type, inviter id, avatar, avatar id, bet), if online
     * and taking invitations (510); the sender is told otherwise.
     */
    static void invite(World world, Session session, In in) throws IOException {
        Account to = world.account(in.i());
        Table table = session.table;
        Account me = session.account;
        if (table == null) {
            session.send(Out.of(4).u("Sit at a table first to invite players.").message());
        } else if (to == null || !to.online() || to == me) {
            session.send(Out.of(4).u("The player is not online.").message());
        } else if (!to.allowInvites) {
            session.send(Out.of(4).u(to.name + " does not take invitations.").message());
        } else {
            to.session.send(Out.of(74).b(table.gameId).b(table.room).b(table.board).u(table.password)
                    .u(me.name + " invites you to " + Games.name(table.gameId) + " at " + table.bet + ".")
                    .b(0).i(me.id).u("").i(me.avatarId).i(table.bet).message());
            session.send(Out.of(4).u("Invitation sent to " + to.name + ".").message());
        }
    }
}
