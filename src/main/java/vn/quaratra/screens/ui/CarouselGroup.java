/*
 * Lays out actors as a paged grid inside the inner content group and slides that group sideways so
 * one page shows at a time, with indicator dots drawn below. Both layout methods size spacing and
 * page width from the largest item and this group's size, build one Group per page, and hand them
 * to arrangePages, which lines them up and scrolls to page 0. scrollToPage clamps the index and
 * animates both content and PickRoomScreen.listContent to the same x. The fling and touch
 * listeners drive it through the shared index, dragging, dragOffset and settled fields. The group
 * needs its size, and setDots its selectedDot, before a layout call, because layout reads both.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.pickroom2.PickRoomScreen;
import vn.quaratra.screens.pickroom2.PlayerCard;

public class CarouselGroup extends Group {
	public float pageWidth;
	public boolean dragging;
	/**
	 * One fifth of pageWidth: a released drag whose remainder passes this snaps one page.
	 */
	public float swipeThreshold;
	public float dragOffset;
	public Group currentPage;
	public float spacing;
	public Drawable selectedDot;
	public Drawable dot;
	private String selectedColorHex;
	private Array<Actor> items;
	public Array<Actor> allActors = new Array<Actor>();
	public Array<Group> pages = new Array<Group>();
	/**
	 * Current page; scrollToPage keeps it within 0..pages.size-1.
	 */
	public int index = 0;
	/**
	 * How far the finger may drag content past the first or last page.
	 */
	public int maxDrag = ScreenMetrics.cellSize;
	private boolean paged = false;
	public boolean settled = false;
	public Group content;
	public float verticalSpacing;

	public CarouselGroup(Array<Group> pages, boolean paged) {
		this.paged = paged;
		setTouchable(Touchable.enabled);
		this.content = new Group();
		if (pages != null)
			arrangePages(pages);
		// The fling listener is added before the touch listener, so the stage notifies it first.
		addListener(new CarouselFlingListener(this));
		addListener(new CarouselTouchListener(this));
		addActor(content);
	}

	/**
	 * Page i sits at x = i * pageWidth. With pageWidth 300, three pages land at 0, 300 and 600 and
	 * content is 900 wide.
	 */
	private void arrangePages(Array<Group> pages) {
		content.clearChildren();
		this.pages = pages;
		for (int i = 0; i < pages.size; i++) {
			pages.get(i).setX(i * pageWidth);
			content.addActor(pages.get(i));
		}
		content.setSize(pages.size * pageWidth, getHeight());
		scrollToPage(0);
	}

	private void arrangePages2(Array<Group> pages) {
		content.clearChildren();
		this.pages = pages;
		for (int i = 0; i < pages.size; i++) {
			pages.get(i).setX(i * pageWidth);
			content.addActor(pages.get(i));
		}
		content.setSize(pages.size * pageWidth, getHeight());
		scrollToPage(0);
	}

	public void scrollToPage(int page) {
		// Clearing actions lets a new move replace one that has not finished.
		content.clearActions();
		// Example with 5 pages: page -2 becomes 0 and page 9 becomes 4.
		index = MathUtils.clamp(page, 0, pages.size - 1);
		float toX;
		if (pages.size > 1) {

			// Each branch centres the item that has the same number as the page. For a middle page
			// with width 800, pageWidth 600, index 2 and item width 200: -1200 + 100 + 300 gives
			// toX = -800.
			if (index == 0) {
				float fromX = (getWidth() / 2) - (pageWidth / 2);
				float toActor = (getWidth() / 2) - (items.get(index).getWidth() / 2);
				toX = fromX + toActor;
			} else if (index == pages.size - 1) {
				float fromX = (getWidth() - (pageWidth) * pages.size) - ((getWidth() / 2) - (pageWidth / 2));
				float toActor = (getWidth() / 2) - (items.get(index).getWidth() / 2);
				toX = fromX - toActor;
				// Rightmost edge of the actors on the last page
				float minleft = 0;
				// minleft ends up as the largest right edge among the last page's children, so the
				// final shift lines up the last filled column instead of the empty page width.
				for (int i = 0; i < pages.get(index).getChildren().size; i++) {
					minleft = Math.max(minleft, pages.get(index).getChildren().get(i).getRight());
				}
				toX = pageWidth - minleft - spacing / 2 + toX;

			} else {
				float fromX = ((-index) * pageWidth);
				float fromCenter = (getWidth() - pageWidth) / 2;
				float toActor = (getWidth() / 2) - (items.get(index).getWidth() / 2);
				toX = fromX + fromCenter + toActor;
			}
		} else {
			// A single page is simply centred as a whole.
			float fromX = (getWidth() / 2) - (content.getWidth() / 2);
			toX = fromX + 0;
		}

		content.addAction(Actions.moveTo(toX, content.getY(), 0.3f, Interpolation.linear));
		// listContent gets the same 0.3 s move so it stays level with the carousel.
		PickRoomScreen.listContent.addAction(Actions.moveTo(toX, content.getY(), 0.3f, Interpolation.linear));
	}

	/**
	 * Every item is cast to PlayerCard. Only the colour of the item at index3 is stored, and an
	 * index outside the list leaves the previous value.
	 */
	void updateSelectedColor(int index3) {
		if (content != null && items != null && items.size > 0)
			for (int i = 0; i < items.size; i++) {
				PlayerCard player = ((PlayerCard) items.get(i));
				if (i == index3)
					selectedColorHex = player.item.colorHexString;
			}
	}

	public void layoutGrid(Array<Actor> items, int rows, int cols) {
		this.items = items;
		if (items == null || items.size == 0) {
			content.clearChildren();
			pages.clear();
			return;
		}

		Vector2 maxSize = new Vector2();
		for (int i = 0; i < items.size; i++) {
			maxSize.x = Math.max(maxSize.x, items.get(i).getWidth());
			maxSize.y = Math.max(maxSize.y, items.get(i).getHeight());
		}
		int size = items.size;
		int pageSize = rows * cols;
		int numPages = size / pageSize;
		// Pages are rounded up: 7 items in a 2 by 3 grid give 7/6 = 1 plus a remainder, so 2
		// pages.
		if (size % pageSize > 0)
			numPages++;
		Array<Group> pages = new Array<Group>(numPages);
		int index = 0;
		// Height left after the rows of tallest items and the dot strip, split into rows + 1 gaps.
		verticalSpacing = (getHeight() - maxSize.y * rows - selectedDot.getMinHeight()) / (rows + 1); // PADDING BETWEEN ROWS
		// Width left after cols + 1 item widths, split into cols + 1 gaps and floored at two
		// margins. Example: width 800, items 150 wide, 3 columns gives (800 - 600) / 4 = 50, so
		// pageWidth is 600 and swipeThreshold is 120.
		spacing = (getWidth() - maxSize.x * (cols + 1)) / (cols + 1);

		spacing = Math.max(2 * ScreenMetrics.margin, spacing);
		pageWidth = (maxSize.x + spacing) * cols;
		swipeThreshold = pageWidth / 5;

		int startY = (int) (getHeight() - maxSize.y - verticalSpacing);
		allActors.clear();
		for (int i = 0; i < numPages; i++) {
			Group page = currentPage = new Group();
			page.setSize(pageWidth, getHeight());
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < cols; col++) {
					if (index >= items.size)
						break;

					Actor item = items.get(index++);
					page.addActor(item);
					allActors.add(item);
					// Adding maxSize.y minus the item's height raises shorter items so their tops
					// line up within a row.
					item.setPosition((spacing) / 2 + col * (maxSize.x + spacing), startY - row * ((maxSize.y + verticalSpacing)) + (maxSize.y - item.getHeight()));// PADDING AT LEFT
				}
			}
			pages.add(page);
		}

		arrangePages2(pages);
		// This runs after layout and puts every item at the same y, just above the dot strip,
		// replacing the per-row y set above.
		for (int i = 0; i < items.size; i++)
			items.get(i).setY(0 + verticalSpacing + selectedDot.getMinHeight());
	}

	public void layoutGridFlush(Array<Actor> items, int rows, int cols) {
		this.items = items;
		if (items == null || items.size == 0) {
			content.clearChildren();
			pages.clear();
			return;
		}

		Vector2 maxSize = new Vector2();
		for (int i = 0; i < items.size; i++) {
			maxSize.x = Math.max(maxSize.x, items.get(i).getWidth());
			maxSize.y = Math.max(maxSize.y, items.get(i).getHeight());
		}
		int size = items.size;
		int pageSize = rows * cols;
		int numPages = size / pageSize;
		if (size % pageSize > 0)
			numPages++;
		Array<Group> pages = new Array<Group>(numPages);
		int index = 0;
		verticalSpacing = (getHeight() - maxSize.y * rows - selectedDot.getMinHeight()) / (rows + 1); // PADDING BETWEEN ROWS
		spacing = (getWidth() - maxSize.x * (cols + 1)) / (cols + 1);

		spacing = Math.max(2 * ScreenMetrics.margin, spacing);
		// Items are packed edge to edge. swipeThreshold is taken from cols * maxSize.x, and
		// pageWidth is then reset to the group's full width inside the loop.
		spacing = 0;
		pageWidth = (maxSize.x + spacing) * cols;
		swipeThreshold = pageWidth / 5;

		int startY = (int) (getHeight() - maxSize.y - verticalSpacing);
		allActors.clear();
		for (int i = 0; i < numPages; i++) {
			Group page = currentPage = new Group();
			pageWidth = getWidth();
			page.setSize(pageWidth, getHeight());
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < cols; col++) {
					if (index >= items.size)
						break;

					Actor item = items.get(index++);
					page.addActor(item);
					allActors.add(item);
					item.setPosition((spacing) / 2 + col * (maxSize.x + spacing), startY - row * ((maxSize.y + verticalSpacing)) + (maxSize.y - item.getHeight()));// PADDING AT LEFT
				}
			}
			pages.add(page);
		}

		arrangePages(pages);
		for (int i = 0; i < items.size; i++)
			items.get(i).setY(0 + verticalSpacing + selectedDot.getMinHeight());
	}

	public String getSelectedColorHex() {
		return selectedColorHex;
	}

	@Override
	public void draw(Batch batch, float delta) {
		// Flushing before clipBegin keeps earlier batched draws out of the scissor. Children are
		// drawn only when the clip area is not empty.
		Matrix4 oldTransform = computeTransform();
		applyTransform(batch, oldTransform);

		batch.flush();
		if (clipBegin(0, 0, getWidth(), getHeight())) {
			drawChildren(batch, delta);
			clipEnd();
		}
		// The transform is reset before the dots, so they are placed with getX()/getY() in parent
		// coordinates.
		resetTransform(batch);

		// Page indicator dots, centred along the bottom
		if (dot != null && selectedDot != null) {
			int dotSpacing = (ScreenMetrics.margin) / 2;

			for (int i = 0; i < pages.size; i++) {
				Drawable drawable = i == index ? selectedDot : dot;
				float w = drawable.getMinWidth();
				float h = drawable.getMinHeight();
				// The dot row is centred. Width 800, 3 pages, 20-wide dots and 10 gap: the first x
				// is 400 - 30 - 10 = 360, and the dots sit at 360, 390 and 420.
				float x = (getWidth() / 2 - (w * (pages.size) / 2) - dotSpacing * (pages.size - 1) / 2) + (i * (w + dotSpacing));
				float y = 0 + verticalSpacing / 2 - (h / 2);
				drawable.draw(batch, getX() + x, getY() + y, w, h);
			}
		}
	}

	public void setDots(Drawable selectedDot, Drawable dot) {
		this.selectedDot = selectedDot;
		this.dot = dot;
	}
}
