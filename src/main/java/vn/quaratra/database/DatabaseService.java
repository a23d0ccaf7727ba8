/*
 * Stores private chat history in a local SQLite database through gdx-sqlite, one database per
 * name, with a single shared instance managed by open and getInstance. The constructor opens the
 * database and creates two tables: Chats, which holds every message, and Players, which holds one
 * row per conversation partner with the latest message and time. Queries are built as SQL text by
 * formatSql. Results and failures reach callers through a VisibilityListener: onShow carries data,
 * or null, on success, and onHide(null) signals failure.
 */
package vn.quaratra.database;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.me.a.screen.ChatMessage;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;

public class DatabaseService {


    // ----------------------------------------------------------------------
    // STATIC

    /**
     * Current database.
     */
    private static DatabaseService instance = null;

    /**
     * Reuses the current instance when the name is equal, and builds a new one for any other name.
     * The replaced instance is closed here.
     */
    public static void open(String databaseName) {

        // Normal case: correct database has already been opened.
        if (instance != null && instance.databaseName.equals(databaseName))
            return;

        // Exceptional case: database is not opened, or database name is different.
        if (instance != null)
            instance.close();
        // The instance is stored even when opening its database failed in the constructor.
        instance = new DatabaseService(databaseName);
    }

    /**
     * Get database instance.
     * Use {@link #open(String)} before.
     */
    public static DatabaseService getInstance() {

        // Returns null until open has been called at least once.
        return instance;
    }

    // ----------------------------------------------------------------------

    private String databaseName;
    private Database db;
    /**
     * The constructor raises this once when the open succeeds; close shuts the database only when
     * the count is at its last open.
     */
    private int openCount;

    private DatabaseService(String databaseName) {

        if (db != null)
            close();

        AppLog.info(TAG, "Creating database with name: " + databaseName);

        this.databaseName = databaseName;

        // A stored version below 1 drops both tables before they are created again, discarding
        // stored chats and players.
        int oldVersion = IWinGame.settings.getDbVersion();
        int newVersion = 1;

        db = DatabaseFactory.getNewDatabase(databaseName, newVersion, null, null);
        db.setupDatabase();
        try {
            db.openOrCreateDatabase();
            openCount++;

            // Upgrade db
            if (oldVersion < 1) {

                db.execSQL("DROP TABLE IF EXISTS Chats");
                db.execSQL("DROP TABLE IF EXISTS Players");
            }

            db.execSQL("CREATE TABLE IF NOT EXISTS Chats(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    "fromUid INTEGER, " +
                    "fromName TEXT, " +
                    "fromAvatar INTEGER, " +
                    "toUid INTEGER, " +
                    "toName TEXT, " +
                    "toAvatar INTEGER, " +
                    "isReply INTEGER, " +
                    "isRead INTEGER, " +
                    "message TEXT, " +
                    "messageType INTEGER, " +
                    "createdTime LONG)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Players(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uid INTEGER NOT NULL , " +
                    "name TEXT, " +
                    "avatarID INTEGER, " +
                    "time LONG, " +
                    "lastMessage TEXT)");

            // The new version is saved only after both CREATE statements succeed.
            IWinGame.settings.setDbVersion(newVersion);

            AppLog.info(TAG, "Created database with name: " + databaseName);

        } catch (SQLiteGdxException e) {
            // On failure the exception is logged, openCount stays 0 and no tables are created.
            AppLog.logException(TAG, e);
        }
    }

