/*
 * Wraps a list of game events; the list is not initialized, so it may be null.
 */
package iwin.vn.json.message.game;

import java.util.List;

public class GameEventList {
	public List<GameEvent> list;
}
