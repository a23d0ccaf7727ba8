package vn.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** An account of the server stand-in (kept in memory while it runs). */
final class Account {
    static final long START_MONEY = 100_000;

    final int id;
    final String name;
    String password;
    String email = "";
    String phone = "";
    String fullName = "";
    /** The profile as the player saved it (1002, Profile). */
    String nickname = "";
    String identityCard = "";
    String address = "";
    byte city = -1;
    String status = "";
    String birthday = "";
    byte gender;
    byte avatarType;
    int avatarId;
    long money = START_MONEY;
    long ruby;
    long stars = 100;
    /** Lucky circle turns: one to start with, one for each hand won. */
    int tickets = 1;
    int exp;
    int wins;
    int losses;
    int draws;
    int leaves;
    boolean guest;
    boolean allowInvites = true;
    /** The client's language code (100/1). */
    String language = "vi";
    /** Login OTP switched on (1014/1015). */
    int otpType;
    /** The login code last sent to the account's e-mail/phone (null when none is waiting). */
    String otpCode;
    /** The OTP type being switched on (1014), waiting for its first code; 0 when none. */
    int otpActivating;
    final Set<Integer> friends = new LinkedHashSet<>();
    /** Ids of players who asked to be friends and wait for an answer. */
    final Set<Integer> friendRequests = new LinkedHashSet<>();
    final List<String> history = new ArrayList<>();
    /** Quests accepted (by id) and those done. */
    final Set<Integer> acceptedQuests = new LinkedHashSet<>();
    final Set<Integer> doneQuests = new LinkedHashSet<>();
    /** Avatars bought (ids). */
    final Set<Integer> avatars = new LinkedHashSet<>();
    Session session;

    Account(int id, String name, String password) {
        this.id = id;
        this.name = name;
        this.password = password;
    }

    boolean online() {
        return session != null && !session.closed;
    }

    int level() {
        return 1 + exp / 100;
    }

    long balance(int moneyType) {
        return moneyType == 2 ? ruby : money;
    }

    /** Adds (or takes, when negative) money of one type; the balance never goes below zero. */
    long addMoney(int moneyType, long amount, String why) {
        if (moneyType == 2) {
            ruby = Math.max(0, ruby + amount);
        } else {
            money = Math.max(0, money + amount);
        }
        history.add(System.currentTimeMillis() + "|" + moneyType + "|" + amount + "|" + why);
        return balance(moneyType);
    }
}
