/*
 * Wraps a Match with myTeamID, myTickets, a time, a canGetWin flag and the winMoney and
 * totalBetMoney amounts. All of these are boxed, so each may be null.
 */
package iwin.vn.json.message.cuocchaua;

public class MyMatch {
    private Integer id;
    private Integer myTeamID;
    private Match match;
    private Long time;
    private Integer myTickets;
    private Boolean canGetWin;
    private Long winMoney;
    private Long totalBetMoney;

    public Integer getMyTeamID() {
        return myTeamID;
    }

    public Integer getMyTickets() {
        return myTickets;
    }

    public Match getMatch() {
        return match;
    }

    public Integer getId() {
        return id;
    }

    /**
     * This returns a Boolean, so unboxing it directly, as in if (getCanGetWin()), throws
     * NullPointerException when the value is null.
     */
    public Boolean getCanGetWin() {
        return canGetWin;
    }

    /**
     * This is the only setter in the class.
     */
    public void setCanGetWin(Boolean canGetWin) {
        this.canGetWin = canGetWin;
    }

    public Long getWinMoney() {
        return winMoney;
    }

    public Long getTotalBetMoney() {
        return totalBetMoney;
    }
}
