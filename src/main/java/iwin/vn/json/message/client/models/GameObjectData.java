/*
 * Holds four int values for user, userRuby, room and roomRuby, plus a byte gameId.
 */
package iwin.vn.json.message.client.models;

public class GameObjectData {
    public int user;
    public int userRuby;
    public int room;
    public int roomRuby;
    public byte gameId;
}
