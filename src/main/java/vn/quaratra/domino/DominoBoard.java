/*
 * Lays out a chain of domino tiles inside a scrollable, clipped group and shows up to two
 * suggestion slots where a chosen tile may attach. showSuggestion checks the tile's numbers
 * against the exposed face at each end, rotates a slot and positions it beside that end, and turns
 * the chain when it would cross the content's edge. placeTile then hands a PlaceTileAction the
 * slot's position; that action inserts the real tile, updates the end numbers and calls
 * relayoutBoard to grow and shift the content. tileDirections, suggestDirections, placedTiles and
 * the end numbers are shared with PlaceTileAction and the listeners, so a placement must follow a
 * showSuggestion for the same end.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class DominoBoard extends ClipGroup {
	/**
	 * Tray whose selected tile TileDropListener compares with a slot before reporting a drop.
	 */
	DominoTray tileSupplier;
	/**
	 * Receives onPlaced from TileDropListener when the selected tile leaves a slot that shows it.
	 */
	DominoScreen.BoardListener onPlaceListener;
	/**
	 * Last placed tile, set by PlaceTileAction; it is drawn marked, and relayoutBoard scrolls the
	 * content to keep it in view.
	 */
	private Domino selectedTile;
	/**
	 * End (0 or 1) of the latest placement, or -1 after clearBoard.
	 */
	private int activeIndex;
	private float tileGap = 1f;

	/**
	 * Tiles in chain order: first() is the left end and peek() the right end.
	 */
	final Array<Domino> placedTiles = new Array<Domino>();
	/**
	 * Reusable suggestion actors, index 0 for the left end and 1 for the right; a slot counts as
	 * shown while it has a parent.
	 */
	private final Domino[] slots = new Domino[2];

	// direction the chain grows at each end (index 0: left end, 1: right end)
	final int[] tileDirections = new int[2];
	/**
	 * Direction each shown suggestion would give its end; placeTile copies it into tileDirections
	 * when a tile is placed there.
	 */
	private final int[] suggestDirections = new int[2];
	/**
	 * Scratch vector shared by tileToBoardPoint, the find methods and relayoutBoard, so a value
	 * returned in it is overwritten by the next call.
	 */
	private Vector2 tmpPoint = new Vector2();
  
	/**
	 * Numbers exposed at each end, -1 while the board is empty; PlaceTileAction sets them and
	 * isCannotMove reads them.
	 */
	int endNumberLeft = -1,
		endNumberRight = -1;
	float tileHeight,
		tileWidth;
	private float snapDistance;
	/**
	 * Inner group holding placed tiles and shown slots; BoardDragListener moves it and
	 * relayoutBoard resizes it.
	 */
	ClipGroup boardContent;

	public DominoBoard (float width, float height) {

		// No space is left between tiles when the viewport height is under 480, otherwise 1 unit.
		tileGap = AbstractScreen.VIEWPORT_HEIGHT < 480 ? 0f : 1f;

		tileHeight = height;
		tileWidth = width;
		// A dragged tile snaps to a slot only when its center is within twice the tile height of
		// the slot's center.
		snapDistance = height * 2.0f;

		for (int i = 0; i < slots.length; ++i) {
			slots[i] = new Domino();
			// Slots are face down and slightly transparent; TileDropListener reads the names
			// "left" and "right" to tell which end a slot belongs to.
			slots[i].getColor().a = 0.8f;
			switch (i) {
			case 0:
				slots[i].setName("left");
				break;
			case 1:
				slots[i].setName("right");
				break;
			}
			slots[i].setSize(width, height);
			slots[i].setOrigin(width / 2, height / 2);
			slots[i].setFaceUp(false);
			slots[i].setListener(new TileDropListener(this));
		}

		setClipping(true);

		boardContent = new ClipGroup();

		this.addActor(boardContent);
		this.setTouchable(Touchable.enabled);
		// Dragging anywhere on the board pans boardContent.
		this.addListener(new BoardDragListener(this));
	}

	/**
	 * Maps a chain direction to a rotation in degrees: 1 gives -90, 2 gives 0, 3 gives 180, and 0
	 * or any other value gives 90.
	 */
	public static float directionToAngle(int dir){
		float angle = 90f;
		switch (dir) {
		case 1:
			angle = -90f;
			break;
		case 2:
			angle = 0;
			break;
		case 3:
			angle = 180;
			break;
		default:
			break;
		}
		return angle;
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		boardContent.setSize(Math.max(boardContent.getWidth(), getWidth()), Math.max(boardContent.getHeight(), getHeight()));
		boardContent.setPosition(0, 0);
	}

	/**
	 * Hides both slots, then, for each end whose exposed number equals either given number,
	 * rotates and positions that end's slot and adds it to boardContent. Both ends are checked
	 * independently, so both slots may show; negative numbers only hide.
	 */
	public void showSuggestion(int number1, int number2) {
		AppLog.info("DominoBoard", TextUtils2.describeFields("checkShowSuggest", "number1", "number2", number1, number2));

		hideSuggestions();

		if (number1 < 0 || number2 < 0) return;
		// Numbers are put in ascending order before Domino.indexOf and the face comparisons below.
		int minNum = Math.min(number1, number2);
		int maxNum = Math.max(number1, number2);

		// if there is no placed tile on board, we can freely place tile here
		if (this.placedTiles.size == 0) {
			// The first tile goes to slot 0, centered in the content and rotated 180 for a double
			// or 0 otherwise, the same placement PlaceTileAction gives it.
			this.slots[0].setIndex(Domino.indexOf(minNum, maxNum));
			if (slots[0].isDouble()) {
				slots[0].rotate180();
			} else {
				slots[0].rotate0();
			}
			slots[0].setPosition(this.boardContent.getWidth() / 2 - this.slots[0].getWidth() / 2, 
				this.boardContent.getHeight() / 2 - this.slots[0].getHeight() / 2);
			this.boardContent.addActor(this.slots[0]);
			AppLog.info("DominoBoard", "checkShowSuggest: con dau tien");

		} else {
			AppLog.info("DominoBoard", "check ben phai");
			Domino rightTile = placedTiles.peek();
			int rightTileDir = this.tileDirections[1];
			boolean matchedRightTile = false;
			// The face compared at the right end depends on its direction: bottom for 1 and 3,
			// left for 2, right for 0 or anything else; PlaceTileAction derives endNumberRight the
			// same way.
			switch (rightTileDir) {
			case 1:
				matchedRightTile = rightTile.getBottomValue() == minNum || rightTile.getBottomValue() == maxNum;
				break;
			case 2:
				matchedRightTile = rightTile.getLeftValue() == minNum || 
					rightTile.getLeftValue() == maxNum;
				break;
			case 3:
				matchedRightTile = rightTile.getBottomValue() == minNum || rightTile.getBottomValue() == maxNum;
				break;
			default:
				matchedRightTile = rightTile.getRightValue() == minNum || 
					rightTile.getRightValue() == maxNum;
				break;
			}
			if (matchedRightTile) {
				AppLog.info("DominoBoard", "ben phai ok");
				// slots[1] is the right end's slot.
				Domino newLeftTile = slots[1];

				newLeftTile.setIndex(Domino.indexOf(minNum, maxNum));
				if (newLeftTile.isDouble()) {
					newLeftTile.rotate180();
				} else {
					newLeftTile.rotate0();
				}

				int currDir = rightTileDir;

				// With isHorizontal() true, hL1 is half of tileWidth and hW1 half of tileHeight,
				// otherwise the two are swapped; the same holds for hL2 and hW2 on the new tile.
				float hL1 = rightTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				float hW1 = rightTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;

				float x1 = rightTile.getX() + rightTile.getWidth() / 2;
				float y1 = rightTile.getY() + rightTile.getHeight() / 2;

				float hL2 = newLeftTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				float hW2 = newLeftTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;

				// Directions 1 and 3 are single steps: the next tile always continues in 2 or 0.
				// In 2 and 0 the chain keeps going until the new tile would pass the content edge,
				// then turns to 3 or 1; the rotation chosen depends on whether the end face equals
				// the smaller number.
				switch (rightTileDir) {
				case 1:
					if (rightTile.getBottomValue() == minNum) {
						newLeftTile.rotate90();
						currDir = 2;
					} else {
						newLeftTile.rotate0();
						currDir = 2;
					}
					break;
				case 2:
					// out of board, make it's direction change
					if (x1 - hL1 - 2 * hL2 < 0) {
						if (rightTile.getLeftValue() == minNum) {
							newLeftTile.rotate180();
							currDir = 3;
						} else {
							newLeftTile.rotate270();
							currDir = 3;
						}
					}else
					{
						if (newLeftTile.isDouble()) {
							newLeftTile.rotate180();
						} else {
							if (rightTile.getLeftValue() == minNum) {
								newLeftTile.rotate90();
							} else {
								newLeftTile.rotate0();
							}
						}	
					}
					break;
				case 3:
					if (rightTile.getBottomValue() == minNum) {
						newLeftTile.rotate0();
						currDir = 0;
					} else {
						newLeftTile.rotate90();
						currDir = 0;
					}
					break;
				default:
					// out of board, make it's direction change
					if (x1 + hL1 + 2 * hL2 > this.boardContent.getWidth()) {
						if (rightTile.getRightValue() == minNum) {
							newLeftTile.rotate180();
							currDir = 1;
						} else {
							newLeftTile.rotate270();
							currDir = 1;
						}
					}else
					{
						if (newLeftTile.isDouble()) {
							newLeftTile.rotate180();
						} else {
							if (rightTile.getRightValue() == minNum) {
								newLeftTile.rotate0();
							} else {
								newLeftTile.rotate90();
							}
						}
					}
					break;
				}

				AppLog.info("DominoBoard", TextUtils2.describeFields("ben phai", "currentDir", currDir));
				this.suggestDirections[1] = currDir;
				// Recomputed because the rotations above can change isHorizontal(), and the
				// offsets below must use the final orientation.
				hL2 = newLeftTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				hW2 = newLeftTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;
				float x2, y2;
				// Offsets from the end tile's center: direction 0 puts the new center hL1 + hL2 +
				// tileGap to the right on the same row, 2 the same distance to the left, while 1,
				// 3 and the step just after them go below, flush with one side of the end tile.
				switch (currDir) {
				case 1:
					x2 = x1 + hL1 - hL2;
					y2 = y1 - hW1 - hW2 - tileGap;
					break;
				case 2:
					if (rightTileDir == 1) {
						x2 = x1 + hL1 - hL2;
						y2 = y1 - hW1 - hW2 - tileGap;
					} else {
						x2 = x1 - hL1 - hL2 - tileGap;
						y2 = y1;
					}
					break;
				case 3:
					x2 = x1 - hL1 + hL2;
					y2 = y1 - hW1 - hW2 - tileGap;
					break;
				default:
					if (rightTileDir == 3) {
						x2 = x1 - hL1 + hL2;
						y2 = y1 - hW1 - hW2 - tileGap;
					} else {
						x2 = x1 + hL1 + hL2 + tileGap;
						y2 = y1;
					}
					break;
				}
				// Converts the computed center to the actor's unrotated lower-left corner; the
				// slot's origin is its center, so rotation keeps that center in place.
				newLeftTile.setPosition(x2 - tileWidth / 2, y2 - tileHeight / 2);
				this.boardContent.addActor(newLeftTile);
				// relayoutBoard may grow the content and shift every child, so the left-end check
				// below reads the end tile's position after that shift.
				relayoutBoard();
			}

			AppLog.info("DominoBoard", "check ben trai");
			Domino leftTile = placedTiles.first();
			int leftTileDir = this.tileDirections[0];
			boolean matchedLeftTile = false;
			// The left end mirrors the right: top for 1 and 3, right for 2, left otherwise.
			switch (leftTileDir) {
			case 1:
				matchedLeftTile = leftTile.getTopValue() == minNum || 
					leftTile.getTopValue() == maxNum;
				break;
			case 2:
				matchedLeftTile = leftTile.getRightValue() == minNum || 
					leftTile.getRightValue() == maxNum;
				break;
			case 3:
				matchedLeftTile = leftTile.getTopValue() == minNum || 
					leftTile.getTopValue() == maxNum;
				break;

			default:
				matchedLeftTile = leftTile.getLeftValue() == minNum || 
					leftTile.getLeftValue() == maxNum;
				break;
			}

			if (matchedLeftTile) {
				AppLog.info("DominoBoard", "ben trai ok");
				Domino newRightTile = slots[0];

				newRightTile.setIndex(Domino.indexOf(minNum, maxNum));
				if (newRightTile.isDouble()) {
					newRightTile.rotate180();
				} else {
					newRightTile.rotate0();
				}
				float hL1 = leftTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				float hW1 = leftTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;

				float x1 = leftTile.getX() + leftTile.getWidth() / 2;
				float y1 = leftTile.getY() + leftTile.getHeight() / 2;

				int currDir = leftTileDir;

				float hL2 = newRightTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				float hW2 = newRightTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;

				switch (leftTileDir) {
				case 1:
					if (leftTile.getTopValue() == minNum) {
						newRightTile.rotate0();
						currDir = 2;
					} else {
						newRightTile.rotate90();
						currDir = 2;
					}
					break;
				case 2:
					// out of board, make it's direction change
					if (x1 + hL1 + 2 * hL2 > this.boardContent.getWidth()) {
						if (leftTile.getRightValue() == minNum) {
							newRightTile.rotate270();
							currDir = 3;
						} else {
							newRightTile.rotate180();
							currDir = 3;
						}
					}else
					{
						if (newRightTile.isDouble()) {
							newRightTile.rotate180();
						} else {
							if (leftTile.getRightValue() == minNum) {
								newRightTile.rotate0();
							} else {
								newRightTile.rotate90();
							}
						}		
					}
					break;
				case 3:
					if (leftTile.getTopValue() == minNum) {
						newRightTile.rotate90();
						currDir = 0;
					} else {
						newRightTile.rotate0();
						currDir = 0;
					}
					break;
				default:
					// out of board, make it's direction change
					if (x1 - hL1 - 2 * hL2 < 0) {
						if (leftTile.getLeftValue() == minNum) {
							newRightTile.rotate270();
							currDir = 1;
						} else {
							newRightTile.rotate180();
							currDir = 1;
						}
					}else
					{
						if (newRightTile.isDouble()) {
							newRightTile.rotate180();
						} else {
							if (leftTile.getLeftValue() == minNum) {
								newRightTile.rotate90();
							} else {
								newRightTile.rotate0();
							}
						}	
					}
					break;
				}
				AppLog.info("DominoBoard", TextUtils2.describeFields("ben trai", "currentDir", currDir));
				this.suggestDirections[0] = currDir;
				float x2, y2;
				hL2 = newRightTile.isHorizontal() ? this.tileWidth / 2 : this.tileHeight / 2;
				hW2 = newRightTile.isHorizontal() ? this.tileHeight / 2 : this.tileWidth / 2;
				// Left-end offsets mirror the right: direction 0 extends to the left, 2 to the
				// right, and the vertical steps go above the end tile.
				switch (currDir) {
				case 1:
					x2 = x1 - hL1 + hL2;
					y2 = y1 + hW1 + hW2 + tileGap;
					break;
				case 2:
					if (leftTileDir == 1) {
						x2 = x1 - hL1 + hL2;
						y2 = y1 + hW1 + hW2 + tileGap;
					} else {
						x2 = x1 + hL1 + hL2 + tileGap;
						y2 = y1;
					}
					break;
				case 3:
					x2 = x1 + hL1 - hL2;
					y2 = y1 + hW1 + hW2 + tileGap;
					break;
				default:
					if (leftTileDir == 3) {
						x2 = x1 + hL1 - hL2;
						y2 = y1 + hW1 + hW2 + tileGap;
					} else {
						x2 = x1 - hL1 - hL2 - tileGap;
						y2 = y1;
					}

					break;

				}

				newRightTile.setPosition(x2 - tileWidth / 2, y2 - tileHeight / 2);

				this.boardContent.addActor(newRightTile);
				relayoutBoard();
			}
		}
	}

	/**
	 * Removing the slots from their parent is what makes hasSuggestions, findSuggestionNear and
	 * placeTile treat them as not shown.
	 */
	public void hideSuggestions() {
		for (int i = 0; i < slots.length; i++) {
			slots[i].remove();
		}
	}

	public boolean hasSuggestions() {
		boolean hasShowed = false;
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].hasParent()) {
				hasShowed = true;
				break;
			}
		}
		return hasShowed;
	}

	/**
	 * Returns the tile's center in boardContent coordinates by mapping a local point to the stage
	 * and then into the content, so the tile need not be a child of boardContent. The result is
	 * the shared tmpPoint.
	 */
	private Vector2 tileToBoardPoint (Domino tile) {
		tmpPoint.set(tile.getPosition());
		tmpPoint.add(-tile.getX(), -tile.getY());
		tmpPoint = tile.localToStageCoordinates(tmpPoint);
		tmpPoint = this.boardContent.stageToLocalCoordinates(tmpPoint);
		tmpPoint.add(tile.getWidth() / 2, tile.getHeight() / 2);
        return tmpPoint;
	}

	/**
	 * @param tile
	 *            is moving tile on board
	 * @return index of the nearest visible suggestion within snap distance, or -1
	 */
	public int findSuggestionNear(Domino tile) {
		// Only shown slots count, and ties keep the lower index because the comparison is strict.
		// E.g. with snapDistance 80, distances 30 and 90 return 0, while 90 and 100 return -1.
		int indexSlot = -1;
		float minDis = Float.MAX_VALUE, tmpDis = 0;
		float x, y;
		for (int i = 0; i < slots.length; ++i) {
			Domino suggested = slots[i];
			if (suggested.hasParent()) { // if it is visible
				tmpPoint = tileToBoardPoint(tile);
				x = tmpPoint.x;
				y = tmpPoint.y;
				tmpDis = distance(x, y, 
					suggested.getX() + suggested.getWidth() / 2, 
					suggested.getY() + suggested.getHeight() / 2);
				if (tmpDis < minDis && tmpDis <= this.snapDistance) {
					minDis = tmpDis;
					indexSlot = i;
				}
			}
		}
		return indexSlot;
	}

	/**
	 * The same search as findSuggestionNear without the snap limit: returns the closest shown
	 * slot, or -1 only when neither slot is shown.
	 */
	public int findNearestSuggestion(Domino tile) {
		int indexNearest = -1;
		float tmpDis = 0, x = 0, y = 0, minDis = Float.MAX_VALUE; 
		
		for (int i = 0; i < slots.length; i++) {
			Domino suggested = slots[i];
			if (suggested.hasParent()) {
				tmpPoint = tileToBoardPoint(tile);
				x = tmpPoint.x;
				y = tmpPoint.y;
				tmpDis = distance(x, y,				
					suggested.getX() + suggested.getWidth() / 2, 
					suggested.getY() + suggested.getHeight() / 2);
				if (minDis > tmpDis) {
					minDis = tmpDis;
					indexNearest = i;
				}
			}
		}
		return indexNearest;
	}

	/**
	 * Removes every child of boardContent, shown slots included, and restores its size and offset
	 * to the board's; the end numbers and activeIndex return to -1. tileDirections stay as they
	 * are until PlaceTileAction resets them on the first tile.
	 */
	public void clearBoard(boolean destroyEndNumData) {
		boardContent.clearChildren();
		boardContent.setSize(getWidth(), getHeight());
		boardContent.setPosition(0, 0);

		placedTiles.clear();
		
		endNumberRight = -1;
		endNumberLeft = -1;
		activeIndex = -1;
	}

	/**
	 * Returns silently for a null tile, an index outside 0..1 or a slot that is not shown, so
	 * showSuggestion must come first for that end.
	 */
	public void placeTile(int endIndex, final Domino tile, boolean animate, final Action onAfterPlaceCallback) {
		if (tile == null
				|| endIndex < 0
				|| endIndex >= slots.length) {
			return;
		}

		final Domino slot = slots[endIndex];
		if (!slot.hasParent()) {
			return;
		}

		resetTile(tile);

		final int tileIndex = tile.getIndex();

		// Copied now so the action keeps these values even if a later showSuggestion moves the
		// slot again.
		final float x = slots[endIndex].getX();
		final float y = slots[endIndex].getY();
		float r = slots[endIndex].getRotation();

		// The direction is committed before the tile arrives, so getActiveDirection reflects it at
		// once.
		tileDirections[endIndex] = suggestDirections[endIndex];
		activeIndex = endIndex;

		// place tile at target place (after tile move to that place by animation)
		final Action placeTileAction = new PlaceTileAction(this, tileIndex, endIndex, x, y, r, onAfterPlaceCallback);

		if (animate) {
			// The target is the slot's lower-left corner converted to stage coordinates, passed
			// with the slot's rotation and placeTileAction.
			Vector2 v = boardContent.localToStageCoordinates(new Vector2(slot.getX(), slot.getY()));
			ActionEffects.flyToPosition(tile, v, slot.getRotation(), placeTileAction);
			hideSuggestions();
		} else {
			this.hideSuggestions();
			// Without animation the placement runs at once, so placedTiles and the end numbers are
			// updated before placeTile returns; layoutFromTile relies on this.
			placeTileAction.act(0f);
		}
	}

	/**
	 * Returns a tile to the board's standard look: no running actions, unit scale, white,
	 * tileWidth by tileHeight with a centered origin, unrotated, face up, unmarked and not
	 * highlighted.
	 */
	public void resetTile(Domino myPlacedTile) {
		myPlacedTile.clearActions();
		myPlacedTile.setScale(1.0f);
		myPlacedTile.setColor(Color.WHITE);
		myPlacedTile.setSize(tileWidth, tileHeight);
		myPlacedTile.setOrigin(myPlacedTile.getWidth() / 2.0f, myPlacedTile.getHeight() / 2.0f);
		myPlacedTile.setRotation(0);
		myPlacedTile.setFaceUp(true);
		myPlacedTile.setUseRegion(true);
		myPlacedTile.setMarked(false);
		myPlacedTile.setHighlighted(false);
	}


	/**
	 * Grows boardContent so every child fits with a margin of half tileHeight around its center,
	 * shifts children right or up when they overhang the left or bottom edge, then scrolls the
	 * content so the selected tile is visible. Every child must be a Domino, or the cast throws.
	 */
	final void relayoutBoard() {
		Array<Actor> tileActors = boardContent.getChildren();
		float placedMinX = 0, placedMaxX = 0;
		float placedMinY = 0, placedMaxY = 0;

		for (int i = 0; i < tileActors.size; ++i) {
			final Domino tile = (Domino) tileActors.get(i);

			float centerX = tile.getX() + tile.getWidth() / 2;
			float centerY = tile.getY() + tile.getHeight() / 2;

			// Example: a center at x = -5 with tileHeight 40 gives -25, so placedMinX becomes 25;
			// the content widens by 25 and every tile moves 25 right, which brings that margin to
			// 0.
			if (centerX - tileHeight / 2 < 0) {
				placedMinX = Math.max(Math.abs(centerX - tileHeight / 2), placedMinX);
			}

			placedMaxX = Math.max(centerX + tileHeight / 2 - boardContent.getWidth(), placedMaxX);

			if (centerY - tileHeight / 2 < 0) {
				placedMinY = Math.max(Math.abs(centerY - tileHeight / 2), placedMinY);
			}

			placedMaxY = Math.max(centerY + tileHeight / 2 - boardContent.getHeight(), placedMaxY);
		}

		this.boardContent.sizeBy(placedMinX + placedMaxX, placedMinY + placedMaxY);

		// Vertical overflow gets an extra tileHeight of room on the overflowing side; at the
		// bottom the extra is also added to the shift, so the space appears under the tiles.
		if (placedMinY > 0) {
			placedMinY += tileHeight;
			this.boardContent.sizeBy(0, tileHeight);
		}
		if (placedMaxY > 0) {
			this.boardContent.sizeBy(0, tileHeight);
		}

		for (int i = 0; i < tileActors.size; ++i) {
			final Domino tile = (Domino) tileActors.get(i);
			if (placedMinX > 0) tile.moveBy(placedMinX , 0);
			if (placedMinY > 0) tile.moveBy(0, placedMinY);
		}

		// Only the selected tile's lower-left point is checked against the board's bounds: before
		// the left or bottom edge the content snaps to offset 0, and within tileHeight of the
		// right or top edge it snaps to show the far side.
		if (this.getStage() != null && this.selectedTile != null) {
			tmpPoint.setZero();
			tmpPoint = this.selectedTile.localToStageCoordinates(tmpPoint);
			
			if (tmpPoint.x < this.getX()) {
				boardContent.setX(0);
			} else if (tmpPoint.x + tileHeight > this.getRight()) {
				boardContent.setX(this.getWidth() - this.boardContent.getWidth());
			}

			if (tmpPoint.y < this.getY()) {
				boardContent.setY(0);
			} else if (tmpPoint.y + tileHeight > this.getTop()) {
				boardContent.setY(this.getHeight() - this.boardContent.getHeight());
			}
		}
	}

	/**
	 * Returns the left end for 0 and the right end for 1; null for any other value or for an empty
	 * board.
	 */
	public Domino getEndTile(int dir) {
		if (placedTiles.size > 0) {
			if (dir == 0) {
				return placedTiles.first();
			} else if (dir == 1) {
				return placedTiles.peek();
			}
		}

		return null;
	}

	/**
	 * Moves the marked state from the previous selection to tile; null only clears the mark.
	 */
	public void setSelectedTile(Domino tile) {
		if (selectedTile != null) {
			selectedTile.setMarked(false);
		}

		selectedTile = tile;

		if (selectedTile != null) {
			selectedTile.setMarked(true);
		}
	}

	/**
	 * Rebuilds the board from a chain listed left to right. The tile whose index is endTileIndex
	 * is placed first, earlier tiles are then added at the left end in reverse order, and later
	 * ones at the right end. Each step uses showSuggestion and an unanimated placeTile, so a tile
	 * that does not match its end is skipped silently.
	 */
	public void layoutFromTile(Array<Domino> tiles, int endTileIndex) {
		this.clearBoard(false);

		Domino tile = null;
		int size = tiles.size;
		int i = 0;
		for (i = 0; i < size; i++) {
			tile = tiles.get(i);
			if (tile.getIndex() == endTileIndex) break;
		}

		showSuggestion(tile.getPipA(), tile.getPipB());
		placeTile(0, tile, false, null);

		for (int j = i - 1; j >= 0; j--) {
			tile = tiles.get(j);
			showSuggestion(tile.getPipA(), tile.getPipB());
			placeTile(0, tile, false, null);
		}

		for (int j = i + 1; j < size; j++) {
			tile = tiles.get(j);
			showSuggestion(tile.getPipA(), tile.getPipB());
			placeTile(1, tile, false, null);
		}
	}

	public void setTileSupplier(DominoTray tileTray) {
		this.tileSupplier = tileTray;
	}

	public void setOnPlaceListener(DominoScreen.BoardListener onPlaceListener) {
		this.onPlaceListener = onPlaceListener;
	}

	/**
	 * Listed tiles become opaque white and every other placed tile drops to alpha 0.4; when
	 * Utils.isEmpty reports the list empty nothing changes. Dimmed tiles stay dimmed until their
	 * color is set again.
	 */
	public void highlightTiles(List<Integer> tileInts) {
		if (!Utils.isEmpty(tileInts)) {
			for (int i = 0; i < placedTiles.size; i++) {
				Domino tile = placedTiles.get(i);
				if (tileInts.contains(tile.getIndex())) {
					tile.setColor(Color.WHITE);
				} else {
					tile.getColor().a = 0.4f;
				}
			}
		}
	}

	/**
	 * 
	 * @param tile tile chose desired board
	 * @param side 0 for the left end, 1 for the right end of the board
	 * @return true when placing the tile there would block the game
	 */
	public boolean isCannotMove(Domino tile, int side) {
		// Counts placed tiles showing num1, and num2 unless the tile is a double. A move is
		// blocked when one number already sits on six placed tiles and placing this tile at side
		// would expose that number at both ends. E.g. tile 3|5 on side 0, ends 5 on the left and 3
		// on the right, six placed tiles with a 3: the left end becomes 3 too, so the result is
		// true.
		boolean cannotMove = false;
		int num1 = tile.getPipA();
		int num2 = tile.getPipB();
		int countSmallNum = 0;
		int countLargeNum = 0;
		Domino t = null;
		for (int i = 0; i < placedTiles.size; i++) {
			t = placedTiles.get(i);
			if (t.getPipA() == num1 || t.getPipB() == num1) {
				countSmallNum++;
			}

			if (num1 != num2 && (t.getPipA() == num2 || t.getPipB() == num2)){
				countLargeNum++;
			}
		}

		AppLog.info("DominoBoard", TextUtils2.describeFields("isCannotMove", "countSmall", "countLarge", 
			countSmallNum, countLargeNum));

		// if first number locked
		if (countSmallNum == 6
				&& 
				(
					(side == 0 && endNumberLeft == num2 && endNumberRight == num1)
					||
					(side == 1 && endNumberRight == num2 && endNumberLeft == num1)
				)
		) {
			cannotMove = true;

		}

		// if last number locked
		if (countLargeNum == 6
				&& 
				(
					(side == 0 && endNumberLeft == num1 && endNumberRight == num2)
					||
					(side == 1 && endNumberRight == num1 && endNumberLeft == num2)
				)
		) {
			cannotMove = true;
			
		}
		
		if (cannotMove) AppLog.error("DominoBoard", "isCannotMove: triệt cờ rồi!");

		return cannotMove;
	}

	public float getTileWidth() {
		return this.tileWidth;
	}

	public float getTileHeight() {
		return this.tileHeight;
	}

	public Domino getSelectedTile() {
		return selectedTile;
	}

	public int getActiveIndex() {
		return this.activeIndex;
	}

	/**
	 * Valid only after a placement since the last clearBoard; with activeIndex at -1 the array
	 * access throws.
	 */
	public int getActiveDirection() {
		return this.tileDirections[this.activeIndex];
	}
}
