/*
 * Holds remainCard, rootCardId, a cards list, the current move, card and timer values, a GameState
 * and three time settings. ReturnObject extends it with more fields, and every field here is boxed
 * or a list, so each may be null.
 */
package iwin.vn.json.message.domino;

import java.util.ArrayList;

public class ViewObject {
    public Integer remainCard;
    public Integer rootCardId;
    public ArrayList<Integer> cards;
    public Integer currentMoveTime;
    public Integer currentMove;
    public Integer currentCard;
    public Integer currentGetTime;
    public GameState gameState;
    
    public Integer time;

    public Integer timeSkip;

    public Integer timeGet;

}
