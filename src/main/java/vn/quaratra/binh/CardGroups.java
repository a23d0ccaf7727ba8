/*
 * Records cards split into three groups. Each added card goes into the list for its group id and,
 * in every case, into entries as a value and group pair, which containsCard scans.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;

public class CardGroups {
    public static byte GROUP_A = 0;
    public static byte GROUP_B = 1;
    public static byte GROUP_C = 2;
    public int count;
    public Array<Byte> groupA;
    public Array<Byte> groupB;
    public Array<Byte> groupC;
    public Array<CardEntry> entries;

    public CardGroups() {
        this.groupA = new Array<Byte>();
        this.groupB = new Array<Byte>();
        this.groupC = new Array<Byte>();
        this.entries = new Array<CardEntry>();
    }

    /**
     * There is no duplicate check, and a group id other than 0, 1 or 2 reaches only entries.
     */
    public void addCard(byte cardValue, byte group) {
        if (group == GROUP_A) {
            this.groupA.add(cardValue);
        } else if (group == GROUP_B) {
            this.groupB.add(cardValue);
        } else if (group == GROUP_C) {
            this.groupC.add(cardValue);
        }
        final CardEntry item = new CardEntry();
        item.value = cardValue;
        item.group = group;
        this.entries.add(item);
    }

    /**
     * A linear scan that stops at the first match; empty entries give false.
     */
    public boolean containsCard(byte cardValue) {
        boolean isContain = false;
        for (int i = 0; i < this.entries.size; i++) {
            if (this.entries.get(i).value == cardValue) {
                isContain = true;
                break;
            }
        }

        return isContain;
    }
}
