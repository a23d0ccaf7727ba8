/*
 * Groups a name and a telcoId with a list of Card entries, which may be null.
 */
package iwin.vn.json.message.cashoutruby;

import java.util.List;

public class ChargeRate {
    public String name;
    public int telcoId;

    public List<Card> cards;
}
