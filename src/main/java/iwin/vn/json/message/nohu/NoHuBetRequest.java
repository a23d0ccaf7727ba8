/*
 * Bet request that names a money type, a jar id and the bet amount.
 */
package iwin.vn.json.message.nohu;

public class NoHuBetRequest {
    public int moneyType;
    public int jarId;
    public long betMoney;
}
