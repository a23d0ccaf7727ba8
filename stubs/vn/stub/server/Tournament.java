/*
 * Runs a free-entry tournament on the wall clock, with tick() driving each round. Once anyone has
 * entered, a round is announced waitSeconds ahead. At its start the entrants still known to World
 * are shuffled and paired two by two. After playSeconds the round is settled and the next one is
 * announced. No match is actually played: each result is drawn from the shared World random. The
 * won/draw/lost counts kept in entrants feed both the ranking and the paged match lists that
 * handle() sends back.
 */
package vn.stub.server;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Co Up tournament of the stand-in (GET_HIDDEN_CHESS_INFO, _LEAGUE_LIST, _MATCH_LIST, _RANKING,
 * FIND_HIDDEN_CHESS_MATCH). Entry is free: a player who opens the tournament is entered. Rounds
 * follow each other on the stand-in's clock; each is announced, then at its start pairs the
 * entrants at random (an odd one out wins by walkover), is played, and is settled with random
 * results: a win is worth 3 points, a draw 1. Before its start a round's list tells the time left
 * (status 1), after it the matches (status 2).
 */
final class Tournament {
    /** Match states as the client shows them: -1 waiting, 0 playing, 1 over, -3 walkover. */
    static final int WAITING = -1;
    static final int PLAYING = 0;
    static final int OVER = 1;
    static final int WALKOVER = -3;
    static final int PAGE = 10;

    /** Seconds a round waits for its start, then is played; -Dstandin.tournament.seconds=wait,play. */
    final int waitSeconds = MiniGames.seconds("standin.tournament.seconds", 0, 60);
    final int playSeconds = MiniGames.seconds("standin.tournament.seconds", 1, 120);

    private final World world;
    /** Entrants by account id, in order of entry: [won, draw, lost]. */
    private final Map<Integer, int[]> entrants = new LinkedHashMap<>();
    private final List<Round> rounds = new ArrayList<>();
    private int nextMatch = 1;

    private static final class Round {
        int id;
        long start;
        boolean paired;
        boolean over;
        final List<Pairing> matches = new ArrayList<>();
    }

    private static final class Pairing {
        int id;
        Account owner;
        Account visitor;
        int ownerGoals;
        int visitorGoals;
        int winner;
    }

    Tournament(World world) {
        this.world = world;
    }

    /** Clock: a round starts, ends (its results drawn), and the next one is paired. */
    void tick() {
        long now = System.currentTimeMillis();
        Round last = rounds.isEmpty() ? null : rounds.get(rounds.size() - 1);
        if (last != null && !last.paired && now >= last.start) {
            pair(last);
        }
        if (last != null && last.paired && !last.over && now >= last.start + playSeconds * 1000L) {
            settle(last);
        }
        if (!entrants.isEmpty() && (last == null || last.over)) {
            Round round = new Round();
            round.id = rounds.size() + 1;
            round.start = now + waitSeconds * 1000L;
            rounds.add(round);
            world.log("Co Up tournament round " + round.id + " starts in " + waitSeconds + " s");
        }
    }

    private void pair(Round round) {
        round.paired = true;
        List<Account> players = new ArrayList<>();
        for (int id : entrants.keySet()) {
            Account a = world.account(id);
            if (a != null) {
                players.add(a);
            }
        }
        Collections.shuffle(players, world.random);
        for (int i = 0; i < players.size(); i += 2) {
            Pairing match = new Pairing();
            match.id = nextMatch++;
            match.owner = players.get(i);
            match.visitor = i + 1 < players.size() ? players.get(i + 1) : null;
            round.matches.add(match);
        }
        world.log("Co Up tournament round " + round.id + ": " + round.matches.size() + " matches");
    }

    private void settle(Round round) {
        round.over = true;
        for (Pairing match : round.matches) {
            if (match.visitor == null) {
                match.winner = match.owner.id;
                entrants.get(match.owner.id)[0]++;
                continue;
            }
            // No game is played for a pairing; its result is one uniform draw of 0, 1 or 2, turned
            // into a fixed score. Outcome 0 gives 1-0 and the owner wins (owner[0], visitor[2]).
            // Outcome 1 gives 0-1 and the visitor wins. Outcome 2 gives 1-1 with winTeamID 0 and a
            // draw on both records.
            int outcome = world.random.nextInt(3);
            match.ownerGoals = outcome == 1 ? 0 : 1;
            match.visitorGoals = outcome == 0 ? 0 : 1;
            match.winner = outcome == 0 ? match.owner.id : outcome == 1 ? match.visitor.id : 0;
            int[] owner = entrants.get(match.owner.id);
            int[] visitor = entrants.get(match.visitor.id);
            owner[outcome == 0 ? 0 : outcome == 1 ? 2 : 1]++;
            visitor[outcome == 1 ? 0 : outcome == 0 ? 2 : 1]++;
        }
        world.log("Co Up tournament round " + round.id + " is over");
    }

    private static int points(int[] record) {
        return record[0] * 3 + record[1];
    }

