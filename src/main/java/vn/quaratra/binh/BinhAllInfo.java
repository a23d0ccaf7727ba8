package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.avatar.Card;

/**
 * One player's entry in an open poker round result (message 111/3). The first entry is the local
 * player's own and carries no card bytes or row scores. cardValues holds the 13 card bytes as
 * received, cards the Card actors the screen builds from them. A status of -2 marks a player left
 * out of the comparison, a negative status one whose front and middle rows are not shown.
 */
public class BinhAllInfo {
    public int seat;
    public Array<Card> cards;
    public byte status;
    public long money;
    public int shotFlag;
    public short points;
    public byte[] cardValues;
    public byte frontScore;
    public byte middleScore;
    public byte backScore;
    public byte extraFlag;
}
