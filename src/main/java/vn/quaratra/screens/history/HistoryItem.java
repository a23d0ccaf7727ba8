package vn.quaratra.screens.history;

/**
 * Plain data for one history row. id and coins are boxed Longs, so they can hold null.
 */
public class HistoryItem {
    public Long id;
    public String playerName;
    public String giftName;
    public int quantity;
    public Long coins;
    public String note;
}
