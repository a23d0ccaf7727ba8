/*
 * Keeps every account, session, table and lobby chat line in memory. It answers binary commands
 * and JSON requests (command 2800) from one synchronized handle(), and a one-second daemon clock
 * ticks the mini-games and tables under the same lock. An unknown name at login creates that
 * account with the password typed. Codes and passwords the client expects to be mailed or texted
 * are only written to the log and kept on the account, where lastSent() reads them back. Top-ups,
 * purchases, payments and cash-outs are answered with a refusal text and move no money.
 */
package vn.stub.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import vn.me.a.crypto.Message;

/**
 * The state of the stand-in (accounts, sessions, tables, lobby chat, mini-game rounds) and the
 * answers to each request. Requests are handled one at a time under this object's lock.
 */
public final class World {
    static final int[] BET_LEVELS = {100, 500, 1_000, 5_000, 10_000, 50_000};

    final StandInServer server;
    final Random random = new Random();
    final Captchas captchas = new Captchas();
    private final Map<String, Account> byName = new HashMap<>();
    private final Map<Integer, Account> byId = new HashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<Byte, List<Map<String, Object>>> lobbyChat = new HashMap<>();
    /** Social logins: "type:token" to account id. */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final MiniGames mini;
    private ScheduledExecutorService clock;
    private int nextId = 1001;

    World(StandInServer server) {
        this.server = server;
        this.mini = new MiniGames(this);
    }

