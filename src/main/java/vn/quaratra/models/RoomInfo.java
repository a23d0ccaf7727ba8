package vn.quaratra.models;

/**
 * A room of the server's room list (command 101/14): its id, name and number of players.
 */
public class RoomInfo {
    public int id;
    public String name;
    public int count;
}
