package vn.quaratra.models;

public class Slot {
    public boolean locked;
    public int level;
    public byte kind;
    public int count;
    /**
     * Defaults to 4. The other fields start at zero or false.
     */
    public int size = 4;
}
