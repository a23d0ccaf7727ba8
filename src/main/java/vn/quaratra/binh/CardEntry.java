package vn.quaratra.binh;

/**
 * One card and the group id it was added under.
 */
public class CardEntry {
    public byte value; // Value of the card
    public byte group; // Group the card belongs to
}
