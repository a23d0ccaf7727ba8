/*
 * Public-field slot record; size starts at 4 and the other fields at zero.
 */
package vn.quaratra.models;

public class Slot {
    public byte id;
    public boolean enabled;
    public byte type;
    public int amount;
    public int size = 4;
}
