package vn.quaratra.models;

/**
 * A game type the server offers (command 6): id, a label, and the server's type, status and flag
 * bytes.
 */
public class GameTypeInfo {
    public byte id;
    public String label;
    public byte type;
    public byte status;
    public byte flag;
}
