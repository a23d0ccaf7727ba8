/*
 * One history entry: time, card bytes, bet and money received.
 */
package iwin.vn.json.message.nohu;

public class NoHuUserHistoryDetail {

    public long time;

    public byte[] cards;

    public long receivedMoney;

    public long betMoney;

}
