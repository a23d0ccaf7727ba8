/*
 * Seven constants with no attached values. ordinal() follows declaration order, so
 * STATE_WAITING_FIRE is 0.
 */
package iwin.vn.json.message.domino;

public enum GameState {
    STATE_WAITING_FIRE,
    STATE_WAITING_GET,
    STATE_VIEW_RESULT,
    STATE_WAITING,
    STATE_DEATH,
    STATE_MUST_NEXT_TURN,
    STATE_WIN
}
