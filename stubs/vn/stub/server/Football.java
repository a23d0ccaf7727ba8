package vn.stub.server;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Football betting of the stand-in (GET_LEAGUE_LIST, GET_MATCH_LIST, GET_TICKET_PRICE, BET_TEAM,
 * GET_MY_MATCH_LIST, GET_WIN). Each league keeps a few matches scheduled on the stand-in's clock
 * between teams of its own; a ticket on a team is bought until kick-off; when a match ends its
 * goals are drawn at random and the bets are settled: a winning ticket pays its price times the
 * team's rate (fixed when the match is made), a draw gives the tickets back. The winnings are
 * collected with GET_WIN.
 */
final class Football {
    static final long TICKET_PRICE = 1_000;
    static final int MAX_TICKETS = 1_000;
    static final int OPEN_MATCHES = 2;
    static final int KEEP_FINISHED = 5;
    static final int PAGE = 10;
    /** League id, name, then its teams. */
    private static final String[][] LEAGUES = {
        {"1", "Premier Cup", "Red Lions", "Blue Harbour", "River Town", "Hill United"},
        {"2", "Coast League", "Sea Gulls", "Old Port", "Sand Rovers", "Cape Athletic"},
    };

    /** Seconds a match is open for tickets, then seconds it is played; -Dstandin.football.seconds=bet,play. */
    final int betSeconds = MiniGames.seconds("standin.football.seconds", 0, 300);
    final int playSeconds = MiniGames.seconds("standin.football.seconds", 1, 120);

    private final World world;
    private final List<Game> matches = new ArrayList<>();
    private final Map<Integer, List<Ticket>> tickets = new LinkedHashMap<>();
    private int nextMatch = 1;
    private int nextTicket = 1;

    private final class Game {
        final int id = nextMatch++;
        final int league;
        final int owner;
        final int visitor;
        final long start;
        final float ownerRate;
        final float visitorRate;
        int ownerTickets;
        int visitorTickets;
        int ownerGoals;
        int visitorGoals;
        int winTeam;
        boolean finished;

        Game(int league, int owner, int visitor, long start) {
            this.league = league;
            this.owner = owner;
            this.visitor = visitor;
            this.start = start;
            ownerRate = rate();
            visitorRate = rate();
        }
    }

    /** A player's tickets on one team of one match. */
    private static final class Ticket {
        int id;
        Game game;
        int team;
        int count;
        long time;
        boolean canGetWin;
        long winMoney;
    }

    Football(World world) {
        this.world = world;
    }

    /** A team's id: league * 100 + its place in the league's row. */
    private static int teamId(int league, int index) {
        return league * 100 + index;
    }

    private static String teamName(int id) {
        return LEAGUES[id / 100 - 1][2 + id % 100];
    }

    /** Rates from 1.2 to 3.0, in tenths. */
    private float rate() {
        return (12 + world.random.nextInt(19)) / 10f;
    }

    private void sendMatches(Session session) {
        List<Object> list = new ArrayList<>();
        for (Game game : matches) {
            list.add(json(game));
        }
        session.send(Out.json("GET_MATCH_LIST", World.map("matchList", list, "info", "", "status", 0, "leagueId", 0,
                "countDownTime", 0L, "startTime", 0L, "pageToken", "")));
    }

    /** Clock: kick-offs, final whistles, and new matches so each league has some open for tickets. */
    void tick() {
        long now = System.currentTimeMillis();
        for (Game game : matches) {
            if (!game.finished && now >= game.start + playSeconds * 1000L) {
                finish(game);
            }
        }
        for (int league = 1; league <= LEAGUES.length; league++) {
            int open = 0;
            long last = now;
            int finished = 0;
            for (Game game : matches) {
                if (game.league == league) {
                    open += game.start > now ? 1 : 0;
                    last = Math.max(last, game.start);
                    finished += game.finished ? 1 : 0;
                }
            }
            for (; open < OPEN_MATCHES; open++) {
                int teams = LEAGUES[league - 1].length - 2;
                int owner = world.random.nextInt(teams);
                int visitor = (owner + 1 + world.random.nextInt(teams - 1)) % teams;
                last = Math.max(last, now) + betSeconds * 1000L / OPEN_MATCHES;
                matches.add(new Game(league, teamId(league, owner), teamId(league, visitor), last));
            }
            // old results go once nobody's ticket needs them
            for (Iterator<Game> it = matches.iterator(); it.hasNext() && finished > KEEP_FINISHED;) {
                Game game = it.next();
                if (game.league == league && game.finished && !held(game)) {
                    it.remove();
                    finished--;
                }
            }
        }
    }

    private boolean held(Game game) {
        for (List<Ticket> mine : tickets.values()) {
            for (Ticket ticket : mine) {
                if (ticket.game == game) {
                    return true;
                }
            }
        }
        return false;
    }

    private void finish(Game game) {
        game.finished = true;
        game.ownerGoals = world.random.nextInt(5);
        game.visitorGoals = world.random.nextInt(5);
        game.winTeam = game.ownerGoals > game.visitorGoals ? game.owner
                : game.visitorGoals > game.ownerGoals ? game.visitor : 0;
        for (List<Ticket> mine : tickets.values()) {
            for (Ticket ticket : mine) {
                if (ticket.game != game) {
                    continue;
                }
                long stake = ticket.count * TICKET_PRICE;
                if (game.winTeam == 0) {
                    ticket.winMoney = stake;
                } else if (game.winTeam == ticket.team) {
                    ticket.winMoney = Math.round(stake * (ticket.team == game.owner ? game.ownerRate : game.visitorRate));
                }
                ticket.canGetWin = ticket.winMoney > 0;
            }
        }
        world.log("Football #" + game.id + " " + teamName(game.owner) + " " + game.ownerGoals + " - "
                + game.visitorGoals + " " + teamName(game.visitor));
    }

