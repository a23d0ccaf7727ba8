/*
 * Pairs a private match list, read through getMatchList, with public info, countdown, status, page
 * token, league and start time fields.
 */
package iwin.vn.json.message.cuocchaua;

import java.util.ArrayList;

public class MatchList {
    private ArrayList<Match> matchList;
    public String info;
    public long countDownTime;
    /**
     * status is a boxed Integer and may be null, while the long and int fields default to 0.
     */
    public Integer status;
    public String pageToken;
    public int leagueId;
    public long startTime;

    public ArrayList<Match> getMatchList() {
        return matchList;
    }
}