    public void addChatMessage(ChatMessage chat, int toUid, VisibilityListener listener) {

        try {
            // formatSql doubles any single quotes in the names and message, and the two boolean
            // flags are stored as 1 or 0.
            String addChatSql = formatSql("INSERT INTO Chats(" +
                    "fromUid, " +
                    "fromName, " +
                    "fromAvatar, " +
                    "toUid, " +
                    "toName, " +
                    "toAvatar, " +
                    "isReply, " +
                    "isRead, " +
                    "message, " +
                    "messageType, " +
                    "createdTime) VALUES(" +
                    "%s, " +
                    "'%s', " +
                    "%s, " +
                    "%s, " +
                    "'%s', " +
                    "%s, " +
                    "%s, " +
                    "%s, " +
                    "'%s', " +
                    "%s, " +
                    "%s) ",
                    chat.fromId,
                    chat.fromName,
                    chat.fromAvatar,
                    chat.toId,
                    chat.toName,
                    chat.toAvatar,
                    chat.reply ? 1 : 0,
                    chat.read ? 1 : 0,
                    chat.message,
                    chat.type,
                    chat.time);

            AppLog.info(TAG, addChatSql);

            db.execSQL(addChatSql);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();

            // A failed insert reports onHide and skips the Players update.
            if (listener != null)
                listener.onHide(null);

            return;
        }

        AppLog.info(TAG, "Add chat message success");

        // isReply is true when the sender is not the current user's seat value; the Players row
        // then describes the sender, and otherwise the recipient.
        boolean isReply = (chat.fromId != GameController.currentUser.seat);
        String playerSql;
        DatabaseCursor result = null;

        try {
            playerSql = formatSql("SELECT * FROM Players WHERE uid = %s", (isReply ? chat.fromId : chat.toId));
            result = db.rawQuery(playerSql);

            // An existing row for that uid gets the new time and last message; otherwise a new row
            // is inserted, with a null message stored as empty text.
            if (result.next()) {

                db.execSQL(formatSql("UPDATE Players SET time=%s, lastMessage='%s' WHERE uid=%s",
                        chat.time,
                        chat.message,
                        (isReply ? chat.fromId : chat.toId)));
            } else {

                db.execSQL(formatSql("INSERT INTO Players(" +
                        "uid, " +
                        "name, " +
                        "avatarID, " +
                        "time, " +
                        "lastMessage) VALUES(" +
                        "%s, " +
                        "'%s', " +
                        "%s, " +
                        "%s, " +
                        "'%s')",
                        (isReply ? chat.fromId : chat.toId),
                        (isReply ? chat.fromName : chat.toName),
                        (isReply ? chat.fromAvatar : chat.toAvatar),
                        chat.time,
                        (chat.message == null ? "" : chat.message)));
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();

            if (listener != null)
                listener.onHide(null);

            return;
        } finally {

            // The finally block closes the cursor both on success and on the early return after a
            // failure.
            if (result != null)
                result.close();
        }

        AppLog.info(TAG, "Add or update player success");

        if (listener != null)
            listener.onShow(null);
    }

    public void getMessages(int userId1, int userId2, VisibilityListener listener) {

        // With no listener, nothing is queried.
        if (listener == null)
            return;

        Array<ChatMessage> chats = new Array<ChatMessage>();
        DatabaseCursor result = null;

        try {
            // Matches messages in both directions of the conversation; because id is
            // AUTOINCREMENT, ORDER BY id returns them in insertion order.
            result = db.rawQuery(formatSql("SELECT * FROM Chats WHERE (fromUid=%s AND toUid=%s) OR (fromUid=%s AND toUID=%s) ORDER BY id", userId2, userId1, userId1, userId2));

            while (result.next()) {

                ChatMessage chat = new ChatMessage();

                // Column positions follow the CREATE TABLE order, with id at index 0 skipped.
                chat.fromId = result.getInt(1);
                chat.fromName = result.getString(2);
                chat.fromAvatar = result.getInt(3);
                chat.toId = result.getInt(4);
                chat.toName = result.getString(5);
                chat.toAvatar = result.getInt(6);
                chat.reply = result.getInt(7) == 1;
                chat.read = result.getInt(8) == 1;
                chat.message = result.getString(9);
                chat.type = result.getInt(10);
                chat.time = result.getLong(11);

                AppLog.info(TAG, chat.fromName + " to " + chat.toName + ":" + chat.message);

                chats.add(chat);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onHide(null);

            return;
        } finally {

            if (result != null)
                result.close();
        }

        AppLog.info(TAG, "Get message between success." + chats);

        listener.onShow(chats);
    }

    public void markMessagesRead(int fromId, int myId) {

        try {
            // Only unread messages sent from fromId to myId are marked; a failure is printed and
            // not reported to the caller.
            db.execSQL(formatSql("UPDATE Chats SET isRead=1 WHERE isRead = 0 AND fromUid=%s AND toUid=%s", fromId, myId));
        } catch (SQLiteGdxException e) {

            e.printStackTrace();
        }
    }

    public void deleteMessages(int userId1, int userId2, VisibilityListener listener) {

        try {
            // Deletes messages in both directions; the partner's Players row is kept.
            db.execSQL(formatSql("DELETE FROM Chats WHERE (fromUid=%s AND toUid=%s) OR (fromUid=%s AND toUID=%s)", userId1, userId2, userId2, userId1));
        } catch (SQLiteGdxException e) {
            e.printStackTrace();

            if (listener != null)
                listener.onHide(null);

            return;
        }

        if (listener != null)
            listener.onShow(null);
    }

    public void getPlayers(int myId, VisibilityListener listener) {
        DatabaseCursor result = null;

        // Reopens the database named after myId, which may close and replace the shared instance,
        // so the query below uses instance.db rather than this object's db.
        open(String.valueOf(myId));

        // The open above still happens when no listener is given.
        if (listener == null)
            return;

        Array<ChatRecord> players = new Array<ChatRecord>();

        try {

            // Lists every partner that appears in any chat with myId, in either direction; no
            // ORDER BY is given, so the order is not fixed.
            result = instance.db.rawQuery(formatSql("SELECT * FROM Players WHERE uid in (SELECT fromUid FROM Chats WHERE toUid = %s) or uid in(SELECT toUid FROM Chats WHERE fromUid = %s)", myId, myId));

            while (result.next()) {

                ChatRecord player = new ChatRecord();

                // player.id takes the uid column, not the row id.
                player.id = result.getInt(1);
                player.name = result.getString(2);
                player.avatar = result.getInt(3);
                player.time = result.getLong(4);
                player.lastMessage = result.getString(5);

                players.add(player);
            }


        } catch (SQLiteGdxException e) {
            e.printStackTrace();

            listener.onHide(null);
            return;
        } finally {

            if (result != null)
                result.close();
        }

        listener.onShow(players);
    }

    public int getUnreadCount(int uid) {

        // Returns -1 when the query fails or yields no row; otherwise the count, which is 0 when
        // nothing is unread.
        int count = -1;

        DatabaseCursor result = null;
        try {
            result = db.rawQuery(formatSql("SELECT COUNT(*) FROM Chats WHERE toUid=%s AND isRead=0", uid));

            if (!result.next())
                return count;

            count = result.getInt(0);

        } catch (SQLiteGdxException e) {
            e.printStackTrace();

        } finally {

            if (result != null)
                result.close();
        }

        return count;
    }

    public int getUnreadCountFrom(int myId, int fromId) {

        int count = -1;

        DatabaseCursor result = null;
        try {
            // Works like getUnreadCount, but counts only unread messages from fromId.
            result = db.rawQuery(formatSql("SELECT COUNT(*) FROM Chats WHERE toUid=%s AND fromUid=%s AND isRead=0", myId, fromId));

            if (!result.next())
                return count;

            count = result.getInt(0);

        } catch (SQLiteGdxException e) {
            e.printStackTrace();

        } finally {

            if (result != null)
                result.close();
        }

        return count;
    }

    public boolean close() {
        boolean success = true;
        // With openCount 0, nothing is closed and true is returned. A count above 1 is only
        // decremented, and the database closes at the last open. The result is false only when
        // closeDatabase throws.
        if (openCount != 0) {
            if (openCount > 1) {
                openCount--;
            } else {
                try {
                    db.closeDatabase();
                    openCount = 0;
                    AppLog.info(TAG, "Close database");
                } catch (SQLiteGdxException e) {
                    logError("Cannot close database.");
                    e.printStackTrace();
                    success = false;
                }
            }
        }
        return success;
    }

    private void logError(String s) {
        AppLog.error(TAG, s);
    }

    /**
     * Fills the placeholders of an SQL pattern with the given arguments.
     * Single quotes inside string arguments are doubled so they stay inside their literal.
     */
    private static String formatSql(String pattern, Object... args) {
        // For example, O'Neil becomes O''Neil and so stays one literal inside '%s'; non-string
        // arguments pass through unchanged.
        if (args != null) {
            Object[] escaped = new Object[args.length];
            for (int k = 0; k < args.length; k++)
                escaped[k] = args[k] instanceof String ? ((String) args[k]).replace("'", "''") : args[k];
            args = escaped;
        }

        // For example, a=%s b=%s with 3 and x becomes a=3 after the first pass and a=3 b=x after
        // the second. The loop ends when i reaches the length, or the text after the last %d is
        // appended.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // On iOS the arguments are put in by hand, every %s and %f is treated as %d
            String template = pattern.replaceAll("%s", "%d").replaceAll("%f", "%d");

            String newPattern = "";
            int length = template.length();
            int i = 0;
            int argIndex = 0;
            String remaining = template;
            while (i < length) {
                int j = remaining.indexOf("%d");
                // Replacing the found %d with two spaces keeps remaining the same length as
                // template, so each indexOf position is also valid in template.
                remaining = remaining.replaceFirst("%d", "  ");

                if (j <= -1)
                    return newPattern + template.substring(i, length);

                // Each argument is appended by string conversion, so %d does not limit its type.
                newPattern = newPattern + template.substring(i, j) + args[argIndex];
                i = j + 2;
                argIndex++;
            }
            return newPattern;
        } else
            return String.format(pattern, args);
    }

    private static final String TAG = DatabaseService.class.getSimpleName();
}
