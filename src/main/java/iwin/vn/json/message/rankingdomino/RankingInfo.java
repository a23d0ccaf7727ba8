/*
 * Plain data holder pairing a ranking header (event type, title, description, button state) with
 * condition and ranking lists.
 */
package iwin.vn.json.message.rankingdomino;

import java.util.List;

public class RankingInfo {
    public Integer eventType;
    public String title;
    public String des;
    public Byte buttonState;
    public List<String> conditionList;
    public List<RankingItem> rankingList;
}
