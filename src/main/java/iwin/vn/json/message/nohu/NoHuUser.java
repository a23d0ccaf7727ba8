/*
 * One user's result: card bytes, bet, money received and a time value.
 */
package iwin.vn.json.message.nohu;

public class NoHuUser {
    public long receivedMoney;
    public byte[] cards;
    public long time;
    public long betMoney;
    public String username;
}
