/*
 * Holds a GameState, the next id and a list of canFireIds, all nullable.
 */
package iwin.vn.json.message.domino;

import java.util.List;

public class NextTurnObject {
    public GameState gameState;
    public Integer next;
    public List<Integer> canFireIds;
}
