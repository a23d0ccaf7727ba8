/*
 * Per-seat hand record like PokerHandState, without rank and total but with flags, bet and
 * timestamp.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;
import vn.quaratra.avatar.Card;

public class PokerHandStateExt {
    public int seat;
    public byte kind;
    public Array<Card> cards;
    public byte[] data;
    public int front = 0;
    public int score = 0;
    public int middle = 0;
    public int back = 0;
    public int bonus = 0;
    public int phase = 1;
    public short flags;
    public int bet;
    public long timestamp;
    /**
     * Same rule as PokerHandState: phase 4 with score -1 is foul, while phase 3 with score -1 is
     * not.
     */
    public boolean isFoul() {
        return (phase == 2 || phase == 4) && (score < 0);
    }
}
