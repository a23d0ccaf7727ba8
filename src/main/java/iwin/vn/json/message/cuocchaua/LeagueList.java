/*
 * Exposes a list of League entries and a current round through getters only. The list may be null,
 * and the round defaults to 0.
 */
package iwin.vn.json.message.cuocchaua;

import java.util.ArrayList;

public class LeagueList {
    private ArrayList<League> leagueList;
    private int currentRound;

    public ArrayList<League> getLeagueList() {
        return leagueList;
    }

    public int getCurrentRound() {
        return currentRound;
    }
}
