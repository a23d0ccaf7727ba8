/*
 * One-shot action run after a line clear: it removes row0, clears the animation flags, collapses
 * full rows when canSpawn is set, and sets pendingSpawn.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.scenes.scene2d.Action;

class BrickResetAction extends Action{
	final BlockScreen host;
	final Tile row0;
	BrickResetAction(BlockScreen host, Tile row0){
		super();
		this.host = host;
		this.row0 = row0;	
	}
	@Override
	public boolean act(float delta) {
		row0.remove();
		host.animationStart = 0;
		host.clearing = false;
		if (host.canSpawn) {
			for (int i = 0; i <= 21; i++) { // Check all rows
				if (host.rows[i].isFull()) {
					// Move rows above line down
					for (int j = i; j > 0; j--) {
						// For each full row i, rows 0 to i-1 shift down one index over it, and
						// index 0 gets a new TileRow.
						host.rows[j] = host.rows[j - 1];
						host.rows[j].setRow(j);
					}
					host.rows[0] = new TileRow();
					host.rows[i].clearFlags();
			}
		}
		}
		host.pendingSpawn = true;
		return true;
	}
	 
}
