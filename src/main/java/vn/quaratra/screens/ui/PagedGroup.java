/*
 * A horizontal pager lays actors out in grid pages placed side by side inside pageContainer. That
 * container slides left and right and is clipped to the group's bounds, with a row of page dots
 * drawn below. Size the group and call setIndicatorDrawables before layoutItems, because the
 * padding comes from the width and height and from the selected dot's height. PagerTouchListener
 * and PagerFlingListener share currentPage, dragging and dragOffset with the pager and both call
 * moveToPage to snap.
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

public class PagedGroup extends Group {

	/**
	 * Set in layoutItems; until then it is 0, so pages given to the constructor all sit at x 0.
	 */
	float							pageWidth;
	/**
	 * Set by a fling, so the touch-up that follows skips its own snap; cleared on each touch-down.
	 */
	boolean							dragging;
	float 							swipeThreshold;
	/**
	 * The finger's horizontal distance from the touch-down point, reset to 0 after a snap.
	 */
	float							dragOffset;
	private Drawable selectedDrawable;
	private Drawable unselectedDrawable;
	int 							currentPage = 0;
	Group 							pageContainer;
	Array<Group> 					pages = new Array<Group>();
	private Array<Actor> items = new Array<Actor>();
	private float 					pagePadding;
	private float 					verticalPadding;
	/**
	 * The furthest the container may be dragged past the first or last page.
	 */
	int								edgeLimit = ScreenMetrics.cellSize;

	public PagedGroup(Array<Group> pages) {
		setTouchable(Touchable.enabled);

		pageContainer = new Group();

		if (pages != null) {
			setPages(pages);
		}

		// The fling listener is added before the touch listener, and both read and write the drag
		// fields above.
		addListener(new PagerFlingListener(this));
		addListener(new PagerTouchListener(this));
		addActor(pageContainer);
	}

	/**
	 * Replaces the page list, places page i at i*pageWidth and snaps to page 0.
	 */
	private void setPages(Array<Group> pages) {
		pageContainer.clearChildren();
		this.pages = pages;

		for (int i = 0; i < pages.size; i++) {
			pages.get(i).setX(i * pageWidth);
			pageContainer.addActor(pages.get(i));
		}
		pageContainer.setSize(pages.size * pageWidth, getHeight());
		moveToPage(0);
	}

	public void moveToPage(int page) {
		pageContainer.clearActions();
		// The page index is clamped to the valid range, so stepping past either end simply
		// re-snaps to the edge page.
		currentPage = MathUtils.clamp(page, 0, pages.size - 1);

		float moveToX;
		if (pages.size > 1) {
			if (currentPage == 0) {
				// The first page is shown with half a padding at the left.
				moveToX =  pagePadding / 2 ;
			} else if (currentPage == pages.size - 1) {
				// align the right edge of the last page's content with the view
				float baseline = getWidth() - pageWidth * pages.size - pagePadding / 2;
				float rightMax = 0;
				for (int i = 0 ; i < pages.get(currentPage).getChildren().size; i++) {
					rightMax = Math.max(rightMax, pages.get(currentPage).getChildren().get(i).getRight());
				}
				moveToX = pageWidth - rightMax - pagePadding / 2 + baseline;
			} else {
				// Middle pages are centred. For example, with width 400, pageWidth 300 and page 2,
				// x is -600 + 50 = -550.
				moveToX= - currentPage * pageWidth + (getWidth() - pageWidth) / 2; 
			}
		} else {
			// A single page is centred as a whole inside the group.
			moveToX = getWidth() / 2 - pageContainer.getWidth() / 2;
		}

		pageContainer.addAction(Actions.moveTo(moveToX, pageContainer.getY(), 0.3f, Interpolation.linear));
		onPageChanged(currentPage);
	}

	final void onPageChanged(int currentPage) {

	}

	public void layoutItems(Array<Actor> items, int pageRows, int pageColumns) {
		if (items == null || items.size == 0) {
			pageContainer.clearChildren();
			pages.clear();
			return;
		}

		Vector2 measuredActorSize = new Vector2();
		// Every cell is as large as the widest and the tallest item.
		for (int i = 0; i < items.size; i++) {
			measuredActorSize.x = Math.max(measuredActorSize.x, items.get(i).getWidth());
			measuredActorSize.y = Math.max(measuredActorSize.y, items.get(i).getHeight());
		}

		int number = pageRows * pageColumns;

		// This is a ceiling division. For example, 10 items at 2 rows by 4 columns fill 8 per page
		// and give 2 pages.
		int pageCount = (items.size / number);
		if (items.size % number > 0) {
			pageCount += 1;
		}

		Array<Group> pageBuffer = new Array<Group>(pageCount);

		int pageCounter = 0;

		// The height left after the rows and one selected dot is split into rows+1 equal gaps.
		verticalPadding = (getHeight() - measuredActorSize.y * pageRows - selectedDrawable.getMinHeight()) / (pageRows + 1);
		// Free width is spread over columns+1 gaps with one spare cell counted, floored at two
		// margins. For example, with width 500, cell 80 and 4 columns: (500-400)/5 = 20, pageWidth
		// = 100*4 = 400 and swipeThreshold = 80.
		pagePadding = (getWidth() - measuredActorSize.x * (pageColumns + 1)) / (pageColumns + 1);
		pagePadding = Math.max(ScreenMetrics.margin * 2, pagePadding);
		pageWidth = (measuredActorSize.x + pagePadding) * pageColumns;
		swipeThreshold = pageWidth / 5;

		// This is the y of the top row. Later rows step down by one cell plus one vertical gap
		// each.
		int rowStartingY = (int) (getHeight() - measuredActorSize.y - verticalPadding);

		this.items.clear();

		for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {

			Group page = new Group();
			page.setSize(pageWidth, getHeight());

			for (int r = 0; r < pageRows; r++) {
				for (int c = 0; c < pageColumns && pageCounter < items.size; c++, pageCounter++) {
					Actor item = items.get(pageCounter);
					// Adding an item to the page moves it out of any group it was in before.
					page.addActor(item);
					this.items.add(item);

					item.setPosition(
							pagePadding / 2	+ c * (measuredActorSize.x + pagePadding),
							rowStartingY - r * (measuredActorSize.y + verticalPadding) + (measuredActorSize.y - item.getHeight())
					);
				}
			}

			pageBuffer.add(page);
		}

		setPages(pageBuffer);
	}

	public void setIndicatorDrawables(Drawable selectedDrawable, Drawable unselectedDrawable) {
		this.selectedDrawable = selectedDrawable;
		this.unselectedDrawable = unselectedDrawable;
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The transform is always applied and the batch is flushed first, so the clip below does
		// not cut earlier, unclipped drawing.
		Matrix4 transform = computeTransform();
		applyTransform(batch, transform);
		batch.flush();

		if (clipBegin(0, 0, getWidth(), getHeight())) {
			drawChildren(batch, parentAlpha);

			clipEnd();
		}

		resetTransform(batch);

		// page indicators, drawn unclipped below the pages
		if (unselectedDrawable != null && selectedDrawable != null) {
			Drawable selectionIndicator;
			int indicatorMargin = ScreenMetrics.margin / 2;

			for (int i = 0 ; i < pages.size; i++) {

				if (i == currentPage) {
					selectionIndicator = selectedDrawable;
				} else {
					selectionIndicator = unselectedDrawable;
				}

				float indicatorWidth, indicatorHeight;
				float x;

				indicatorWidth = selectionIndicator.getMinWidth();
				indicatorHeight = selectionIndicator.getMinHeight();

				// This centres the dots in the group. For example, with width 400, 3 pages, dot 10
				// and gap 4, the dots start at 181, 195 and 209, spanning 181 to 219 around 200.
				x = getWidth() / 2 - (pages.size * (indicatorWidth) ) / 2 - ( indicatorMargin * (pages.size - 1)  ) / 2 + i * (indicatorMargin + indicatorWidth);

				// Drawing happens after resetTransform, so getX and getY are added here. Each dot
				// is centred half a vertical gap above the group's bottom.
				selectionIndicator.draw(batch, ((float)0 + getX() + x),((float)0 + getY() + verticalPadding / 2 - indicatorHeight / 2), indicatorWidth, indicatorHeight);
			}
		}

	}
}
