package vn.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Domino (command 87, JSON both ways: zone, table and {"command", "data"} from the client,
 * {"cmd", "pay"} to it). The 28 tiles of a double-six set are numbered as the client numbers
 * them (0-0 is 0, 0-6 is 6, 1-1 is 7 ... 6-6 is 27). Each player gets seven, the rest is the
 * stock. A tile is laid at the left or the right end of the line when one of its numbers is that
 * end's number; a player with nothing that fits draws (GET) while the stock lasts, else passes
 * (SKIP); AUTO_FIRE lays the first tile that fits. The hand ends when a player has laid all his
 * tiles, or when nobody can lay one: the fewest pips left wins, and every other player pays him
 * the table's bet.
 */
final class DominoPlay {
    static final int HAND = 7;
    static final int TURN_SECONDS = 20;
    static final int GET_SECONDS = 10;
    static final int SKIP_SECONDS = 10;
    private static final int[] PIP_A = new int[28];
    private static final int[] PIP_B = new int[28];

    static {
        int index = 0;
        for (int a = 0; a <= 6; a++) {
            for (int b = a; b <= 6; b++, index++) {
                PIP_A[index] = a;
                PIP_B[index] = b;
            }
        }
    }

    final Table table;
    /** Players in seat order. */
    final List<Integer> order = new ArrayList<>();
    final Map<Integer, List<Integer>> hands = new LinkedHashMap<>();
    final List<Integer> stock = new ArrayList<>();
    int turnId;
    int placed;
    int leftPip = -1;
    int rightPip = -1;
    /** Players who passed one after another; all of them means nobody can lay a tile. */
    int passes;

    private DominoPlay(Table table) {
        this.table = table;
    }

    static boolean plays(byte gameId) {
        return Games.is(gameId, "DOMINO");
    }

    static String start(Table table) {
        DominoPlay play = new DominoPlay(table);
        for (int i = 0; i < table.seats.length; i++) {
            Session seat = table.seats[i];
            if (seat != null) {
                if (seat.account.id != table.ownerId && !table.ready[i]) {
                    return seat.account.name + " is not ready.";
                }
                play.order.add(seat.account.id);
            }
        }
        for (int tile = 0; tile < 28; tile++) {
            play.stock.add(tile);
        }
        Collections.shuffle(play.stock, table.world.random);
        table.hands.clear();
        for (int id : play.order) {
            play.hands.put(id, new ArrayList<>(play.stock.subList(0, HAND)));
            play.stock.subList(0, HAND).clear();
            table.hands.put(id, new ArrayList<>());
        }
        play.turnId = play.order.contains(table.lastWinnerId) ? table.lastWinnerId : table.ownerId;
        table.dominoPlay = play;
        table.playing = true;
        for (int id : play.order) {
            play.send(id, "START", World.map("cards", play.hands.get(id), "remainCards", play.stock.size(),
                    "moveFirst", play.turnId, "time", TURN_SECONDS, "timeSkip", SKIP_SECONDS, "timeGet", GET_SECONDS));
        }
        table.world.log(table + " deals " + HAND + " tiles each; " + table.byId(play.turnId).name() + " lays first");
        return null;
    }

    /** 87 from a player: the JSON request. */
    String handle(Session session, String text) {
        int id = session.account.id;
        if (!table.playing || table.dominoPlay != this || !hands.containsKey(id)) {
            return "No hand is being played at this table.";
        }
        JsonValue root;
        try {
            root = new JsonReader().parse(text);
        } catch (RuntimeException e) {
            return "Unreadable request.";
        }
        String command = root.getString("command", "");
        JsonValue data = root.get("data");
        if (turnId != id) {
            return "It is not your turn.";
        }
        switch (command) {
            case "FIRE": {
                int tile = data == null ? -1 : data.getInt("cardId", -1);
                String side = data == null ? "FREE" : data.getString("side", "FREE");
                return fire(id, tile, side);
            }
            case "AUTO_FIRE":
                for (int tile : hands.get(id)) {
                    if (fits(tile)) {
                        return fire(id, tile, placed == 0 ? "FREE" : fitsAt(tile, leftPip) ? "LEFT" : "RIGHT");
                    }
                }
                return stock.isEmpty() ? skip(id) : get(id);
            case "GET":
                return get(id);
            case "SKIP":
                return skip(id);
            default:
                return "Unknown domino request " + command + ".";
        }
    }

    private static boolean fitsAt(int tile, int pip) {
        return PIP_A[tile] == pip || PIP_B[tile] == pip;
    }

    private boolean fits(int tile) {
        return placed == 0 || fitsAt(tile, leftPip) || fitsAt(tile, rightPip);
    }

    private List<Integer> fireable(int id) {
        List<Integer> result = new ArrayList<>();
        for (int tile : hands.get(id)) {
            if (fits(tile)) {
                result.add(tile);
            }
        }
        return result;
    }

