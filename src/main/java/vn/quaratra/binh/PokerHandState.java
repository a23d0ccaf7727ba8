/*
 * Mutable per-seat hand record whose only logic is isFoul.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;
import vn.quaratra.avatar.Card;

public class PokerHandState {
    public int seat;
    public byte kind;
    public int rank;
    public Array<Card> cards;
    public byte[] data;
    public int front = 0;
    public int score = 0;
    public int middle = 0;
    public int back = 0;
    public int bonus = 0;
    public int total;
    public int phase = 1;

    /**
     * True only when phase is 2 or 4 and score is negative; a fresh object, with phase 1 and score
     * 0, is not foul.
     */
    public boolean isFoul() {
        return (phase == 2 || phase == 4) && (score < 0);
    }

}
