/*
 * Asks for one page of history for a money type.
 */
package iwin.vn.json.message.nohu;

public class NoHuHistoryRequest {
    public int moneyType;

    public int page;
}
