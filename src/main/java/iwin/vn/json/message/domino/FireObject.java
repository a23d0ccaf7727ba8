/*
 * Holds who, cardId and joinCardId values, a NextTurnObject and a Side, all nullable.
 */
package iwin.vn.json.message.domino;

public class FireObject {
    public Integer who;
    public Integer cardId;
    public NextTurnObject nextTurn;
    public Integer joinCardId;
    public Side side;
}
