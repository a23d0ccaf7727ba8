/*
 * Holds who and cardId as nullable integers, together with a GameState.
 */
package iwin.vn.json.message.domino;

public class GetObject {
    public Integer who;
    public Integer cardId;
    public GameState gameState;
}
