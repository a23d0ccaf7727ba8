/*
 * Holds one ranking entry: rank, avatar link, username and medal count.
 */
package iwin.vn.json.message.rankingdomino;

public class RankingItem {
    public Integer rank;
    public String linkAvatar;
    public String username;
    public Integer numOfMedals;
}
