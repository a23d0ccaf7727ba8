/*
 * Holds a state, 0 for pause or 1 for resume by the constants; the no-argument constructor leaves
 * it null.
 */
package iwin.vn.json.message.game;

public class GameState {
	public final static int STATE_PAUSE = 0;
	public final static int STATE_RESUME = 1;
	public GameState() {
	}
	
	public GameState(Integer state) {
		super();
		this.state = state;
	}

	public Integer state; 
}
