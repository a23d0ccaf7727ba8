/*
 * Keeps match, team, ticket and outcome values in private boxed fields, so any of them can be
 * null.
 */
package iwin.vn.json.message.cuocchaua;

public class BetMatch {
    private Integer matchID;
    private Boolean isSucceed;
    private String message;
    private Integer teamID;
    private Integer tickets;

    public Integer getMatchID() {
        return matchID;
    }

    public void setMatchID(Integer matchID) {
        this.matchID = matchID;
    }

    /**
     * From outside the class this field is write-only: teamID, like tickets, has a setter but no
     * getter.
     */
    public void setTeamID(Integer teamID) {
        this.teamID = teamID;
    }

    public void setTickets(Integer tickets) {
        this.tickets = tickets;
    }

    /**
     * From outside the class this is read-only, since isSucceed and message have no setter, so
     * they stay null unless set inside the class or by reflection.
     */
    public Boolean getIsSucceed() {
        return isSucceed;
    }

    public String getMessage() {
        return message;
    }
}
