package iwin.vn.json.message.nohu;

public class NoHuJar {
    public int id; // id =1 Choi thuong, id = 2 an hu
    public String imgUrl;
    public int moneyType;
    public long betMoney;
    public long totalMoney;
    /**
     * Primitive, so an absent flag reads as false.
     */
    public boolean isCanBet;
}
