/*
 * A scene2d actor that draws one block cell, picking its image by index from an eight-entry frames
 * array built in the constructor, where index 7 is the garbage tile. column and row record the
 * cell's board position, and the two place methods turn them into pixel coordinates from the
 * actor's own width and height, so the size must be set before placing.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import vn.quaririx.iwin.GameController;

public class Tile extends Actor {

	TextureAtlas.AtlasRegion frames[];
	TextureAtlas.AtlasRegion region = null;
	TextureAtlas.AtlasRegion fallbackRegion = null;
	private int frame;
	public int column;
	public int row;

	@Override
	public Object clone() {
		return copy();
	}

	public Tile(int frame, int col, int row) {
		frames = new TextureAtlas.AtlasRegion[] { GameController.game.assets.blockTile0,
				GameController.game.assets.blockTile1,
				GameController.game.assets.blockTile2,
				GameController.game.assets.blockTile3,
				GameController.game.assets.blockTile4,
				GameController.game.assets.blockTile5,
				GameController.game.assets.blockTile6,
				GameController.game.assets.garbageTile
		};
		fallbackRegion = GameController.game.assets.fallbackTile;
		this.frame = frame;
		this.column = col;
		this.row = row;
		this.region = frames[frame];
	}

	/**
	 * Copies only frame, column and row, so size, position and colour start at the actor defaults.
	 */
	public Tile copy() {
		return new Tile(this.frame, this.column, this.row);
	}
	
	public void copyTo(Tile dest) {
		dest.frame = this.frame;
		dest.region = dest.frames[this.frame];
		dest.column = this.column;
		dest.row = this.row;
	}

	public void placeFromTop(int col, int row) {
		this.column = col;
		this.row = row;
		// y works out to (21 - row) tile heights, so with height 10 row 0 sits at 210 and row 20
		// at 10.
		setPosition((float) column * this.getWidth(), (float)(21 - this.row - 1) * this.getHeight() + this.getHeight());
	}
	
	public void placeFromBottom(int col, int row) {
		this.column = col;
		this.row = row;
		// y is (4 - row) tile heights, so row 5 lands one height below zero.
		setPosition((float) column * this.getWidth(), (float)(21 - this.row - 17) * this.getHeight());
	}

	@Override
	public void draw(Batch batch, float alpha) {

		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * alpha);

		if (region != null) {
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());
		} else {
			batch.draw(fallbackRegion, getX(), getY(), getOriginX(),
					getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
		}
	}
}
