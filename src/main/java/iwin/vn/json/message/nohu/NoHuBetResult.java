package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuBetResult {
    public byte code;
    public String message;
    public int moneyType;
    public int rewardId; // cho biet so luong la bai gi (3 cua doi ... , 4 doi ...)
    /**
     * Java bytes are signed, so mask with 0xFF to read a value as 0 to 255.
     */
    public byte[] cards;
    public long receivedMoney;
    public int jarId; // KEu neu id = 2, nghia la an hu
    public long betMoney;
    public long totalMoney;
    public Array<NoHuJar> jars;
    public String username;
    public boolean isNohu;
    public long jarTotalMoney;
}
