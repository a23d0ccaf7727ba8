/*
 * Holds cards, remainCards, moveFirst, time, timeSkip and timeGet values, all nullable Integers or
 * lists.
 */
package iwin.vn.json.message.domino;

import java.util.List;

public class StartObject {
    public List<Integer> cards;

    public Integer remainCards;

    public Integer moveFirst;

    public Integer time;

    public Integer timeSkip;

    public Integer timeGet;
}
