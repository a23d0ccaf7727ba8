/*
 * Plain data holder pairing a room id with its players array.
 */
package vn.quaratra.binh;

public class RoomInfo {
    public int id;
    public PlayerInfo[] players;
}
