/*
 * Plain data holder for a player's id, name, rank and score.
 */
package vn.quaratra.binh;

public class PlayerInfo {
    public int id;
    public String name;
    public byte rank;
    public short score;
}