    private Map<String, Object> json(Round round, Pairing match, long now) {
        int status = round.over ? match.visitor == null ? WALKOVER : OVER : now < round.start ? WAITING
                : match.visitor == null ? WALKOVER : PLAYING;
        return World.map("id", match.id, "leagueId", round.id,
                "owner", World.map("id", match.owner.id, "name", match.owner.name, "imgLink", ""),
                "visitor", match.visitor == null ? null : World.map("id", match.visitor.id, "name", match.visitor.name, "imgLink", ""),
                "ownerGoals", match.ownerGoals, "visitorGoals", match.visitorGoals, "ownerTickets", 0, "visitorTickets", 0,
                "time", round.start, "downTime", Math.max(0, round.start - now), "ownerRate", 0f, "visitorRate", 0f,
                "winTeamID", match.winner, "matchStatus", status);
    }

    private Round round(int id) {
        for (Round round : rounds) {
            if (round.id == id) {
                return round;
            }
        }
        return null;
    }

    /** A round's matches (those with a player whose name holds the text, when one is given), a page at a time. */
    private Map<String, Object> matches(String command, int roundId, String text, String pageToken) {
        long now = System.currentTimeMillis();
        Round round = round(roundId);
        Map<String, Object> answer = World.map("leagueId", roundId, "pageToken", "", "info", "",
                "countDownTime", 0L, "startTime", 0L);
        if (round == null) {
            answer.put("status", 0);
            answer.put("info", "No such round.");
            answer.put("matchList", new ArrayList<>());
            return answer;
        }
        List<Object> list = new ArrayList<>();
        String find = text == null ? "" : text.trim().toLowerCase();
        for (Pairing match : round.matches) {
            if (find.isEmpty() || match.owner.name.toLowerCase().contains(find)
                    || match.visitor != null && match.visitor.name.toLowerCase().contains(find)) {
                list.add(json(round, match, now));
            }
        }
        int from = 0;
        try {
            from = pageToken == null || pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        } catch (NumberFormatException e) {
            from = 0;
        }
        from = Math.min(from, list.size());
        int to = Math.min(list.size(), from + PAGE);
        answer.put("matchList", new ArrayList<>(list.subList(from, to)));
        answer.put("pageToken", to < list.size() ? String.valueOf(to) : "");
        if (now < round.start) {
            // not started: the client shows the time left
            answer.put("status", 1);
            answer.put("countDownTime", round.start - now);
            answer.put("startTime", round.start);
        } else {
            // started: the client shows the list
            answer.put("status", 2);
        }
        return answer;
    }

    private List<Map<String, Object>> ranking() {
        List<Map.Entry<Integer, int[]>> all = new ArrayList<>(entrants.entrySet());
        all.sort((a, b) -> points(b.getValue()) - points(a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : all) {
            Account a = world.account(entry.getKey());
            int[] r = entry.getValue();
            list.add(World.map("index", list.size() + 1, "username", a == null ? "?" : a.name, "won", r[0], "draw", r[1],
                    "lose", r[2], "point", points(r)));
        }
        return list;
    }

    /** Answers a tournament request; false when the command is not one of them. */
    boolean handle(Session session, String command, JsonValue data) {
        Account me = session.account;
        switch (command) {
            case "GET_HIDDEN_CHESS_INFO":
                // entry is free: opening the tournament enters it
                if (!entrants.containsKey(me.id)) {
                    entrants.put(me.id, new int[3]);
                    world.log(me.name + " enters the Co Up tournament");
                    // the first entrant's round is announced at once, before the client asks for the rounds
                    tick();
                }
                session.send(Out.json(command, World.map("tounamentInfo", "Co Up tournament: rounds of " + playSeconds
                        + " s, a win is worth 3 points, a draw 1.", "buttonInfo", "")));
                return true;
            case "GET_HIDDEN_CHESS_LEAGUE_LIST": {
                List<Object> list = new ArrayList<>();
                for (Round round : rounds) {
                    list.add(World.map("leagueId", round.id, "imgUrl", "", "name", "Round " + round.id));
                }
                session.send(Out.json(command, World.map("leagueList", list,
                        "currentRound", rounds.isEmpty() ? 0 : rounds.get(rounds.size() - 1).id)));
                return true;
            }
            case "GET_HIDDEN_CHESS_MATCH_LIST":
                session.send(Out.json(command, matches(command, data == null ? 0 : data.getInt("leagueId", 0), null,
                        data == null ? null : data.getString("pageToken", null))));
                return true;
            case "FIND_HIDDEN_CHESS_MATCH":
                session.send(Out.json(command, matches(command, data == null ? 0 : data.getInt("leagueId", 0),
                        data == null ? "" : data.getString("teamName", ""), null)));
                return true;
            case "GET_HIDDEN_CHESS_RANKING": {
                List<Map<String, Object>> list = ranking();
                Map<String, Object> mine = null;
                for (Map<String, Object> row : list) {
                    if (me.name.equals(row.get("username"))) {
                        mine = row;
                    }
                }
                if (mine == null) {
                    // not entered: shown as unranked
                    mine = World.map("index", 1000, "username", me.name, "won", 0, "draw", 0, "lose", 0, "point", 0);
                }
                int from = 0;
                String token = data == null ? null : data.getString("pageToken", null);
                try {
                    from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
                } catch (NumberFormatException e) {
                    from = 0;
                }
                from = Math.min(from, list.size());
                int to = Math.min(list.size(), from + PAGE);
                session.send(Out.json(command, World.map("rankingList", new ArrayList<>(list.subList(from, to)),
                        "pageToken", to < list.size() ? String.valueOf(to) : "", "myRanking", mine)));
                return true;
            }
            default:
                return false;
        }
    }
}
