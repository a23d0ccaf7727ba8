package vn.stub.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vn.me.a.crypto.Message;

/**
 * The stand-in's answers for a player's own profile (1002 save, 1005 as GlobalMessageHandler reads
 * it), a player's record (40/6, the profile's achievements tab) and a game's strongest players
 * (30, the leaderboard). The stand-in keeps one record of wins/losses/draws/leaves per account, not
 * one per game: a record is shown under the game the player last picked.
 */
final class Profile {
    /** Players on a page of the strongest list. */
    static final int PAGE = 10;

    private Profile() {
    }

    /**
     * Profile save (NetworkService.sendUserProfileUpdate): nickname, gender, birth year, e-mail, ID
     * number, address, city, birth month, birth day. Kept, and the saved profile is sent back.
     */
    static void save(World world, Session session, In in) throws IOException {
        Account me = session.account;
        String nickname = in.u().trim();
        byte gender = in.b();
        short year = in.s();
        String email = in.u();
        String identityCard = in.u();
        String address = in.u();
        byte city = in.b();
        byte month = in.b();
        byte day = in.b();
        me.nickname = nickname;
        me.gender = gender;
        me.email = email;
        me.identityCard = identityCard;
        me.address = address;
        me.city = city;
        me.birthday = day + "/" + month + "/" + year;
        world.log(me.name + " saved the profile: " + nickname + ", " + address);
        session.send(answer(me));
    }

    /** The profile (1005) in the order GlobalMessageHandler reads it. */
    static Message answer(Account a) {
        return Out.of(1005).i(a.id).u(a.name).l(a.money).u(a.fullName).b(a.gender).z(!a.guest)
                .s(a.level()).u(a.email).u(a.phone).z(false).u(a.status).u(a.birthday).b(-1).u("")
                .b(a.avatarType).b(0).z(a.online()).i(a.exp).z(false).u(a.address).i(a.avatarId).u(a.identityCard)
                .u("").i(a.wins).u("").u(a.nickname.isEmpty() ? a.name : a.nickname).z(false).z(!a.guest)
                .l(a.ruby).message();
    }

    /**
     * A player's record (40/6 with the player's id): the id, then one row (game, wins, losses,
     * draws, leaves, score, level, level title, rank among all players by score) for the game the
     * player last picked (the first game before any). No rows for an id nobody has.
     */
    static void achievements(World world, Session session, In in, Collection<Account> all) throws IOException {
        int id = in.i();
        Account a = world.account(id);
        Out out = Out.of(40).b(6).i(id);
        if (a != null) {
            byte game = a.session != null && a.session.gameId != 0 ? a.session.gameId : Games.IDS.values().iterator().next();
            int rank = 1;
            for (Account other : all) {
                if (other.exp > a.exp) {
                    rank++;
                }
            }
            out.b(game).i(a.wins).i(a.losses).i(a.draws).i(a.leaves).i(a.exp).i(a.level()).u(title(a.level())).i(rank);
        }
        session.send(out.message());
    }

    /**
     * A game's strongest players (30: game, page, as NetworkService.requestStrongestPage writes them), most wins first, then experience: the game and
     * the page back, then per player id, name, Win, level, experience, status, Ruby, as
     * GlobalMessageHandler reads 30. A page past the last one is empty. A game the server does not
     * have lists nobody.
     */
    static void strongest(Session session, In in, Collection<Account> all) throws IOException {
        byte game = in.b();
        byte page = in.b();
        List<Account> list = new ArrayList<>(all);
        if (!Games.IDS.containsValue(game)) {
            list.clear();
        }
        list.sort((x, y) -> x.wins != y.wins ? Integer.compare(y.wins, x.wins) : Integer.compare(y.exp, x.exp));
        Out out = Out.of(30).b(game).b(page);
        for (int i = page * PAGE; i >= 0 && i < Math.min(list.size(), (page + 1) * PAGE); i++) {
            Account a = list.get(i);
            out.i(a.id).u(a.name).l(a.money).s(a.level()).i(a.exp).u(a.status).l(a.ruby);
        }
        session.send(out.message());
    }

    private static String title(int level) {
        return level < 5 ? "Beginner" : level < 20 ? "Player" : "Master";
    }
}
