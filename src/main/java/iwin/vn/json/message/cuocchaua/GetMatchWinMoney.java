/*
 * Private boxed myMatchID with a getter and a setter; both fields start null.
 */
package iwin.vn.json.message.cuocchaua;

public class GetMatchWinMoney {
    private Integer myMatchID;
    private Long money;

    public Integer getMyMatchID() {
        return myMatchID;
    }

    public void setMyMatchID(Integer myMatchID) {
        this.myMatchID = myMatchID;
    }
}