    /** What the player can do now: lay a tile, draw one, or pass. */
    private String state(int id) {
        return !fireable(id).isEmpty() ? "STATE_WAITING_FIRE" : !stock.isEmpty() ? "STATE_WAITING_GET" : "STATE_MUST_NEXT_TURN";
    }

    private String fire(int id, int tile, String side) {
        List<Integer> hand = hands.get(id);
        if (!hand.contains(tile)) {
            return "You do not hold that tile.";
        }
        if (placed == 0) {
            leftPip = PIP_A[tile];
            rightPip = PIP_B[tile];
            side = "FREE";
        } else if (!"RIGHT".equals(side) && fitsAt(tile, leftPip)) {
            leftPip = PIP_A[tile] == leftPip ? PIP_B[tile] : PIP_A[tile];
            side = "LEFT";
        } else if (!"LEFT".equals(side) && fitsAt(tile, rightPip)) {
            rightPip = PIP_A[tile] == rightPip ? PIP_B[tile] : PIP_A[tile];
            side = "RIGHT";
        } else {
            return "That tile does not fit there.";
        }
        hand.remove((Integer) tile);
        placed++;
        passes = 0;
        boolean out = hand.isEmpty();
        int next = out ? -1 : next(id);
        turnId = next;
        for (int player : order) {
            Map<String, Object> nextTurn = World.map("gameState", out ? "STATE_WIN" : state(next), "next", next,
                    "canFireIds", player == next ? fireable(next) : new ArrayList<Integer>());
            send(player, "FIRE", World.map("who", id, "cardId", tile, "nextTurn", nextTurn, "joinCardId", null,
                    "side", side));
        }
        if (out) {
            stop(id);
        }
        return null;
    }

    private String get(int id) {
        if (stock.isEmpty()) {
            return "The stock is empty.";
        }
        int tile = stock.remove(0);
        hands.get(id).add(tile);
        String state = fits(tile) ? "STATE_WAITING_FIRE" : !stock.isEmpty() ? "STATE_WAITING_GET" : "STATE_MUST_NEXT_TURN";
        for (int player : order) {
            send(player, "GET", World.map("who", id, "cardId", player == id ? tile : null, "gameState", state));
        }
        return null;
    }

    private String skip(int id) {
        if (!fireable(id).isEmpty() || !stock.isEmpty()) {
            return "You can still lay or draw a tile.";
        }
        passes++;
        if (passes >= order.size()) {
            // nobody can lay a tile: the fewest pips left wins
            int winner = order.get(0);
            for (int player : order) {
                if (pips(player) < pips(winner)) {
                    winner = player;
                }
            }
            stop(winner);
            return null;
        }
        int next = next(id);
        turnId = next;
        for (int player : order) {
            send(player, "NEXT_TURN", World.map("gameState", state(next), "next", next,
                    "canFireIds", player == next ? fireable(next) : new ArrayList<Integer>()));
        }
        return null;
    }

    private int pips(int id) {
        int sum = 0;
        for (int tile : hands.get(id)) {
            sum += PIP_A[tile] + PIP_B[tile];
        }
        return sum;
    }

    private int next(int id) {
        return order.get((order.indexOf(id) + 1) % order.size());
    }

    /** The hand ends: every hand is shown with its pips, the others pay the winner. */
    private void stop(int winnerId) {
        table.playing = false;
        table.hands.clear();
        table.lastWinnerId = winnerId;
        List<Object> players = new ArrayList<>();
        long won = 0;
        for (int id : order) {
            players.add(World.map("userId", id, "dominoList", hands.get(id), "score", pips(id),
                    "result", id == winnerId ? "WIN" : "LOSE"));
            Session player = table.byId(id);
            if (id != winnerId && player != null) {
                player.account.addMoney(table.moneyType, -table.bet, "domino at " + table);
                player.account.losses++;
                table.sendMoney(player, "Thua", -table.bet);
                won += table.bet;
            }
        }
        Session winner = table.byId(winnerId);
        if (winner != null) {
            winner.account.addMoney(table.moneyType, won, "domino at " + table);
            winner.account.wins++;
            winner.account.exp += 10;
            table.sendMoney(winner, "Thắng", won);
        }
        for (int id : order) {
            send(id, "STOP", World.map("listDominosDeath", new ArrayList<Integer>(), "dominoPlayers", players));
        }
        for (int i = 0; i < table.ready.length; i++) {
            table.ready[i] = false;
        }
        table.world.log(table + " ends: " + (winner == null ? winnerId : winner.name()) + " wins " + won);
    }

    private void send(int id, String command, Object payload) {
        Session player = table.byId(id);
        if (player != null) {
            player.send(Out.of(87).u(Out.envelope(command, payload)).message());
        }
    }
}
