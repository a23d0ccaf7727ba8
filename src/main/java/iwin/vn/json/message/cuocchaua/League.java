/*
 * Holds private leagueId, imgUrl and name. Only leagueId has a setter, so imgUrl and name are
 * read-only from outside and start null.
 */
package iwin.vn.json.message.cuocchaua;

public class League {
    private Integer leagueId;
    private String imgUrl;
    private String name;

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }
}
