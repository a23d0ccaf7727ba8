/*
 * A board piece drawn as a scene2d button. Its type and side choose its icon, and flags add
 * animated overlays drawn behind the icon. Cell size, base size, overlay size and overlay images
 * are static, so they are shared by every piece. placeAt snaps a piece to a cell, and moveTo
 * slides it there, after which MovePieceAction snaps it and re-enables touches.
 */
package vn.quaratra.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ActorAligner;

public class Piece extends Button {
	private static float cellSize;
	/**
	 * Starts as the width of the first piece image, until setCellSize replaces it. Pieces built
	 * before that call keep the old size.
	 */
	private static float baseSize = GameController.game.assets.pieceRegions[0].getRegionWidth();
	/**
	 * Overlays are a third larger than a piece, so a base size of 48 gives 64.
	 */
	private static float drawSize = baseSize * 4f / 3f;
	private static TextureRegion focusRegion, highlightRegion, threatRegion, dangerRegion;
	public int pieceType, side;
	private TextureRegion icon;
	public boolean faceUp, selected, highlighted, marked;
	private float spin, pulse = 1f, pulseStep = 0.1f;
	private float spinStep = 1f;
	public int row = 0, col = 0;
	public ActionCallback onSelect;
	public ActorGestureListener touchListener;

	public Piece(int type, int side) {
		super(new Button.ButtonStyle());
		setSize(baseSize, baseSize);
		setOrigin(getWidth() / 2, getHeight() / 2);
		setPiece(type, side);
		
		touchListener = new PieceGestureListener(this);
		addListener(touchListener);
	}

	/**
	 * Types 1 to 7 are valid; 8, the face-down type, is not.
	 */
	public static boolean isValidType(int type) {
		return type == 1 || type == 2 || type == 3
				|| type == 4 || type == 5 || type == 6
				|| type == 7;
	}

	/**
	 * Pieces are sized to exactly one cell. Only pieces constructed after this call pick up the
	 * new size.
	 */
	public static void setCellSize(float size) {
		cellSize = size;
		baseSize = cellSize;
		drawSize = baseSize * 4f / 3f;
	}

	public float getCellSize() {
		return cellSize;
	}

	public static void setMarkRegions(TextureRegion focus,
			TextureRegion highlight) {
		focusRegion = focus;
		highlightRegion = highlight;
		drawSize = baseSize * 4f / 3f;
	}

	public static void setThreatRegion(TextureRegion threat) {
		threatRegion = threat;
		drawSize = baseSize * 4f / 3f;
	}
	
	public static void setDangerRegion(TextureRegion danger) {
		dangerRegion = danger;
		drawSize = baseSize * 4f / 3f;
	}

	/**
	 * Side 0 uses image index type-1 and any other side uses type+6, so side 1 type 5 uses image
	 * 11. Indexes outside 0–15 fall back to image 14 (side 0) or 15. Face-down type 8 always uses
	 * these two images. The highlight and press scale are reset.
	 */
	public void setPiece(int type, int side) {
		this.pieceType = type;
		this.side = side;
		// type 8 is a face-down piece
		if (type != 8) {
			faceUp = true;
			int i = side != 0 ? type + 7 : type;
			i--;
			if (i >= 0 && i <= 15)
				icon = GameController.game.assets.pieceRegions[i];
			else if (side == 0)
				icon = GameController.game.assets.pieceRegions[14];
			else
				icon = GameController.game.assets.pieceRegions[15];
		} else {
			faceUp = false;
			if (side == 0) {
				icon = GameController.game.assets.pieceRegions[14];
			} else {
				icon = GameController.game.assets.pieceRegions[15];
			}
		}
		highlighted = false;
		setScale(1f);
	}

	/**
	 * Cells are laid out from the bottom-left, with row along y. With cell size 40, row 2 and
	 * column 3 centre the piece at (140, 100).
	 */
	public void placeAt(int row, int col) {
		this.row = row;
		this.col = col;
		ActorAligner.centerOn(this, cellSize / 2f + this.col * cellSize,
				cellSize / 2f + this.row * cellSize);
	}

