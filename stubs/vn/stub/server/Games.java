package vn.stub.server;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game ids of the stand-in, taken from the client's own vn.quaririx.iwin.GameId (its constants
 * and getId()) when that class is on the class path, so the stand-in never keeps a second copy of
 * the numbers. Seats per game follow GameController.getMaxPlayers.
 */
final class Games {
    /** Constant name (without GAMEID_) to id, in the order GameId declares them. */
    static final Map<String, Byte> IDS = new LinkedHashMap<>();
    static final String[] CHESS = {"CHESS", "CO_UP", "COVUA", "CARO"};
    static final String[] OTHER = {"BAUCUA", "TETRIS", "DOMINO", "LUCKYCIRCLE", "VONGQUAYTAILOC"};

    static {
        try {
            Class<?> type = Class.forName("vn.quaririx.iwin.GameId");
            Method getId = type.getMethod("getId");
            for (Object constant : type.getEnumConstants()) {
                String name = ((Enum<?>) constant).name();
                if (name.startsWith("GAMEID_")) {
                    IDS.put(name.substring(7), ((Number) getId.invoke(constant)).byteValue());
                }
            }
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            // no GameId on the class path: the stand-in works with the ids the client sends
        }
    }

    private Games() {
    }

    /** Name of a game id (TIENLEN, PHOM_MB, ...), or "GAME_id" when GameId does not know it. */
    static String name(byte id) {
        for (Map.Entry<String, Byte> entry : IDS.entrySet()) {
            if (entry.getValue() == id) {
                return entry.getKey();
            }
        }
        return "GAME_" + id;
    }

    static boolean is(byte id, String... names) {
        String name = name(id);
        for (String candidate : names) {
            if (candidate.equals(name)) {
                return true;
            }
        }
        return false;
    }

    static boolean isTienLen(byte id) {
        return is(id, "TIENLEN", "TIENLEN_MB", "TIENLEN_SOLO");
    }

    /** Seats at a table, as GameController.getMaxPlayers gives them. */
    static int maxPlayers(byte id) {
        if (is(id, "POKER", "BAUCUA", "LIENG", "BAICAORUA")) {
            return 6;
        }
        if (is(id, "TIENLEN_SOLO", "CARO", "COVUA", "CHESS", "CO_UP", "GIAI_DAU_CO_UP", "TETRIS", "TUXI", "PHOM_SOLO")) {
            return 2;
        }
        if (is(id, "CATTE", "POKER_HK")) {
            return 5;
        }
        if (is(id, "LUCKYCIRCLE")) {
            return 1;
        }
        if (is(id, "VONGQUAYTAILOC")) {
            return 8;
        }
        if (is(id, "OPENPOKER")) {
            return 3;
        }
        return 4;
    }
}
