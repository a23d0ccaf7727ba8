package vn.stub.server;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's quests: a few tasks whose progress comes from the account's own state (hands won
 * and played, friends). A quest is accepted (action 0), then claimed (action 3) once its progress is
 * full, for a small Win reward; a claimed quest stays shown, its button off.
 */
final class Quests {
    static final long REWARD = 1_000;
    /** id, category, title, description, target. */
    private static final Object[][] QUESTS = {
        {"win1", 1, "First win", "Win a hand at any table.", 1},
        {"play5", 1, "Five hands", "Play five hands at any tables.", 5},
        {"friend1", 2, "A friend", "Make a friend.", 1},
        {"circle", 1, "Lucky circle", "Spin the lucky circle: one turn for each hand you win.", 0},
        {"dice", 1, "Star dice", "Bet your stars on three dice.", 0},
    };
    /** Quests that only open a mini-game, never claimed: the lucky circle (action 21) and star dice (14). */
    static final String CIRCLE = "circle";
    static final String DICE = "dice";
    static final int CIRCLE_EVENT = 1;
    private static final int OPENERS = 2;
    private static final String[] CATEGORIES = {"Games", "Friends"};

    private Quests() {
    }

    private static int progress(Account a, String id) {
        switch (id) {
            case "win1":
                return a.wins;
            case "play5":
                return a.wins + a.losses;
            default:
                return a.friends.size();
        }
    }

    private static int number(String id) {
        for (int i = 0; i < QUESTS.length; i++) {
            if (QUESTS[i][0].equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The game events (GET_GAME_EVENTS): while the account has open quests, one event for every
     * game (gameId 0) whose banner opens the quests screen (17); none otherwise.
     */
    static Map<String, Object> events(World world, Account a) {
        List<Object> list = new ArrayList<>();
        if (a != null && open(a) > 0) {
            String image = "http://" + world.server.getAddress() + "/event/quests.png";
            list.add(World.map("gameId", (byte) 0, "screenId", 17, "bannerImg", image, "popupIcoImg", image,
                    "popupImg", image));
        }
        return World.map("list", list);
    }

    /** Quests still open (not claimed), the badge count. */
    static int open(Account a) {
        return QUESTS.length - OPENERS - a.doneQuests.size();
    }

    static Map<String, Object> categories(Account a) {
        List<Object> list = new ArrayList<>();
        for (int c = 1; c <= CATEGORIES.length; c++) {
            int count = 0;
            for (Object[] quest : QUESTS) {
                count += (Integer) quest[1] == c ? 1 : 0;
            }
            list.add(World.map("name", CATEGORIES[c - 1], "imgUrl", "", "id", c, "itemNo", count));
        }
        return World.map("categoryList", list, "currentCategory", 1);
    }

    static Map<String, Object> list(Account a, int category) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < QUESTS.length; i++) {
            Object[] quest = QUESTS[i];
            if ((Integer) quest[1] != category) {
                continue;
            }
            int target = (Integer) quest[4];
            int progress = Math.min(target, progress(a, (String) quest[0]));
            if (CIRCLE.equals(quest[0]) || DICE.equals(quest[0])) {
                boolean circle = CIRCLE.equals(quest[0]);
                list.add(World.map("id", quest[0], "title", quest[2], "description", quest[3], "token", "",
                        "urlImage", "", "link", "", "actionType", circle ? 21 : 14, "bonusEventId",
                        String.valueOf(circle ? CIRCLE_EVENT : -1), "gameId", (byte) 0, "screenID", 0,
                        "buttonTitle", circle ? "Spin" : "Play", "isDisableButton", false,
                        "money", 0L, "ruby", 0L, "totalTime", 0L, "remainTime", 0L, "isCapchaRequire", false,
                        "maxProgressIndex", 0, "currentProgress", 0, "categoryId", category));
                continue;
            }
            boolean accepted = a.acceptedQuests.contains(i);
            boolean done = a.doneQuests.contains(i);
            list.add(World.map("id", quest[0], "title", quest[2], "description", quest[3], "token", "",
                    "urlImage", "", "link", "", "actionType", accepted ? 3 : 0, "gameId", (byte) 0, "screenID", 0,
                    "buttonTitle", done ? "Done" : accepted ? "Claim" : "Accept",
                    "isDisableButton", done || accepted && progress < target, "money", REWARD, "ruby", 0L,
                    "totalTime", 0L, "remainTime", 0L, "isCapchaRequire", false, "maxProgressIndex", target,
                    "currentProgress", progress, "categoryId", category));
        }
        return World.map("categoryId", category, "quests", list);
    }

    /** ACCEPT_QUEST / SUBMIT_QUEST: the quests named in data.quests; the answer text. */
    static String act(Account a, JsonValue data, boolean submit) {
        StringBuilder text = new StringBuilder();
        JsonValue quests = data == null ? null : data.get("quests");
        for (JsonValue quest = quests == null ? null : quests.child; quest != null; quest = quest.next) {
            int i = number(quest.getString("id", ""));
            if (i < 0 || CIRCLE.equals(QUESTS[i][0]) || DICE.equals(QUESTS[i][0])) {
                continue;
            }
            String title = (String) QUESTS[i][2];
            if (!submit) {
                a.acceptedQuests.add(i);
                text.append("Quest accepted: ").append(title).append(". ");
            } else if (a.doneQuests.contains(i)) {
                text.append(title).append(" was already claimed. ");
            } else if (!a.acceptedQuests.contains(i) || progress(a, (String) QUESTS[i][0]) < (Integer) QUESTS[i][4]) {
                text.append(title).append(" is not done yet. ");
            } else {
                a.doneQuests.add(i);
                a.addMoney(1, REWARD, "quest " + title);
                text.append(title).append(" done: +").append(REWARD).append(" Win. ");
                // the quest's event item: a gift box (RECEIVED_ITEM, as MessageHandler reads it)
                if (a.online()) {
                    a.session.send(Out.json("RECEIVED_ITEM", World.map("userId", a.id, "userName", a.name,
                            "name", "Gift box", "message", "You received a gift box for " + title + ".", "imgUrl", "")));
                }
            }
        }
        return text.length() == 0 ? "No such quest." : text.toString().trim();
    }

    /** Category of the first quest named in the request (to send its list again). */
    static int category(JsonValue data) {
        JsonValue quests = data == null ? null : data.get("quests");
        if (quests != null && quests.child != null) {
            int i = number(quests.child.getString("id", ""));
            if (i >= 0) {
                return (Integer) QUESTS[i][1];
            }
        }
        return 1;
    }
}