    void start() {
        clock = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-clock");
            thread.setDaemon(true);
            return thread;
        });
        clock.scheduleAtFixedRate(() -> {
            synchronized (this) {
                mini.tick();
                long now = System.currentTimeMillis();
                for (Table table : new ArrayList<>(tables.values())) {
                    table.tick(now);
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    void stop() {
        if (clock != null) {
            clock.shutdownNow();
        }
        for (Session session : sessions) {
            session.close();
        }
    }

    void log(String text) {
        System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " [stand-in] " + text);
    }

    void onConnected(Session session) {
        sessions.add(session);
        log("client connected from " + session.socket.getRemoteSocketAddress());
    }

    synchronized void onDisconnected(Session session) {
        sessions.remove(session);
        waiting.values().remove(session);
        otpPending.remove(session);
        if (session.table != null) {
            session.table.leave(session);
        }
        if (session.account != null && session.account.session == session) {
            session.account.session = null;
        }
        log(session.name() + " disconnected");
    }

    List<Session> sessions() {
        return sessions;
    }

    // ---------------------------------------------------------------- accounts

    /** Account by name; not case sensitive, as names are shown to others. */
    synchronized Account account(String name) {
        return name == null ? null : byName.get(name.trim().toLowerCase());
    }

    synchronized Account account(int id) {
        return byId.get(id);
    }

    /** A new account; null when the name is taken. */
    synchronized Account createAccount(String name, String password) {
        if (account(name) != null) {
            return null;
        }
        Account account = new Account(nextId++, name.trim(), password);
        byName.put(account.name.toLowerCase(), account);
        byId.put(account.id, account);
        log("account " + account.name + " (id " + account.id + ") created");
        return account;
    }

    /** Binds an account to a session and sends the login answer (command 3). */
    void logIn(Session session, Account account) {
        bind(session, account);
        session.send(Out.of(3).i(account.id).l(account.money).s(account.level()).i(account.exp)
                .z(account.avatarType != 0).l(account.ruby).u(account.name).message());
        afterLogin(session, account);
    }

    /** Binds an account to a session; another session of the account is told and closed. */
    private void bind(Session session, Account account) {
        if (account.session != null && account.session != session) {
            Session old = account.session;
            old.send(Out.of(4).u("Your account was logged in from another device.").message());
            if (old.table != null) {
                old.table.leave(old);
            }
            old.account = null;
            old.close();
        }
        account.session = session;
        session.account = account;
        otpPending.remove(session);
    }

    /** What the client gets right after any login. */
    private void afterLogin(Session session, Account account) {
        session.send(Out.of(513).u("Win").message());
        session.send(Out.of(514).z(true).z(false).u("").message());
        // what the home screen shows right after login: the game list, the event badges, open quests
        session.send(Out.json("GET_GAME_LIST", gameList()));
        session.send(Out.json("GET_GAME_EVENTS", Quests.events(this, account)));
        session.send(Out.json("COUNT_QUEST_LIST", Quests.open(account)));
        mini.loggedIn(session);
        log(account.name + " logged in");
        if (!account.friendRequests.isEmpty()) {
            sendFriendRequests(account);
        }
        sendFriends(account);
    }

    // ---------------------------------------------------------------- dispatch

    synchronized void handle(Session session, Message message) throws IOException {
        In in = new In(message);
        if (message.command != 2800 && message.command != 505) {
            log(session.name() + " -> " + message.command);
        }
        switch (message.command) {
            case 1:
                login(session, in.u(), in.u());
                return;
            case 2800:
                handleJson(session, in.u());
                return;
            case 509: // screen shown (100/101: Tai Xiu, which then gets its round)
                if (session.account != null) {
                    mini.screen(session, in.i());
                }
                return;
            case 505: // heartbeat
            case 525: // tracking ids
            case 2202: // table opened
            case 2: // listener ready
                return;
            case 72:
                userInfo(session, in.b());
                return;
            case 510:
                if (session.account != null) {
                    session.account.allowInvites = in.z();
                }
                return;
            case 100: {
                byte sub = in.b();
                if (sub == 2) {
                    session.moneyType = in.b();
                } else if (sub == 1 && session.account != null) {
                    session.account.language = in.u();
                }
                return;
            }
            case 513:
                session.send(Out.of(513).u("Win").message());
                return;
            case 2401:
                checkName(session, in.u());
                return;
            case 523: {
                String email = in.u();
                boolean valid = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
                session.send(Out.of(523).z(valid).u(valid ? "" : "The email address is not valid.").message());
                return;
            }
            case 524:
                register(session, in.u(), in.u());
                return;
            case 520:
                recoverPassword(session, in.b(), in.u());
                return;
            default:
                break;
        }
        if (session.account == null) {
            // sent before login (72 user info, 104 ...): nothing to tell yet
            log("command " + message.command + " before login: no answer");
            return;
        }
        Account me = session.account;
        if (session.table != null && session.table.play != null && session.table.play.handle(session, message.command, in)) {
            return;
        }
        switch (message.command) {
            case 61: {
                byte gameId = in.b();
                if (session.table != null) {
                    session.table.leave(session);
                }
                session.gameId = gameId;
                session.send(Out.of(61).b(gameId).message());
                return;
            }
            case 8:
            case 1900:
                joinTable(session, message.command, in.b(), in.b(), in.u(), in.available() >= 4 ? in.i() : 0);
                return;
            case 15:
                if (session.table != null) {
                    session.table.leave(session);
                } else {
                    session.send(Out.of(15).message());
                }
                return;
            case 16: {
                in.b();
                in.b();
                boolean ready = in.z();
                if (session.table != null) {
                    session.table.setReady(session, ready);
                }
                return;
            }
            case 262:
                // "Đặt để chơi" at a table (BoardCommands.quickPlay): he plays the next hand, ready as with 16,
                // and the table gets his play status (room, table, id, true)
                if (session.table != null && session.table.seatOf(session) >= 0) {
                    session.table.setReady(session, true);
                    session.table.sendAll(Out.of(262).b(session.table.room).b(session.table.board).i(me.id).z(true).message());
                }
                return;
            case 20:
                if (session.table != null) {
                    error(session, session.table.start(session));
                }
                return;
            case 9: {
                in.b();
                in.b();
                String text = in.u();
                if (session.table != null) {
                    session.table.chat(session, text);
                }
                return;
            }
            case 21:
                if (session.table != null && session.table.tetrisPlay != null && Games.is(session.table.gameId, "TETRIS")) {
                    in.b();
                    in.b();
                    error(session, session.table.tetrisPlay.landed(session, in.b(), in.b(), in.b(), in.b(), in.b()));
                } else if (session.table != null && session.table.boardPlay != null && Games.is(session.table.gameId, "COVUA")) {
                    in.b();
                    in.b();
                    error(session, session.table.boardPlay.chessMove(session, in.b(), in.b()));
                } else if (session.table != null && Games.isTienLen(session.table.gameId)) {
                    in.b();
                    in.b();
                    error(session, session.table.play(session, in.counted()));
                } else if (session.table != null && Games.is(session.table.gameId, "CARO")) {
                    in.b();
                    in.b();
                    error(session, session.table.mark(session, in.b(), in.b()));
                } else if (session.table != null && Games.is(session.table.gameId, "BAICAO", "BAICAORUA")) {
                    in.b();
                    in.b();
                    error(session, session.table.baiCao(session, in.rest()));
                } else if (session.table != null && Games.is(session.table.gameId, "TUXI")) {
                    in.b();
                    in.b();
                    error(session, session.table.tuXi(session, in.b()));
                } else if (session.table != null && Games.is(session.table.gameId, "BLACKJACK")) {
                    in.b();
                    in.b();
                    error(session, session.table.blackjack(session, in.b()));
                }
                return;
            case 24:
                if (session.table != null && session.table.boardPlay != null && Games.is(session.table.gameId, "COVUA")) {
                    in.b();
                    in.b();
                    session.table.boardPlay.chessDraw(session, in.z());
                } else if (session.table != null && Games.is(session.table.gameId, "CARO")) {
                    session.table.draw(session);
                } else if (session.table != null && Games.is(session.table.gameId, "BAICAO", "BLACKJACK")) {
                    in.b();
                    in.b();
                    error(session, session.table.stake(session, in.i()));
                } else if (session.table != null && Games.is(session.table.gameId, "BAUCUA")) {
                    in.b();
                    in.b();
                    byte sub = in.b();
                    if (sub == 2) {
                        error(session, session.table.setBet(session, in.i()));
                    } else {
                        int animal = in.i();
                        error(session, session.table.betAnimal(session, sub, animal, in.available() >= 4 ? in.i() : 0));
                    }
                }
                return;
            case 87:
                in.b();
                in.b();
                if (session.table != null && session.table.dominoPlay != null) {
                    error(session, session.table.dominoPlay.handle(session, in.u()));
                }
                return;
            case 27:
                if (session.table != null && session.table.boardPlay != null) {
                    session.table.boardPlay.chessResign(session);
                } else if (session.table != null && Games.is(session.table.gameId, "CARO")) {
                    session.table.giveUp(session);
                }
                return;
            case 91:
                in.b();
                in.b();
                in.i();
                if (session.table != null && session.table.boardPlay != null) {
                    error(session, session.table.boardPlay.promote(session, in.i()));
                }
                return;
            case 19:
                in.b();
                in.b();
                if (session.table != null) {
                    error(session, session.table.setBet(session, in.i()));
                }
                return;
            case 82: // Poker, Xi To
            case 47: // Mau Binh
            case 111: // Open Face Poker
                if (session.table != null && session.table.cardPlay != null) {
                    error(session, session.table.cardPlay.handle(session, in));
                }
                return;
            case 84:
                if (session.table != null) {
                    session.table.bankerRolls(session);
                }
                return;
            case 108: {
                in.b();
                in.b();
                byte sub = in.b();
                if (session.table != null && sub == 2) {
                    error(session, session.table.play(session, in.counted()));
                } else if (session.table != null && sub == 5) {
                    error(session, session.table.skip(session));
                } else if (session.table != null && (sub == 3 || sub == 4)) {
                    error(session, session.table.samAnswer(session, sub == 4));
                }
                return;
            }
            case 49:
                if (session.table != null) {
                    error(session, session.table.skip(session));
                }
                return;
            case 107: {
                in.b();
                in.b();
                byte sub = in.b();
                if (session.table != null && sub == 2) {
                    error(session, session.table.play(session, in.counted()));
                } else if (session.table != null && sub == 3) {
                    error(session, session.table.skip(session));
                }
                return;
            }
            case 77:
            case 86:
                if (in.available() >= 3 && session.table != null && session.table.boardPlay != null) {
                    // a co tuong / co up action (BoardPlay): zone, table, sub-command, its bytes
                    in.b();
                    in.b();
                    error(session, session.table.boardPlay.action(session, in.b(), in));
                } else if (in.available() == 3) {
                    // a new-lobby game is picked (NetworkService.sendCardGameCommand: game, money type, 53)
                    byte gameId = in.b();
                    byte moneyType = in.b();
                    if (in.b() == 53) {
                        if (session.table != null) {
                            session.table.leave(session);
                        }
                        session.gameId = gameId;
                        session.moneyType = moneyType == 2 ? 2 : 1;
                        if (Games.is(gameId, "PHOM_SOLO")) {
                            // the one-on-one game: its waiting-room bets (the client opens its room list)
                            session.send(Out.of(61).b(gameId).message());
                            session.send(Out.json("GET_LOBBY_LIST", lobbyList(session, gameId, session.moneyType)));
                        } else {
                            // the server opens the game's bet-level lobby (screen 20), which sets the game type (61)
                            session.send(Out.json("REQUEST_FEATURE", map("featureId", 20, "gameId", gameId)));
                        }
                    }
                } else {
                    log("no answer for " + message.command + " move (" + in.available() + " bytes)");
                }
                return;
            case 2702:
            case 2706: {
                // NetworkService.requestCreateBoard as CreateRoomDialog calls it: 0 (Lieng: the bet), the
                // typed bet, seats, password; the money type is the one the player chose (100/2)
                in.i();
                int bet = in.i();
                in.b();
                String password = in.u();
                createTable(session, bet, session.moneyType, password);
                return;
            }
            case 5: {
                Account to = account(in.i());
                String text = in.u();
                if (to == null || !to.online()) {
                    session.send(Out.of(4).u("The player is not online.").message());
                } else {
                    to.session.send(Out.of(1701).i(0).l(System.currentTimeMillis()).i(me.id).u(me.name).u(text).message());
                }
                return;
            }
            case 104:
                friends(session, in);
                return;
            case 36: {
                // add a friend by name: asked as 104/1 does; the answer lists my friends (id, name)
                askFriend(session, account(in.u()));
                Out out = Out.of(36);
                for (int id : me.friends) {
                    if (account(id) != null) {
                        out.i(id).u(account(id).name);
                    }
                }
                session.send(out.message());
                return;
            }
            case 74:
                Social.invite(this, session, in);
                return;
            case 11:
                TableMenu.kick(session, in);
                return;
            case 101:
                TableMenu.gift(session, in);
                return;
            case 33: {
                Account other = account(in.i());
                if (other != null) {
                    me.friends.remove(other.id);
                    other.friends.remove(me.id);
                    sendFriends(other);
                }
                session.send(Out.of(33).b(other != null ? 1 : 0).message());
                sendFriends(me);
                return;
            }
            case 1005: {
                // by id (4 bytes), or by name
                Account who = in.available() == 4 ? account(in.i()) : account(in.u());
                if (who == null) {
                    session.send(Out.of(10).u("No such player.").message());
                } else {
                    session.send(profile(who));
                }
                return;
            }
            case 1003: {
                String oldPassword = in.u();
                String newPassword = in.u();
                boolean ok = oldPassword.equals(me.password) && !newPassword.isEmpty();
                if (ok) {
                    me.password = newPassword;
                }
                session.send(Out.of(1003).z(ok).u(ok ? "Password changed." : "The old password is wrong.").message());
                return;
            }
            case 31:
                in.b();
                session.send(playerList(Out.of(31).b(0), true));
                return;
            case 1002:
                Profile.save(this, session, in);
                return;
            case 40: {
                byte sub = in.b();
                if (sub == 6) {
                    Profile.achievements(this, session, in, byId.values());
                } else if (sub == 5) {
                    // the classic room list (PickRoomLobbyScreen: NetworkService.sendTableAction): money type, game
                    int moneyType = in.b() == 2 ? 2 : 1;
                    session.send(Out.json("GET_LOBBY_LIST", lobbyList(session, (byte) in.i(), moneyType)));
                }
                return;
            }
            case 30:
                Profile.strongest(session, in, byId.values());
                return;
            case 126:
                session.send(richest());
                return;
            case 78: {
                // rank list: 2 = players, richest first
                List<Account> list;
                synchronized (this) {
                    list = new ArrayList<>(byId.values());
                }
                list.sort((x, y) -> Long.compare(y.money, x.money));
                Out out = Out.of(78).b(2);
                for (Account a : list.subList(0, Math.min(50, list.size()))) {
                    out.i(a.id).u(a.name).l(a.money).s(a.level()).i(a.exp).u(a.status);
                }
                session.send(out.message());
                return;
            }
            case 1301: {
                // the players the caller may invite to his table (InvitationLayer): online, logged in, at no table
                Out out = Out.of(1301);
                if (session.table != null) {
                    for (Session free : sessions) {
                        Account a = free.account;
                        if (a != null && free != session && free.table == null && a.online() && a.allowInvites) {
                            out.i(a.id).u(a.name).l(a.balance(session.table.moneyType)).s(a.level()).i(a.exp).u(a.status);
                        }
                    }
                }
                session.send(out.message());
                return;
            }
            case 512:
                session.send(waitingCounts());
                return;
            case 17:
                Transfers.send(this, session, in);
                return;
            case 526:
                session.send(Transfers.limits());
                return;
            case 1000: {
                int length = in.i();
                me.avatarType = 1;
                session.send(Out.of(1000).i(length).message());
                return;
            }
            case 1014:
                activateOtp(session, me, in.i());
                return;
            case 1015:
                in.i();
                me.otpType = 0;
                session.send(otpState(me));
                return;
            case 1016:
            case 1018: {
                // the default type of an active two-step login
                int type = in.i();
                if (me.otpType != 0) {
                    me.otpType = type;
                }
                session.send(otpState(me));
                return;
            }
            case 1017:
                session.send(otpState(me));
                return;
            case 1019:
                in.i();
                session.send(Out.of(10).u("This server sends no OTP codes.").message());
                return;
            case 511: {
                int kind = in.i();
                String value = in.u();
                if (kind == 0) {
                    me.email = value;
                } else {
                    me.phone = value;
                }
                session.send(Out.of(520).z(false).u("Saved " + value + "; this server sends no confirmation codes.").message());
                return;
            }
            case 1004:
                in.u();
                // The card text is read and dropped; the balance is left as it was.
                session.send(Out.of(10).u("Card top-up is not available on this server: nothing was charged.").message());
                return;
            case 71:
                // An in-app purchase is always refused with status 5, and nothing is credited.
                session.send(Out.of(71).b(5).b(0).u("Purchases are not available on this server: nothing was charged.")
                        .u("").message());
                return;
            case 3003: // the bet-level lobby (PickRoomScreen2.reloadTitle): its bets in this money type
                session.moneyType = in.i() == 2 ? 2 : 1;
                session.send(Out.json("GET_LOBBY_LIST", lobbyList(session, session.gameId, session.moneyType)));
                return;
            case 57:
            case 3002:
                // Both payment commands are refused alike, and their bytes are not read.
                session.send(Out.of(10).u("Payments and withdrawals are not available on this server.").message());
                return;
            default:
                log("no answer for command " + message.command + " (" + in.available() + " bytes)");
        }
    }

    private void error(Session session, String text) {
        if (text != null) {
            log(session.name() + " refused: " + text);
            session.send(Out.of(10).u(text).message());
        }
    }

    // ---------------------------------------------------------------- login and register

    private void login(Session session, String name, String password) {
        name = name.trim();
        if (name.isEmpty() || password.isEmpty()) {
            session.send(Out.of(10).u("Enter your user name and password.").message());
            return;
        }
        Account account = account(name);
        if (account == null) {
            // No separate registration is needed for a name login: an unknown name becomes an
            // account with the password given. An existing account without a password takes the
            // first one offered.
            account = createAccount(name, password);
        } else if (account.password == null) {
            account.password = password;
        } else if (!account.password.equals(password)) {
            session.send(Out.of(10).u("Wrong password for " + account.name + ".").message());
            log("login refused for " + name + ": wrong password");
            return;
        }
        if (account.otpType != 0) {
            // two-step login: a code goes to the account's e-mail/phone (kept here), the client asks for it
            account.otpCode = String.format("%06d", random.nextInt(1_000_000));
            otpPending.put(session, account);
            session.send(Out.json("REQUIRE_AUTHEN_OTP", map("typeOTP", account.otpType, "purpose", 1,
                    "data", account.name, "desc", "Enter the code sent to " + masked(account), "expireTime", 120)));
            log("login of " + account.name + " waits for OTP " + account.otpCode);
            return;
        }
        logIn(session, account);
    }

    /** Drops the connection of a logged-in account, as a network failure would (no logout first). */
    public synchronized void drop(String name) {
        Account account = account(name);
        if (account != null && account.session != null) {
            log("dropping the connection of " + account.name);
            account.session.close();
        }
    }

    /** An account's settings as the server keeps them: "invites=true language=vi". */
    public synchronized String settings(String name) {
        Account account = account(name);
        return account == null ? null : "invites=" + account.allowInvites + " language=" + account.language
                + " otp=" + account.otpType;
    }

    /** The text a captcha image shows (what the player reads off it). */
    public String captchaAnswer(String id) {
        return captchas.answer(id);
    }

    /** 1017: the two-step login types (1 authenticator, 2 e-mail, 3 phone), active and chosen. */
    private static Message otpState(Account account) {
        Out out = Out.of(1017);
        for (int type = 1; type <= 3; type++) {
            out.i(type).i(account.otpType == type ? 1 : 0).z(account.otpType == type);
        }
        return out.message();
    }

    /** 1014: switching two-step login on: a first code is sent (kept here) and asked for (purpose 2). */
    private void activateOtp(Session session, Account account, int type) {
        String to = type == 2 ? account.email : type == 3 ? account.phone : "authenticator";
        if (to.isEmpty()) {
            session.send(Out.of(10).u(type == 2 ? "Add an e-mail address first." : "Add a phone number first.").message());
            return;
        }
        account.otpActivating = type;
        account.otpCode = String.format("%06d", random.nextInt(1_000_000));
        // The authenticator secret is generated and sent to the client but never stored.
        // Activation is therefore completed only by the logged otpCode, whatever type was chosen.
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".charAt(random.nextInt(32)));
        }
        log("two-step login of " + account.name + ": code " + account.otpCode + " for type " + type);
        session.send(Out.json("REQUIRE_AUTHEN_OTP", map("typeOTP", type, "purpose", 2, "data", "",
                "secretKey", type == 1 ? key.toString() : "", "desc", "Enter the code sent to " + to, "expireTime", 120)));
    }

    /** Sessions whose login waits for the OTP code, with their account. */
    private final Map<Session, Account> otpPending = new HashMap<>();

    /** Switches two-step login on for an account (as its owner does in the security settings). */
    public synchronized void enableLoginOtp(String name, int type) {
        account(name).otpType = type;
    }

    /** The last OTP code or new password the stand-in "sent" to an account's e-mail or phone. */
    public synchronized String lastSent(String name) {
        Account account = account(name);
        return account == null ? null : account.otpCode != null ? account.otpCode : account.password;
    }

    private static String masked(Account account) {
        String to = account.otpType == 3 || account.email.isEmpty() ? account.phone : account.email;
        return to.length() <= 3 ? "***" : to.substring(0, 2) + "***" + to.substring(to.length() - 1);
    }

    /** 520: a new password for a name, sent to its e-mail (mode 0) or phone (mode 1). */
    private void recoverPassword(Session session, byte mode, String name) {
        Account account = account(name);
        String to = account == null ? "" : mode == 0 ? account.email : account.phone;
        if (account == null || account.guest) {
            session.send(Out.of(520).z(false).u("There is no account " + name.trim() + ".").message());
        } else if (to.isEmpty()) {
            session.send(Out.of(520).z(false).u("The account " + account.name + " has no "
                    + (mode == 0 ? "e-mail address" : "phone number") + ": contact support.").message());
        } else {
            // The new password is not sent to the address either; it replaces the old one at once
            // and is only logged. An earlier pending code is cleared, so lastSent() returns the
            // new password.
            account.password = String.format("%08d", random.nextInt(100_000_000));
            account.otpCode = null;
            log("new password of " + account.name + " sent to " + to);
            session.send(Out.of(520).z(true).u("A new password was sent to " + to + ".").message());
        }
    }

    /** 72: information asked by type: 17 the support mail (JSON for the mail app), others none. */
    private void userInfo(Session session, byte type) {
        if (type == 17) {
            String name = session.account == null ? "" : session.account.name;
            StringBuilder mail = new StringBuilder();
            Out.write(mail, map("email", "support@" + server.getAddress().replace(':', '-') + ".invalid",
                    "subject", "Support " + name, "body", "User " + name + ": "));
            session.send(Out.of(72).b(17).u(mail.toString()).message());
        } else {
            // nothing to tell: the short form (-1, type)
            session.send(Out.of(72).b(-1).b(type).message());
        }
    }

    private void checkName(Session session, String name) {
        name = name.trim();
        boolean free = name.length() >= 3 && account(name) == null;
        Out out = Out.of(2401).z(free);
        if (!free) {
            out.u(name.length() < 3 ? "The name needs at least 3 letters." : "The name " + name + " is taken.");
            for (int n = 1; n <= 3; n++) {
                String suggestion = name + (random.nextInt(900) + 100);
                if (account(suggestion) == null) {
                    out.u(suggestion);
                }
            }
        }
        session.send(out.message());
    }

    /**
     * Registration (524: name, email or phone; the form has no password): the account gets a password
     * sent to that address (kept here), and the connection is logged in as it before the answer (the
     * client goes on to the home screen of the new account).
     */
    private void register(Session session, String name, String email) {
        name = name.trim();
        if (name.isEmpty()) {
            session.send(Out.of(524).z(false).u("Enter a user name.").message());
            return;
        }
        // The registration password is eight random digits ("%08d" turns 4521 into "00004521"). It
        // reaches the player only through the log line below and lastSent().
        Account account = createAccount(name, String.format("%08d", random.nextInt(100_000_000)));
        if (account == null) {
            session.send(Out.of(524).z(false).u("The name " + name + " is taken.").message());
            return;
        }
        account.email = email;
        log("password of " + account.name + " sent to " + email);
        logIn(session, account);
        session.send(Out.of(524).z(true).u("Account " + account.name + " registered: its password was sent to "
                + email + ".").message());
    }

    // ---------------------------------------------------------------- tables

    synchronized void removeTable(Table table) {
        tables.values().remove(table);
    }

    private Table table(byte gameId, byte room, byte board, int bet) {
        String key = gameId + "/" + room + "/" + board;
        Table table = tables.get(key);
        if (table == null) {
            table = new Table(this, gameId, room, board, bet);
            tables.put(key, table);
        }
        return table;
    }

    private void joinTable(Session session, int command, byte room, byte board, String password, int money) {
        int bet = room >= 0 && room < BET_LEVELS.length ? BET_LEVELS[room] : BET_LEVELS[0];
        Table table = table(session.gameId, room, board, money > 0 ? money : bet);
        table.moneyType = session.moneyType;
        String error = table.join(session, password, command);
        if (error != null) {
            if (table.count() == 0) {
                removeTable(table);
            }
            session.send(Out.of(10).u(error).message());
        }
    }

    private void createTable(Session session, int bet, int moneyType, String password) {
        byte room = 0;
        for (int i = 0; i < BET_LEVELS.length; i++) {
            if (BET_LEVELS[i] <= bet) {
                room = (byte) i;
            }
        }
        byte board = 0;
        while (tables.containsKey(session.gameId + "/" + room + "/" + board)) {
            board++;
        }
        Table table = table(session.gameId, room, board, Math.max(1, bet));
        table.password = password == null ? "" : password;
        table.moneyType = moneyType == 2 ? 2 : 1;
        String error = table.join(session, table.password, 8);
        if (error != null) {
            removeTable(table);
            session.send(Out.of(10).u(error).message());
        }
    }

    /** Play now: a table of the game at that bet with a free seat, else a new one. */
    void playNow(Session session, int moneyType, int money) {
        for (Table table : tables.values()) {
            if (table.gameId == session.gameId && table.bet == money && table.moneyType == moneyType
                    && table.password.isEmpty() && !table.playing && table.count() < table.seats.length) {
                error(session, table.join(session, "", 8));
                return;
            }
        }
        createTable(session, money, moneyType, "");
    }

    /** Players waiting for a one-on-one table, by game / money type / bet. */
    private final Map<String, Session> waiting = new HashMap<>();

    /** One-on-one waiting room: two players waiting at the same bet are seated at a new table. */
    private void waitingRoom(Session session, String command, int moneyType, int money) {
        String key = session.gameId + "/" + moneyType + "/" + money;
        waiting.values().remove(session);
        if (command.equals("LEAVE_WAITING_ROOM")) {
            session.send(Out.json(command, map("moneyType", moneyType, "money", money)));
            return;
        }
        if (command.equals("CONFIRM_JOIN_WAITING_ROOM")) {
            command = "JOIN_WAITING_ROOM";
        }
        if (session.account.balance(moneyType) < money) {
            session.send(Out.json(command, map("isSuccess", false, "desc", "Not enough money for a bet of " + money + ".",
                    "moneyType", moneyType, "money", (long) money, "tips", new ArrayList<>())));
            return;
        }
        Session other = waiting.remove(key);
        if (other == null || other.closed || other.account == null) {
            log(session.name() + " waits for a one-on-one table (" + Games.name(session.gameId) + ", money type "
                    + moneyType + ", bet " + money + ")");
            waiting.put(key, session);
            session.send(Out.json(command, map("isSuccess", true, "desc", "Waiting for another player.",
                    "moneyType", moneyType, "money", (long) money, "tips", new ArrayList<>())));
            return;
        }
        createTable(other, money, moneyType, "");
        Table table = other.table;
        if (table != null) {
            table.ready[table.seatOf(other)] = true;
            error(session, table.join(session, "", 8));
            if (table.seatOf(session) >= 0) {
                // both came to play: the hand starts at once (the one-on-one table has no start button)
                table.ready[table.seatOf(session)] = true;
                error(other, table.start(other));
            }
        }
    }

    List<Table> tables(byte gameId) {
        List<Table> list = new ArrayList<>();
        for (Table table : tables.values()) {
            if (table.gameId == gameId) {
                list.add(table);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- friends and players

    private void friends(Session session, In in) throws IOException {
        Account me = session.account;
        byte sub = in.b();
        switch (sub) {
            case 1:
                askFriend(session, account(in.i()));
                return;
            case 2:
            case 3: {
                Account other = account(in.i());
                if (other != null && me.friendRequests.remove(other.id) && sub == 2) {
                    me.friends.add(other.id);
                    other.friends.add(me.id);
                    if (other.online()) {
                        other.session.send(Out.of(104).b(2).u(me.name + " accepted your friend request.").message());
                    }
                    sendFriends(other);
                }
                session.send(friendList(me));
                return;
            }
            case 5:
                session.send(friendList(me));
                return;
            case 16:
            case 20: {
                // the friends' ranking: by riches (16, the richest board's friends tab) or in a game
                // (20, its id: most wins first, with the level): place, status and ruby
                if (sub == 20) {
                    in.i();
                }
                List<Account> list = new ArrayList<>();
                for (int id : me.friends) {
                    if (account(id) != null) {
                        list.add(account(id));
                    }
                }
                list.sort(sub == 16 ? (x, y) -> Long.compare(y.money, x.money) : (x, y) -> Integer.compare(y.wins, x.wins));
                Out out = Out.of(104).b(sub);
                for (Account a : list) {
                    out.i(a.id).u(a.name).l(a.money).s(a.level());
                    Session at = a.session;
                    if (a.online()) {
                        out.b(1);
                        if (sub == 20) {
                            out.i(a.exp);
                        }
                        out.b(at.table != null ? at.table.room : -1).b(at.table != null ? at.table.board : -1).b(at.gameId);
                    } else {
                        out.b(0);
                    }
                    out.u(a.status).l(a.ruby);
                }
                session.send(out.message());
                return;
            }
            default:
                log("no answer for 104/" + sub);
        }
    }

    private void sendFriendRequests(Account account) {
        Out out = Out.of(104).b(4);
        for (int id : account.friendRequests) {
            Account from = account(id);
            if (from != null) {
                out.i(from.id).u(from.name);
            }
        }
        account.session.send(out.message());
    }

    /** 29, pushed: the account's friends (id, name, money, level, online, status), which the client keeps. */
    private void sendFriends(Account account) {
        if (!account.online()) {
            return;
        }
        Out out = Out.of(29);
        for (int id : account.friends) {
            Account friend = account(id);
            if (friend != null) {
                out.i(friend.id).u(friend.name).l(friend.money).s(friend.level()).b(friend.online() ? 1 : 0).u(friend.status);
            }
        }
        account.session.send(out.message());
    }

    /** 104/1 and 36 (by name): a friend request to another player, or why not (104/2, 104/3). */
    private void askFriend(Session session, Account other) {
        Account me = session.account;
        if (other == null || other == me) {
            session.send(Out.of(104).b(3).u("No such player.").message());
        } else if (me.friends.contains(other.id)) {
            session.send(Out.of(104).b(3).u(other.name + " is already your friend.").message());
        } else {
            other.friendRequests.add(me.id);
            session.send(Out.of(104).b(2).u("Friend request sent to " + other.name + ".").message());
            if (other.online()) {
                sendFriendRequests(other);
            }
        }
    }

    private Message friendList(Account me) {
        Out out = Out.of(104).b(5);
        for (int id : me.friends) {
            Account friend = account(id);
            if (friend == null) {
                continue;
            }
            out.i(friend.id).u(friend.name).l(friend.money).s(friend.level());
            Session at = friend.session;
            if (friend.online()) {
                out.b(1).b(at.table != null ? at.table.room : -1).b(at.table != null ? at.table.board : -1)
                        .b(at.gameId).z(at.table != null && at.table.playing).u(friend.status);
            } else {
                out.b(0).u(friend.status);
            }
        }
        return out.message();
    }

    /** Online players: 31 (zone, room, game after each) or 104/16 (online flag, place, cash). */
    private Message playerList(Out out, boolean withGame) {
        // richest first (31 is the richest board's Win list)
        List<Session> online = new ArrayList<>();
        for (Session session : sessions) {
            if (session.account != null) {
                online.add(session);
            }
        }
        online.sort((x, y) -> Long.compare(y.account.money, x.account.money));
        for (Session session : online) {
            Account a = session.account;
            byte room = session.table != null ? session.table.room : -1;
            byte board = session.table != null ? session.table.board : -1;
            if (withGame) {
                out.i(a.id).u(a.name).l(a.money).s(a.level()).i(a.exp).u(a.status).b(room).b(board).b(session.gameId);
            } else {
                out.i(a.id).u(a.name).l(a.money).s(a.level()).b(1).b(room).b(board).b(session.gameId).u(a.status).l(a.ruby);
            }
        }
        return out.message();
    }

    /** Richest players in Ruby first (command 126: id, name, Ruby, level, experience, status). */
    private synchronized Message richest() {
        List<Account> list = new ArrayList<>(byId.values());
        list.sort((a, b) -> Long.compare(b.ruby, a.ruby));
        Out out = Out.of(126).i(0);
        for (Account a : list.subList(0, Math.min(50, list.size()))) {
            out.i(a.id).u(a.name).l(a.ruby).s(a.level()).i(a.exp).u(a.status);
        }
        return out.message();
    }

    private Message waitingCounts() {
        Map<Byte, int[]> counts = new LinkedHashMap<>();
        for (byte id : Games.IDS.values()) {
            counts.put(id, new int[4]);
        }
        int users = 0;
        for (Session session : sessions) {
            if (session.account != null) {
                users++;
                counts.computeIfAbsent(session.gameId, k -> new int[4])[session.moneyType == 2 ? 2 : 0]++;
            }
        }
        for (Table table : tables.values()) {
            counts.computeIfAbsent(table.gameId, k -> new int[4])[table.moneyType == 2 ? 3 : 1]++;
        }
        Out out = Out.of(512).i(users).i(tables.size()).b(counts.size());
        for (Map.Entry<Byte, int[]> entry : counts.entrySet()) {
            out.b(entry.getKey()).i(entry.getValue()[0]).i(entry.getValue()[1]);
        }
        for (Map.Entry<Byte, int[]> entry : counts.entrySet()) {
            out.b(entry.getKey()).i(entry.getValue()[2]).i(entry.getValue()[3]);
        }
        return out.message();
    }

    /** The profile answer (1005), field by field as GlobalMessageHandler reads it. */
    Message profile(Account a) {
        return Profile.answer(a);
    }

    // ---------------------------------------------------------------- JSON requests

    private void handleJson(Session session, String text) {
        JsonValue root;
        try {
            root = new JsonReader().parse(text);
        } catch (RuntimeException e) {
            log("unreadable JSON request: " + text);
            return;
        }
        String command = root.getString("command", "");
        JsonValue data = root.get("data");
        log(session.name() + " -> " + command);
        Account me = session.account;
        switch (command) {
            case "SET_CLIENT_DEVICE_INFO":
            case "SET_CLIENT_INFOR":
                session.send(Out.json(command, null));
                return;
            case "LOGIN_AS_GUEST": {
                // a guest gets a fresh account; its login answer is LOGIN_AS_GUEST_SUCCESS (no command 3)
                Account guest = createAccount("guest" + nextId, "");
                guest.guest = true;
                bind(session, guest);
                session.send(Out.json("LOGIN_AS_GUEST_SUCCESS", map("avatar", guest.avatarId, "username", guest.name,
                        "userid", guest.id, "money", guest.money)));
                afterLogin(session, guest);
                return;
            }
            case "LOGIN_WITH_TOKEN": {
                // a social token: the account it was registered with, else the client is asked to register one
                String type = data == null ? "" : data.getString("type", "");
                String token = data == null ? "" : data.getString("token", "");
                if (token.isEmpty()) {
                    session.send(Out.json("INVALID_LOGIN_TOKEN", map("type", type, "message", "The login token is empty.")));
                    return;
                }
                Account account = account(tokens.getOrDefault(type + ":" + token, -1));
                if (account == null) {
                    session.send(Out.json("MUST_REGISTER_WITH_TOKEN", map("type", type, "token", token,
                            "message", "Choose a user name for this " + type + " account.")));
                    return;
                }
                logIn(session, account);
                session.send(Out.json("LOGIN_WITH_TOKEN_SUCCESS", map("type", type, "token", token)));
                return;
            }
            case "REGISTER_WITH_TOKEN": {
                String type = data == null ? "" : data.getString("type", "");
                String token = data == null ? "" : data.getString("token", "");
                String name = data == null ? "" : data.getString("username", "").trim();
                if (name.isEmpty() || token.isEmpty()) {
                    session.send(Out.json("ERROR_COMMAND", map("cmd", command, "desc", "Enter a user name.")));
                    return;
                }
                Account account = createAccount(name, token);
                if (account == null) {
                    session.send(Out.json("ERROR_COMMAND", map("cmd", command, "desc", "The name " + name + " is taken.")));
                    return;
                }
                account.email = data.getString("email", "");
                account.phone = data.getString("phone", "");
                tokens.put(type + ":" + token, account.id);
                logIn(session, account);
                session.send(Out.json("LOGIN_WITH_TOKEN_SUCCESS", map("type", type, "token", token)));
                return;
            }
            case "GET_CAPTCHA": {
                String id = data == null ? null : data.getString("id", null);
                id = id == null ? captchas.create() : captchas.renew(id);
                session.send(Out.json(command, map("id", id, "image",
                        "http://" + server.getAddress() + "/captcha/" + id + ".png")));
                return;
            }
            case "CHECK_CAPTCHA": {
                int code = captchas.check(data == null ? null : data.getString("id", null),
                        data == null ? null : data.getString("answer", null));
                String[] texts = {"", "Captcha error.", "The captcha has expired: get a new one.", "Wrong captcha text."};
                session.send(Out.json(command, map("code", code, "desc", texts[code])));
                return;
            }
            case "AUTHORIZE_OTP": {
                // the code of a login waiting for it (purpose 1); a wrong code leaves the login waiting
                Account waiting = otpPending.get(session);
                String code = data == null ? "" : data.getString("code", "").trim();
                int type = data == null ? 0 : data.getInt("type", 0);
                Account me2 = session.account;
                if (waiting == null && me2 != null && me2.otpActivating != 0) {
                    // switching two-step login on (purpose 2)
                    if (!code.equals(me2.otpCode)) {
                        session.send(Out.json(command, map("result", false, "desc", "The code is wrong.", "typeOTP", type)));
                    } else {
                        me2.otpType = me2.otpActivating;
                        me2.otpActivating = 0;
                        me2.otpCode = null;
                        session.send(Out.json(command, map("result", true, "desc", "Two-step login is on.", "typeOTP", type)));
                        session.send(otpState(me2));
                    }
                } else if (waiting == null || waiting.otpCode == null) {
                    session.send(Out.json(command, map("result", false, "desc", "No login is waiting for a code.",
                            "typeOTP", type)));
                } else if (!waiting.otpCode.equals(code)) {
                    session.send(Out.json(command, map("result", false, "desc", "The code is wrong.", "typeOTP", type)));
                } else {
                    waiting.otpCode = null;
                    session.send(Out.json(command, map("result", true, "desc", "", "typeOTP", type)));
                    logIn(session, waiting);
                }
                return;
            }
            case "GET_GAME_LIST":
                session.send(Out.json(command, gameList()));
                return;
            case "GET_GAME_EVENTS":
                session.send(Out.json(command, Quests.events(this, me)));
                return;
            default:
                break;
        }
        if (me == null) {
            log(command + " before login: no answer");
            return;
        }
        if (mini.handle(session, command, data)) {
            return;
        }
        switch (command) {
            case "GAME_STATE":
                return;
            case "COUNT_QUEST_LIST":
                session.send(Out.json(command, Quests.open(me)));
                return;
            case "GET_QUEST_CATEGORY_LIST":
                session.send(Out.json(command, Quests.categories(me)));
                return;
            case "GET_QUESTS_BY_CATEGORY_ID":
                session.send(Out.json(command, Quests.list(me, data == null ? 1 : data.getInt("id", 1))));
                return;
            case "ACCEPT_QUEST":
            case "SUBMIT_QUEST":
                session.send(Out.of(4).u(Quests.act(me, data, command.equals("SUBMIT_QUEST"))).message());
                session.send(Out.json("GET_QUESTS_BY_CATEGORY_ID", Quests.list(me, Quests.category(data))));
                session.send(Out.json("COUNT_QUEST_LIST", Quests.open(me)));
                return;
            case "GET_AVA_CAT":
                session.send(Out.json(command, map("list", Arrays.asList(map("id", 1, "name", "Classic", "img", ""),
                        map("id", 2, "name", "Animals", "img", "")))));
                return;
            case "GET_AVA": {
                int category = data == null ? 1 : data.getInt("id", 1);
                List<Object> list = new ArrayList<>();
                for (int k = 1; k <= 5; k++) {
                    int id = category * 10 + k;
                    // The avatar shop is generated rather than stored: each category id gives ids
                    // category*10+1 to +5 priced 1,000 per step. Category 2, for example, lists 21
                    // to 25 at 1,000 to 5,000 Win, all with empty images.
                    list.add(map("id", id, "name", "Avatar " + id, "img", "", "money", 1_000L * k,
                            "bought", me.avatars.contains(id) ? 1 : 0, "bestSeller", k == 1, "expireDay", 0, "isSucceed", false));
                }
                session.send(Out.json(command, map("list", list)));
                return;
            }
            case "BUY_AVA": {
                int id = data == null ? 0 : data.getInt("id", 0);
                long price = 1_000L * Math.max(1, id % 10);
                boolean ok = id > 10 && id % 10 >= 1 && id % 10 <= 5 && id / 10 <= 2
                        && (me.avatars.contains(id) || me.money >= price);
                if (ok && !me.avatars.contains(id)) {
                    me.addMoney(1, -price, "avatar " + id);
                    me.avatars.add(id);
                    session.send(Out.of(1006).i((int) Math.min(Integer.MAX_VALUE, me.money)).u("").message());
                }
                if (ok) {
                    me.avatarId = id;
                } else {
                    // the client shows no text of its own for a refusal: the reason comes as a server text (10)
                    session.send(Out.of(10).u(me.money < price ? "Not enough Win: the avatar costs " + price + "."
                            : "No such avatar.").message());
                }
                session.send(Out.json(command, map("id", id, "money", me.money, "bought", ok ? 1 : 0, "isSucceed", ok)));
                return;
            }
            case "REQUEST_FRIEND_FROM_LOCATION":
            case "REQUEST_FRIEND_FROM_FACEBOOK": {
                List<Object> friends = new ArrayList<>();
                if (command.endsWith("LOCATION")) {
                    for (Session other : sessions) {
                        Account a = other.account;
                        if (a != null && a != me && !me.friends.contains(a.id)) {
                            friends.add(map("username", a.name, "money", a.money, "avatarId", a.avatarId, "userId", a.id));
                        }
                    }
                }
                session.send(Out.json(command, map("friends", friends, "totalPage", 1)));
                return;
            }
            case "REQUEST_FRIEND_FROM_CONTACT": {
                List<Object> contacts = new ArrayList<>();
                JsonValue list = data == null ? null : data.get("contacts");
                for (JsonValue contact = list == null ? null : list.child; contact != null; contact = contact.next) {
                    JsonValue phones = contact.get("phones");
                    for (JsonValue phone = phones == null ? null : phones.child; phone != null; phone = phone.next) {
                        for (Account a : new ArrayList<>(byId.values())) {
                            if (a != me && !a.phone.isEmpty() && a.phone.equals(phone.asString())) {
                                contacts.add(map("phoneNumber", a.phone, "name", a.name, "friends", Collections.singletonList(
                                        map("username", a.name, "money", a.money, "avatarId", a.avatarId, "userId", a.id))));
                            }
                        }
                    }
                }
                session.send(Out.json(command, map("friendContacts", contacts)));
                return;
            }
            // football and the Co Up tournament: MiniGames (Football, Tournament)
            case "GET_HIDDEN_CHESS_MATCH_INFO":
                // Match details are not kept: the request is answered with an empty list under the
                // list command's name.
                session.send(Out.json("GET_HIDDEN_CHESS_MATCH_LIST", map("matchList", new ArrayList<>())));
                return;
            case "FACEBOOK_REQUEST":
            case "OPEN_FACEBOOK_REQUEST":
            case "INVITE_FACEBOOK":
                // No outside service is contacted; all three requests get an empty request list.
                // INVITE_FACEBOOK is answered as FACEBOOK_REQUEST.
                session.send(Out.json(command.equals("INVITE_FACEBOOK") ? "FACEBOOK_REQUEST" : command, map(
                        "description", "Facebook is not reachable from this server.", "maxGiftOpen", 0,
                        "facebookRequests", new ArrayList<>())));
                return;
            case "JOIN_WAITING_ROOM":
            case "LEAVE_WAITING_ROOM":
            case "CONFIRM_JOIN_WAITING_ROOM":
                waitingRoom(session, command, data == null ? 1 : data.getInt("moneyType", 1),
                        data == null ? BET_LEVELS[0] : data.getInt("money", BET_LEVELS[0]));
                return;
            case "GET_LOBBY_LIST": {
                byte gameId = (byte) (data == null ? session.gameId : data.getInt("gameId", session.gameId));
                if (Games.is(session.gameId, "PHOM_SOLO")) {
                    // the one-on-one room list (pickroom2.PickRoomScreen) asks with a fixed id (3):
                    // it lists the rooms of the game picked, which stays picked
                    gameId = session.gameId;
                }
                session.gameId = gameId;
                session.send(Out.json(command, lobbyList(session, gameId, data == null ? 1 : data.getInt("moneyType", 1))));
                return;
            }
            case "DO_PLAY_NOW":
                playNow(session, data == null ? 1 : data.getInt("moneyType", 1), data == null ? BET_LEVELS[0]
                        : data.getInt("money", BET_LEVELS[0]));
                return;
            case "GET_BOARD_FROM_LOBBYID":
            case "GET_OWNER_BOARD_LIST": {
                int moneyType = data == null ? 0 : data.getInt("moneyType", 0);
                // the owners' hall sends the typed bet as "win" (GetOwnerBoardListRequest)
                int money = data == null ? 0 : data.getInt("money", data.getInt("win", 0));
                List<Object> owners = new ArrayList<>();
                for (Table table : tables(session.gameId)) {
                    if ((money == 0 || table.bet == money) && (moneyType == 0 || table.moneyType == moneyType)) {
                        Account owner = account(table.ownerId);
                        owners.add(map("boardId", table.board, "roomId", table.room, "money",
                                owner == null ? 0L : owner.balance(table.moneyType), "boardMoney", table.bet,
                                "avatar", owner == null ? 0 : owner.avatarId, "username", owner == null ? "" : owner.name,
                                "win", owner == null ? 0 : owner.wins, "lose", owner == null ? 0 : owner.losses,
                                "draw", 0, "leave", owner == null ? 0 : owner.leaves, "exp", owner == null ? 0 : owner.exp,
                                "boardLevel", owner == null ? 0 : owner.level(),
                                "countPlayer", table.count(), "countMaxPlayer", table.seats.length,
                                "playing", table.playing, "password", !table.password.isEmpty(), "platform", "desktop"));
                    }
                }
                session.send(Out.json(command, map("win", me.wins, "lose", me.losses, "draw", me.draws,
                        "leave", me.leaves, "moneyType", moneyType, "moneyBet", money, "boardOwners", owners)));
                return;
            }
            case "GET_MIN_MAX_BOARD": {
                Table table = session.table;
                if (table != null) {
                    session.send(Out.json(command, map("gameId", table.gameId, "roomID", table.room, "boardID", table.board,
                            "minMoney", table.bet, "maxMoney", me.balance(table.moneyType),
                            "maxMoneyRoom", (long) BET_LEVELS[BET_LEVELS.length - 1] * 10)));
                }
                return;
            }
            case "SEND_GLOBAL_CHAT": {
                byte gameId = (byte) (data == null ? session.gameId : data.getInt("gameId", session.gameId));
                String said = data == null ? "" : data.getString("message", "");
                if (said.trim().isEmpty()) {
                    return;
                }
                Map<String, Object> line = map("userType", 0, "userId", me.id, "userName", me.name, "message", said,
                        "chatTime", System.currentTimeMillis());
                List<Map<String, Object>> lines = lobbyChat.computeIfAbsent(gameId, k -> new ArrayList<>());
                lines.add(line);
                if (lines.size() > 50) {
                    lines.remove(0);
                }
                List<Object> one = new ArrayList<>();
                one.add(line);
                Message pushed = Out.json("GET_GLOBAL_CHAT_LIST", map("gameId", gameId, "isRequest", 0, "chatList", one));
                for (Session other : sessions) {
                    if (other.account != null && other.gameId == gameId) {
                        other.send(pushed.toBytes());
                    }
                }
                return;
            }
            case "GET_GLOBAL_CHAT_LIST":
                session.send(Out.json(command, map("gameId", session.gameId, "isRequest", 1, "chatList",
                        new ArrayList<>(lobbyChat.getOrDefault(session.gameId, new ArrayList<>())))));
                return;
            case "GET_TRANSACTION_HISTORY": {
                int type = data == null ? 0 : data.getInt("type", 0);
                List<Object> details = new ArrayList<>();
                for (int i = me.history.size() - 1; i >= 0 && details.size() < 50; i--) {
                    String[] parts = me.history.get(i).split("\\|", 4);
                    details.add(map("id", (long) i + 1, "time",
                            new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(Long.parseLong(parts[0]))),
                            "money", Long.parseLong(parts[2]), "service", parts[1].equals("2") ? "Ruby" : "Win",
                            "desc", parts[3], "value", (int) Long.parseLong(parts[2])));
                }
                session.send(Out.json(command, map("type", type, "details", details)));
                return;
            }
            case "REQUEST_PAYMENT_INFOR":
                session.send(Out.json(command, Shop.payment(this, me, data == null ? "win" : data.getString("unit", "win"))));
                return;
            case "RUBYDT_GET_INFO":
            case "RUBYDT_GET_CARD":
            case "RUBYDT_GET_HISTORY":
            case "RUBYDT_CANCEL_GET_CARD":
                // All four cash-out requests get the same ERROR_COMMAND refusal, and no balance
                // changes.
                session.send(Out.json("ERROR_COMMAND", map("cmd", command,
                        "desc", "Cash-out is not available on this server: nothing was paid out.")));
                return;
            default:
                log("no answer for JSON " + command + (data == null ? "" : " " + data.toJson(JsonWriter.OutputType.json)));
        }
    }

    /** Bet levels of a game's lobby, with the tables and players waiting at each. */
    private Map<String, Object> lobbyList(Session session, byte gameId, int moneyType) {
        List<Object> list = new ArrayList<>();
        for (int bet : BET_LEVELS) {
            int boards = 0;
            int users = 0;
            for (Table table : tables(gameId)) {
                if (table.bet == bet && table.moneyType == moneyType) {
                    boards++;
                    users += table.count();
                }
            }
            list.add(map("moneyType", moneyType, "money", bet, "isEnable", session.account.balance(moneyType) >= bet,
                    "boardsWaitingCount", boards, "usersWaitingCount", users, "colorHexString", "ffffffff"));
        }
        return map("moneyType", moneyType, "list", list);
    }

    /**
     * The lobby's game list: every game GameId declares that has a screen to open, grouped as the
     * client shows them. Table games go through the bet-level lobby (GET_LOBBY_LIST, DO_PLAY_NOW).
     */
    private Map<String, Object> gameList() {
        List<Byte> cards = new ArrayList<>();
        List<Byte> chess = new ArrayList<>();
        List<Byte> other = new ArrayList<>();
        List<Byte> lobby = new ArrayList<>();
        List<Byte> tournaments = new ArrayList<>();
        for (Map.Entry<String, Byte> entry : Games.IDS.entrySet()) {
            byte id = entry.getValue();
            String name = entry.getKey();
            if (name.equals("LUCKYCIRCLE") || name.equals("VONGQUAYTAILOC") || name.equals("WORLDCUP_COPHIEU")) {
                continue;
            }
            if (name.startsWith("GIAI_DAU")) {
                tournaments.add(id);
            } else if (Games.is(id, Games.CHESS)) {
                chess.add(id);
            } else if (Games.is(id, Games.OTHER) || name.startsWith("WORLDCUP")) {
                other.add(id);
            } else {
                cards.add(id);
            }
            // Tien Len (north) keeps the classic room list (TableSync -> PickRoomLobbyScreen)
            if (!name.startsWith("GIAI_DAU") && !name.startsWith("WORLDCUP") && !name.equals("TIENLEN_MB")) {
                lobby.add(id);
            }
        }
        List<Byte> all = new ArrayList<>(cards);
        all.addAll(chess);
        all.addAll(other);
        return map("gamePopular", cards, "gameCard", cards, "gameChess", chess, "gameOther", other,
                "gameHot", new ArrayList<>(), "gameNew", new ArrayList<>(), "gameUpdate", new ArrayList<>(),
                "gameHasNewLobby", lobby, "gameHasRuby", all, "gameTournaments", tournaments);
    }

    /** A JSON object from name, value pairs, in that order. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

}
