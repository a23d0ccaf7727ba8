package vn.quaratra.screens.history;

/**
 * Plain data for one history row, filled from a TransactionHistoryDetail (same names). id and money
 * are boxed Longs, so they can hold null.
 */
public class HistoryItem {
    public Long id;
    public String time;
    public String service;
    public int value;
    public Long money;
    public String desc;
}