	/**
	 * Duration is 0.8 s times the larger of the row and column distances, capped at 8 and divided
	 * by 8. A three-cell move takes 0.3 s and a zero-length move 0.1 s. The piece stays
	 * untouchable until MovePieceAction runs. The duration is returned so callers can time later
	 * steps.
	 */
	public float moveTo(int row, int col) {
		float dt = 0.8f * Math.min(8, Math.max(Math.abs(this.col - col), Math.abs(this.row - row))) / 8f;
		if (dt <= 0)
			dt = 0.1f;
		this.setTouchable(Touchable.disabled);
		addAction(Actions.sequence(Actions.moveTo(cellSize / 2f + col
				* cellSize - this.getOriginX(), cellSize / 2f + row * cellSize
				- this.getOriginY(), dt), new MovePieceAction(this, row, col)));
		return dt;
	}

	public TextureRegion getIcon() {
		return icon;
	}

	/**
	 * Overlays for the checked, highlighted, marked and selected states are drawn first, with the
	 * icon on top. All overlays share one pulse and one spin counter, and these change once per
	 * drawn frame rather than by elapsed time. When several flags are set, the animation therefore
	 * advances faster. Pulse bounces between about 0.8 and 1, and spin between about -35 and 35
	 * degrees.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The overlays and icon are drawn with the actor's colour and the parent alpha, so fading
        // the piece fades them too.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (isChecked()) {
			if (focusRegion != null) {
				spin += spinStep;
				if (spin > 35f)
					spinStep = -1;
				else if (spin < -35f)
					spinStep = 1;
				pulse += pulseStep;
				if (pulse > 1f)
					pulseStep = -0.02f;
				else if (pulse < 0.8f)
					pulseStep = 0.02f;
				batch.draw(focusRegion, getX() - (drawSize - getWidth()) / 2f,
						getY() - (drawSize - getHeight()) / 2f, drawSize / 2f,
						drawSize / 2f, drawSize, drawSize, pulse, pulse, spin);
			}
		}
		if (highlighted) {
			pulse += pulseStep;
			if (pulse < 0.8f)
				pulseStep = 0.02f;
			else if (pulse > 1f)
				pulseStep = -0.02f;
			batch.draw(highlightRegion, getX() + (getWidth() - drawSize) / 2f,
					getY() + (getHeight() - drawSize) / 2f, drawSize / 2f,
					drawSize / 2f, drawSize, drawSize, pulse, pulse, 0f);
		}
		if (marked) {
			pulse += pulseStep;
			if (pulse < 0.8f)
				pulseStep = 0.02f;
			else if (pulse > 1f)
				pulseStep = -0.02f;
			batch.draw(threatRegion, getX() + (getWidth() - drawSize) / 2f,
					getY() + (getHeight() - drawSize) / 2f, drawSize / 2f,
					drawSize / 2f, drawSize, drawSize, pulse, pulse, 0f);
		}
		if (selected) {
			spin += spinStep;
			if (spin > 35f)
				spinStep = -1;
			else if (spin < -35f)
				spinStep = 1;
			pulse += pulseStep;
			if (pulse > 1f)
				pulseStep = -0.02f;
			else if (pulse < 0.8f)
				pulseStep = 0.02f;
			batch.draw(dangerRegion, getX() - (drawSize - getWidth()) / 2f,
					getY() - (drawSize - getHeight()) / 2f, drawSize / 2f,
					drawSize / 2f, drawSize, drawSize, pulse, pulse, spin);
			
		}
		batch.draw(icon, getX(), getY(), this.getOriginX(), this.getOriginY(),
				this.getWidth(), this.getHeight(), this.getScaleX(),
				this.getScaleY(), this.getRotation());
	}
	
	/**
	 * Returns the Vietnamese name for types 1 to 8, and Button's default text for any other type.
	 */
	@Override
	public String toString() {
		String retVal = super.toString();
		switch(pieceType) {
		case 1:
			retVal = "Tướng";
			break;
		case 2:
			retVal = "Sĩ";
			break;
		case 3:
			retVal = "Tượng";
			break;
		case 4:
			retVal = "Mã";
			break;
		case 5:
			retVal = "Xe";
			break;
		case 6:
			retVal = "Pháo";
			break;
		case 7:
			retVal = "Chốt";
			break;
		case 8:
			retVal = "Úp";
			break;
		}
		return retVal;
	}
}
