package vn.quaratra.models;

/**
 * A player's figures in one game, as the profile dialog shows them: the main value, two totals and
 * four small statistics.
 */
public class GameStats {
    public byte gameId;
    public long mainValue;
    public long topInfoValue;
    public long bottomInfoValue;
    public long statTopLeft;
    public long statTopRight;
    public long statBottomLeft;
    public long statBottomRight;
}
