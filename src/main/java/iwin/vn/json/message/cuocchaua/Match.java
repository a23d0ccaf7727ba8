/*
 * Describes one match through read-only getters: two Team sides, each with goals, tickets and a
 * rate, plus times, a winner id and a status.
 */
package iwin.vn.json.message.cuocchaua;

public class Match {
    private int id;
    private int leagueId;
    private Team owner;
    private Team visitor;
    private int ownerGoals;
    private int visitorGoals;
    private int ownerTickets;
    private int visitorTickets;
    private Long time;
    private Long downTime;
    private Float ownerRate;
    private Float visitorRate;
    private int winTeamID;
    private int matchStatus;

    /**
     * The int fields are autoboxed on return, so these Integer getters never return null, and an
     * unset id yields 0.
     */
    public Integer getId() {
        return id;
    }

    public Team getOwner() {
        return owner;
    }

    public Team getVisitor() {
        return visitor;
    }

    public Integer getOwnerGoals() {
        return ownerGoals;
    }

    public Integer getVisitorGoals() {
        return visitorGoals;
    }

    public Integer getOwnerTickets() {
        return ownerTickets;
    }

    public Integer getVisitorTickets() {
        return visitorTickets;
    }

    /**
     * The time and downTime fields are boxed Long, so unlike the int getters these can return
     * null.
     */
    public Long getTime() {
        return time;
    }

    public Long getDownTime() {
        return downTime;
    }

    /**
     * The Float rates may likewise be null if they are never filled.
     */
    public Float getOwnerRate() {
        return ownerRate;
    }

    public Float getVisitorRate() {
        return visitorRate;
    }

    /**
     * winTeamID is an int, so an unset winner reads as 0, never null.
     */
    public Integer getWinTeamID() {
        return winTeamID;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public Integer getLeagueId() {
        return leagueId;
    }
}
