package vn.stub.server;

import java.io.IOException;

import vn.me.a.crypto.Message;

/**
 * The stand-in's money transfer from one player to another (the client's transfer form, BetDialog):
 * its limits (526) and the transfer itself (17), each answered as GlobalMessageHandler reads it.
 */
final class Transfers {
    /** The tax the sender pays on top: this many per full hundred sent (BetDialog.updateAmounts). */
    static final int TAX_PERCENT = 2;
    static final int WIN_MIN = 1_000;
    static final int WIN_MAX = 50_000;
    static final int RUBY_MIN = 100;
    static final int RUBY_MAX = 5_000;

    private Transfers() {
    }

    /** The limits (526): the tax rate, the Win minimum and maximum, the Ruby minimum and maximum. */
    static Message limits() {
        return Out.of(526).i(TAX_PERCENT).i(WIN_MIN).i(WIN_MAX).i(RUBY_MIN).i(RUBY_MAX).message();
    }

    /**
     * A transfer (17: receiver's name, amount, money type 1 Win or 2 Ruby): the sender pays the
     * amount and its tax, the receiver gets the amount. The sender gets 101/17 (0, the text, the new
     * balance; or 1 and why it was refused); a Win balance that moved is told to its client (1006).
     */
    static void send(World world, Session session, In in) throws IOException {
        Account me = session.account;
        Account to = world.account(in.u());
        int amount = in.i();
        int moneyType = in.i() == 2 ? 2 : 1;
        int min = moneyType == 2 ? RUBY_MIN : WIN_MIN;
        int max = moneyType == 2 ? RUBY_MAX : WIN_MAX;
        long tax = amount / 100 * (long) TAX_PERCENT;
        String refused = null;
        if (to == null) {
            refused = "No such player.";
        } else if (amount < min || amount > max) {
            refused = "Send between " + min + " and " + max + ".";
        } else if (me.balance(moneyType) < amount + tax) {
            refused = "Not enough money to send " + amount + " and its tax " + tax + ".";
        }
        if (refused != null) {
            session.send(Out.of(101).b(17).b(1).u(refused).message());
            return;
        }
        me.addMoney(moneyType, -(amount + tax), "sent to " + to.name);
        to.addMoney(moneyType, amount, "received from " + me.name);
        if (moneyType == 1) {
            MiniGames.balance(me);
            MiniGames.balance(to);
        }
        if (to.online()) {
            to.session.send(Out.of(4).u(me.name + " sent you " + amount + ".").message());
        }
        session.send(Out.of(101).b(17).b(0).u("Sent " + amount + " to " + to.name + ".")
                .i((int) Math.min(Integer.MAX_VALUE, me.balance(moneyType))).message());
    }
}
