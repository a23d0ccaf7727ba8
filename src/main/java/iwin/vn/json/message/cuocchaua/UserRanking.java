/*
 * One ranking row of public int fields and a username, plus a nested list holder. Both types print
 * their fields through toString.
 */
package iwin.vn.json.message.cuocchaua;

import java.util.ArrayList;

public class UserRanking {
    public int index;
    public String username;
    public int point;
    public int won;
    public int lose;
    public int draw;

    @Override
    public String toString() {
        return "UserRanking [index=" + index + ", username=" + username + ", point=" + point + ", won=" + won + ", lose=" + lose + ", draw=" + draw + "]";
    }

    /**
     * Its toString relies on ArrayList.toString, which calls UserRanking.toString for each
     * element. A null list prints as rankingList=null.
     */
    public static class UserRankingList {
        public ArrayList<UserRanking> rankingList;

        @Override
        public String toString() {
            return "UserRankingList [rankingList=" + rankingList + "]";
        }
    }
}
