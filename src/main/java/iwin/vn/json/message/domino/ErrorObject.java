/*
 * Carries cmd and message strings together with a GameState value, any of which may be null.
 */
package iwin.vn.json.message.domino;

public class ErrorObject {
    public String cmd;
    public String message;
    public GameState gameState;
}
