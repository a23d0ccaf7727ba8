/*
 * Horizontal scroll list that shows adapter items through a small pool of reused actors.
 * onDataChanged rebuilds the whole view: it moves current children into recycledChildren, obtains
 * every item once to measure widths, sizes the content, picks a start index from the scroll
 * position, then places one pool's worth of actors with edge and separator images. onScrolled then
 * moves one actor from one end of the pool to the other as the view passes an item, shifting
 * topIndex and bottomIndex. setAdapter, setEdgeIndicators, scrollToStart and scrollToEnd all lead
 * into onDataChanged.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

public class RecyclingScrollList extends ListRefreshOptions implements DataListener {
	protected ListenerList adapter;
	/**
	 * Pool size: items that fit the width plus two, recomputed on every rebuild.
	 */
	protected int maxItems;
	protected int minItemSize = 50;
	/**
	 * topIndex and bottomIndex are the adapter positions held by the leftmost and rightmost pooled
	 * actors.
	 */
	protected int topIndex = 0;
	protected int bottomIndex = 0;
	protected ListView.Container2 content;
	/**
	 * Reusable actors; during placement slot i shows position start+i.
	 */
	protected Array<Actor> recycledChildren = new Array<Actor>(0);
	protected boolean snapToItems;
	protected ActorGestureListener itemListener;
	private ImageButton leftArrow, rightArrow;
	private boolean arrowsVisible = false;

	public RecyclingScrollList(ListView.Style listViewStyle) {
		super(new ListView.Container2(), listViewStyle);
		logTag = this.getClass().getCanonicalName();
		content = (ListView.Container2) getContent();
	}

	public RecyclingScrollList(ListView.Style listViewStyle, int horizontalItems, int minItemSize) {
		this(listViewStyle);
		maxItems = horizontalItems;
		this.minItemSize = minItemSize;
	}

	/**
	 * Unregisters from the old adapter first; a null adapter only clears the shown children, while
	 * a new one registers and triggers an immediate rebuild through notifyListeners.
	 */
	public void setAdapter(ListenerList adapter) {
		if (this.adapter != null) this.adapter.removeListener(this);
		this.adapter = adapter;
		if (this.adapter == null) content.clearChildren();
		else {
			this.adapter.addListener2(this);
			this.adapter.notifyListeners();
		}
	}

	@Override
	public void onDataChanged() {
		// E.g. width 400 with minItemSize 50 gives 8 + 2 = 10 pooled items.
		maxItems = Math.round(getWidth() / minItemSize) + 2;
		int dataSize = adapter == null ? 0 : adapter.getCount();
		if (dataSize >= 3){
			if (rightArrow != null && leftArrow!=null) {
				rightArrow.setVisible(true);
				leftArrow.setVisible(true);
				arrowsVisible = true;
			}
		}else {
			if (rightArrow != null && leftArrow!=null) {
				rightArrow.setVisible(false);
				leftArrow.setVisible(false);
				arrowsVisible = false;
			}
		}

		Array<Actor> children = content.getChildren();
		log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + dataSize + " ,recycleChildren=" + recycledChildren + "}");

		// Current children are detached from itemListener and moved into the pool, skipping ones
		// already there, before content is cleared.
		if (children.size > 0) {
			for (int i = 0; i < children.size; i++) {
				if (itemListener != null) children.get(i).removeListener(itemListener);
				if (recycledChildren.contains(children.get(i), false)) continue;
				this.recycledChildren.add(children.get(i));
			}
		}
		content.clearChildren();

		Array<Integer> widths = new Array<Integer>(dataSize);
		int totalWidth = 0;
		int newItems = 0;
		int recycleIndex = 0;
		int start = 0;
		// First pass obtains every item once to measure it. Pool slots cycle modulo maxItems, so
		// with a pool of 10 and 25 items, slot 0 is reused for positions 0, 10 and 20; an empty
		// slot gets a fresh actor stored in the pool and counted in newItems.
		for (int i = 0; i < dataSize; i++) {
			Actor actor;
			int recycleSize = recycledChildren.size;
			if (recycleIndex < recycleSize && recycledChildren.get(recycleIndex) != null) {
				actor = adapter.obtainActor(i, recycledChildren.get(recycleIndex), content);
			} else {
				newItems++;
				actor = adapter.obtainActor(i, null, content);
				if (recycleIndex >= recycleSize) recycledChildren.add(actor);
				else recycledChildren.set(recycleIndex, actor);
			}
			recycleIndex++;
			if (recycleIndex == maxItems)
				recycleIndex = 0;
			if (itemListener != null && !actor.getListeners().contains(itemListener, false)) {
				actor.addListener(itemListener);
			}
			// Each width is at least minItemSize, rounded to whole pixels.
			int iw = Math.round(Math.max(minItemSize, actor.getWidth()));
			widths.add(iw);
			totalWidth += iw;
		}
		//ensure proper normal/edge images count
		for (int i = 0; i < recycledChildren.size + 1; i++) {
			if (i >= content.images.size) {
				Image edge = new Image(getItemStyle().background);
				content.images.add(edge);
			} else if (content.images.get(i) == null) {
				Image edge = new Image(getItemStyle().background);
				content.images.set(i, edge);
			}
		}
		// edgeHeight is used as the horizontal width of the front, end and separator gaps when
		// each is enabled.
		int firstEdge = content.showFirst ? getItemStyle().edgeHeight : 0;
		int lastEdge = content.showLast ? getItemStyle().edgeHeight : 0;
		int itemPadding = content.showMiddle ? getItemStyle().edgeHeight : 0;
		// E.g. three 60-wide items with all gaps at 10 give 180 + 2*10 + 10 + 10 = 220.
		totalWidth += (dataSize - 1) * itemPadding + firstEdge + lastEdge;
		// Content stays at least one pixel wider than the view.
		int cw = Math.round(Math.max(getWidth() + 1, totalWidth));
		this.content.setWidth(cw);

		// Scroll is read before layout() refreshes the view with the new content width.
		float scroll = getScrollX();
		layout();//refresh view
		int containerWidth = Math.round(this.content.getWidth());
		log("onDataChanged{containerW=" + containerWidth + " ,width=" + getWidth() + " ,scrollX=" + scroll + "}");
		if (snapToItems) {
			if (dataSize < maxItems) {
				// With fewer items than the pool, a rebuild that created actors moves the scroll
				// on by the last item's width.
				if (newItems > 0 && dataSize > 1) scroll += widths.get(dataSize - 1);
				setScrollX(scroll);
			} else {
				// Clamps scroll so the view stays inside the content.
				if (getWidth() + scroll > containerWidth - 1) {//hit left edge
					scroll = (containerWidth - 1) - getWidth();
				} else if (scroll < 0) {//hit right edge
					scroll = 0;
				}
				log("onDataChanged{scrollX=" + scroll + "}");

				setScrollX(scroll);
				// Walks item positions to the first item whose right edge plus padding reaches the
				// scroll; e.g. first edge 10, widths 60, padding 10, scroll 150: item 0 reaches
				// 80, item 1 reaches 150, so start is 1.
				float position = firstEdge;
				for (int i = 0; i <= dataSize; i++) {
					start = i;
					if (widths.get(i) + position + itemPadding >= scroll) break;
					position += widths.get(i) + itemPadding;
				}
			}
		} else {
			setScrollX(0);
		}
		// Steps back one item so a partly visible item on the left is laid out, then pulls start
		// back when fewer than maxItems remain; e.g. 25 items, pool 10, start 20 becomes 19, then
		// 15.
		if (start > 0) {//step back one item and keep a full page of items
			start--;
			int gap = dataSize - start;
			if (gap < maxItems) {
				start = dataSize - maxItems;
			}
			start = Math.max(start, 0);
		}
		log("onDataChanged{start=" + start + "}");
		{
			// Sums widths and padding of the items before start to get the x of the first placed
			// actor.
			float stageX = firstEdge;
			for (int i = 0; i < start; i++) {//added the item widths until we hit the first visible row
				stageX += widths.get(i) + itemPadding;
			}
			//add edges as necessary
			{
				if (content.showFirst) {
					Image front = content.images.get(0);
					front.setBounds(0, 0, firstEdge, content.getHeight());
				}

				if (content.showLast) {
					Image end = content.images.peek();
					end.setBounds(containerWidth - lastEdge, 0, lastEdge, content.getHeight());
				}
			}

			int childrenCount = recycledChildren.size;
			int imageIndex = 1;
			// Second pass places pooled actor i at position start+i, centered vertically, until
			// the pool or the data runs out.
			for (int i = 0; i < childrenCount; i++) {
				if (start + i >= dataSize) break;
				Image image = imageIndex < content.images.size - 1 ? content.images.get(imageIndex) : null;

				Actor actor = adapter.obtainActor(start + i, recycledChildren.get(i), content);
				actor.setPosition(stageX, (content.getHeight() - actor.getHeight()) * .5f);
				content.addActor(actor);
				if (content.showMiddle && image != null) {
					int dSize = widths.get(start + i) + itemPadding;
					// The separator's x works out to stageX plus this item's width, just past its
					// right edge.
					image.setBounds(stageX - itemPadding + dSize, 0, itemPadding, content.getHeight());
				}

				stageX += widths.get(start + i) + itemPadding;
				imageIndex++;
			}
		}

		// At the start the pool covers positions 0 to maxItems-1; otherwise bottomIndex is capped
		// at the larger of maxItems and dataSize, minus one.
		if (start == 0) {
			topIndex = 0;
			bottomIndex = maxItems - 1;
		} else {
			this.topIndex = start;
			bottomIndex = Math.min(Math.max(maxItems, dataSize) - 1, topIndex + maxItems - 1);
			if (bottomIndex - topIndex < maxItems - 1) {
				this.topIndex = Math.max(0, bottomIndex - maxItems - 1);
			}
		}

		log("onDataChanged{topIndex=" + topIndex + " ,bottomIndex=" + bottomIndex + "}");
		updateScrollbars();

	}

	@Override
	protected void onScrolled(float scroll, float position) {
		super.onScrolled(scroll, position);
		if (content == null || adapter == null || adapter.getCount() == 0) return;

		Array<Actor> children = this.content.getChildren();
		// The pool is rotated only when exactly maxItems children are shown and the data has more
		// items than that.
		if (children.size == maxItems && adapter.getCount() > maxItems) {
			Actor left = adapter.obtainActor(topIndex, children.get(0), content);//used to update the items when we scroll
			Actor right = adapter.obtainActor(bottomIndex, children.peek(), content);

			int itemPadding = content.showMiddle ? getItemStyle().edgeHeight : 0;
			// True once the scroll has moved past the leftmost item's right edge plus padding and
			// one pixel, so that item is out of view.
			boolean incrementLeft = scroll >
					left.getX() +
					Math.max(minItemSize, left.getWidth()) +
					itemPadding +
					1f;//scroll offset
			// True once the scroll moves before the leftmost item's left edge.
			boolean incrementRight = scroll <
					left.getX();

			int act = incrementLeft ? 1 : incrementRight ? 2 : 0;
			// Moving right: the leftmost actor is reused for bottomIndex+1, placed after the
			// rightmost one, and shifted to the end of the children by adjacent swaps; both
			// indices advance.
			if (act == 1 && bottomIndex < adapter.getCount() - 1) {//we've hit our left edge and can scroll right
				Actor next = adapter.obtainActor(bottomIndex + 1, children.get(0), content);
				float newX = Math.max(minItemSize, right.getWidth()) + right.getX() + itemPadding;
				next.setX(newX);
				for (int i = 0; i < children.size - 1; i++) {
					children.swap(i, i + 1);
				}
				bottomIndex++;
				topIndex++;

				// Separators rotate the same way among indices 1 to size-2, leaving the front and
				// end edges in place.
				if (content.showMiddle) {
					Image newEdge = content.images.get(1);
					newEdge.setX(newX - itemPadding);
					for (int i = 1; i < content.images.size - 2; i++) {
						content.images.swap(i, i + 1);
					}
				}
			} else if (act == 2 && topIndex > 0) {//we've hit our right edge and can scroll left
				// Moving left mirrors this: the rightmost actor shows topIndex-1, sits just before
				// the leftmost, and is shifted to the front.
				Actor prev = adapter.obtainActor(topIndex - 1, children.peek(), content);
				float prevSize = Math.max(minItemSize, prev.getWidth());
				float prevX = left.getX() - prevSize - itemPadding;
				prev.setX(prevX);
				for (int i = children.size - 1; i > 0; i--) {//swap actors for rotating lists
					children.swap(i, i - 1);
				}
				topIndex--;
				bottomIndex--;

				if (content.showMiddle) {
					Image newEdge = content.images.get(content.images.size - 2);
					newEdge.setX(prevX + prevSize);
					for (int i = content.images.size - 2; i > 1; i--) {
						content.images.swap(i, i - 1);
					}
				}
			}
		}
		if (arrowsVisible) {
			if (rightArrow != null) {
				if (scroll >= this.maxScrollX) {
					rightArrow.setVisible(false);
				} else {
					rightArrow.setVisible(true);
				}
			}

			if (leftArrow != null) {
				if (scroll <= 0) {
					leftArrow.setVisible(false);
				} else {
					leftArrow.setVisible(true);
				}
			}
		} else {
			if (leftArrow != null)
				leftArrow.setVisible(false);
			if (rightArrow != null)
				rightArrow.setVisible(false);
		}
	}
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// content is assigned only after the superclass constructor returns, hence the null check;
		// content height tracks the list height.
		if (content != null)
			this.content.setHeight(this.getHeight());
	}

	@Override
	public void scrollToStart() {
		// Resets scroll, then rebuilds so the start index follows the new position.
		setScrollX(0);
		onDataChanged();
	}

	@Override
	public void scrollToEnd() {
		// Forces snapping for one rebuild so the pool is laid out near maxScrollX, then restores
		// the caller's setting.
		boolean snap = snapToItems;
		snapToItems = true;
		setScrollX(this.maxScrollX);
		onDataChanged();
		snapToItems = snap;
	}

	public void setEdgeIndicators(boolean startGap, boolean middleGap, boolean endGap) {
		this.content.showFirst = startGap;
		this.content.showMiddle = middleGap;
		this.content.showLast = endGap;
		// Gap flags change image layout and content width, so a rebuild runs through the adapter's
		// listeners.
		if (this.adapter != null)
			this.adapter.notifyListeners();
	}

	public ListView.Style getItemStyle() {
		return (ListView.Style) this.style;
	}
}