    private Map<String, Object> team(int id) {
        return World.map("id", id, "name", teamName(id), "imgLink", "");
    }

    private Map<String, Object> json(Game game) {
        long now = System.currentTimeMillis();
        return World.map("id", game.id, "leagueId", game.league, "owner", team(game.owner), "visitor", team(game.visitor),
                "ownerGoals", game.ownerGoals, "visitorGoals", game.visitorGoals, "ownerTickets", game.ownerTickets,
                "visitorTickets", game.visitorTickets, "time", game.start, "downTime", Math.max(0, game.start - now),
                "ownerRate", game.ownerRate, "visitorRate", game.visitorRate, "winTeamID", game.winTeam,
                "matchStatus", game.finished ? 1 : 0);
    }

    private Map<String, Object> json(Ticket ticket) {
        return World.map("id", ticket.id, "myTeamID", ticket.team, "match", json(ticket.game), "time", ticket.time,
                "myTickets", ticket.count, "canGetWin", ticket.canGetWin, "winMoney", ticket.winMoney,
                "totalBetMoney", ticket.count * TICKET_PRICE);
    }

    /** Answers a football request; false when the command is not one of them. */
    boolean handle(Session session, String command, JsonValue data) {
        Account me = session.account;
        switch (command) {
            case "GET_TICKET_PRICE":
                session.send(Out.json(command, World.map("price", TICKET_PRICE)));
                return true;
            case "GET_LEAGUE_LIST": {
                List<Object> list = new ArrayList<>();
                for (String[] league : LEAGUES) {
                    list.add(World.map("leagueId", Integer.parseInt(league[0]), "imgUrl", "", "name", league[1]));
                }
                session.send(Out.json(command, World.map("leagueList", list, "currentRound", 0)));
                return true;
            }
            case "GET_MATCH_LIST":
                sendMatches(session);
                return true;
            case "BET_TEAM":
                bet(session, data == null ? 0 : data.getInt("matchID", 0), data == null ? 0 : data.getInt("teamID", 0),
                        data == null ? 0 : data.getInt("tickets", 0));
                return true;
            case "GET_MY_MATCH_LIST": {
                List<Ticket> mine = tickets.getOrDefault(me.id, new ArrayList<>());
                int pages = Math.max(1, (mine.size() + PAGE - 1) / PAGE);
                int page = Math.max(0, Math.min(pages - 1, data == null ? 0 : data.getInt("indexPage", 0)));
                List<Object> list = new ArrayList<>();
                // the latest first
                for (int i = mine.size() - 1 - page * PAGE; i >= 0 && list.size() < PAGE; i--) {
                    list.add(json(mine.get(i)));
                }
                session.send(Out.json(command, World.map("indexPage", page, "totalPages", pages, "matchList", list)));
                return true;
            }
            case "GET_WIN": {
                int id = data == null ? 0 : data.getInt("myMatchID", 0);
                long paid = 0;
                for (Ticket ticket : tickets.getOrDefault(me.id, new ArrayList<>())) {
                    if (ticket.id == id && ticket.canGetWin) {
                        ticket.canGetWin = false;
                        paid = ticket.winMoney;
                        me.addMoney(1, paid, "football #" + ticket.game.id + " won");
                        MiniGames.balance(me);
                    }
                }
                session.send(Out.json(command, World.map("myMatchID", id, "money", paid)));
                return true;
            }
            default:
                return false;
        }
    }

    private void bet(Session session, int matchId, int teamId, int count) {
        Account me = session.account;
        Game game = null;
        for (Game g : matches) {
            game = g.id == matchId ? g : game;
        }
        long cost = count * TICKET_PRICE;
        String error = null;
        if (game == null) {
            error = "No such match.";
        } else if (game.start <= System.currentTimeMillis()) {
            error = "The match has kicked off: no more tickets.";
        } else if (teamId != game.owner && teamId != game.visitor) {
            error = "Choose one of the two teams.";
        } else if (count < 1 || count > MAX_TICKETS) {
            error = "Buy from 1 to " + MAX_TICKETS + " tickets.";
        } else if (me.money < cost) {
            error = "Not enough money for " + count + " tickets.";
        }
        if (error == null) {
            me.addMoney(1, -cost, "football #" + game.id + " tickets");
            MiniGames.balance(me);
            if (teamId == game.owner) {
                game.ownerTickets += count;
            } else {
                game.visitorTickets += count;
            }
            Ticket ticket = new Ticket();
            ticket.id = nextTicket++;
            ticket.game = game;
            ticket.team = teamId;
            ticket.count = count;
            ticket.time = System.currentTimeMillis();
            tickets.computeIfAbsent(me.id, k -> new ArrayList<>()).add(ticket);
        }
        session.send(Out.json("BET_TEAM", World.map("matchID", matchId, "teamID", teamId, "tickets", count,
                "isSucceed", error == null, "message", error == null ? count + " tickets on " + teamName(teamId) + "." : error)));
    }
}
