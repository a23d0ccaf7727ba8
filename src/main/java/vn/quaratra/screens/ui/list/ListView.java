/*
 * A scrolling list that shows an adapter's rows with a fixed pool of at most maxItems actors,
 * rebinding them to different data indices as the user scrolls. onDataChanged gathers every
 * current child into the recycled pool, measures every row by binding each data index into a pool
 * slot in turn, sizes the content group, restores or resets the scroll offset and then places the
 * pool over a window of rows starting at startDataIndex. onScrolled then moves one actor per call
 * from one end of that window to the other, keeping topIndex and bottomIndex as the data indices
 * of the first and last child. Edge images, a centred message label and two arrow buttons are
 * drawn on top of the rows.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.util.AppLog;

/**
 * Registered with the adapter as a DataListener in setAdapter; the content group is the Container2
 * passed to the superclass constructor.
 */
public class ListView extends ListRefreshOptions implements DataListener {
	private ListenerList adapter;
	/**
	 * Floor for every row height, so rows reporting a smaller height still take this much space.
	 */
	protected int minItemHeight = 50;
	/**
	 * Data index currently bound to the first child of the container; bottomIndex is the one bound
	 * to the last child.
	 */
	private int topIndex = 0;
	private int bottomIndex = 0;
	private ActorGestureListener itemListener;
	/**
	 * Size of the window of bound actors; onScrolled only recycles when the container holds
	 * exactly this many children. When it is 0, slots never wrap and every data row gets its own
	 * actor.
	 */
	protected int maxItems;

	/**
	 * Pool of row actors indexed by slot; it keeps actors across rebuilds, has no duplicates and
	 * is never shrunk here.
	 */
	private Array<Actor> recycledItems = new Array<Actor>(0);
	/**
	 * Height of each data row after applying minItemHeight, indexed by data index and refilled on
	 * every onDataChanged.
	 */
	private Array<Integer> itemHeights = new Array<Integer>();
	private boolean autoScroll;
	private boolean keepScroll = true;
	/**
	 * A value of -1 means no pending offset; it is applied and reset only when keepScroll is
	 * false.
	 */
	private float pendingScrollY = -1;
	private boolean showTopFirst = false;
	/**
	 * True when the content is more than one pixel taller than the list and has rows; it gates the
	 * arrow buttons in onScrolled.
	 */
	private boolean hasOverflow = false;
	private ImageButton topButton;
	private ImageButton bottomButton;
	private boolean zigzag = false;
	private int columnOffset = 0;
	private float zigzagOffset = 0;
	private float paddingX = 0;
	private float paddingY = 0;
	private boolean gridMode = false;
	private int columns = 0;

	/**
	 * Draws the edge images over the rows: index 0 is the top edge, the last image is the bottom
	 * edge, and indices 1 to size - 2 are the gaps between rows.
	 */
	public static final class Container2 extends Group {
		public Array<Image> images = new Array<Image>();
		public boolean showFirst;
		public boolean showLast;
		public boolean showMiddle;

		@Override
		protected void drawChildren(Batch batch, float parentAlpha) {
			super.drawChildren(batch, parentAlpha);
			// Nothing is drawn over an empty container, even when edges are switched on.
			if (images != null && images.size > 0 && this.getChildren().size > 0) {
				if (showFirst) {
					images.first().draw(batch, parentAlpha);
				}
				if (showLast) {
					images.peek().draw(batch, parentAlpha);
				}
				if (showMiddle) {
					// Only as many gap images are drawn as there are children, so images left over
					// from a longer list stay hidden.
					for (int i = 1; i < images.size - 1; i++) {
						if (i < this.getChildren().size) {
							images.get(i).draw(batch, parentAlpha);
						}
					}
				}
			}
		}
	}

	public static class Style extends ScrollStyle {
		public Drawable background;
		/**
		 * Height of the top and bottom edge images and also of the gap between rows when middle
		 * edges are shown.
		 */
		public int edgeHeight;
		/** Row height for a list built with ListView(Style) alone; 0 keeps the default. */
		public int minItemHeight;
		/** Row width for the rows' builders (tab-like lists). */
		public float itemWidth;
	}

	private Container2 container;
	private Label messageLabel;

	/**
	 * The content group comes from the superclass, so it is read back and cast rather than kept
	 * from the constructor argument.
	 */
	public ListView(Style style) {
		super(new Container2(),style);
		logTag = getClass().getCanonicalName();
		container = (Container2) this.getContent();
		if (style.minItemHeight > 0) {
			minItemHeight = style.minItemHeight;
		}
	}

	public ListView(Style style, int maxItems, int minItemHeight) {
		this(style);
		Gdx.app.log(logTag, "ListView init maxItems: " + maxItems + "; minItemHeight: " + minItemHeight);
		this.maxItems = maxItems;
		// Overrides any row height given by the style.
		this.minItemHeight = minItemHeight;
	}

	/**
	 * Grid mode needs columns greater than 0, since onDataChanged divides by it.
	 */
	public ListView(Style style, int maxItems, int minItemHeight, boolean gridMode, int columns, int columnOffset, float zigzagOffset) {
		this(style);
		Gdx.app.log(logTag, "ListView init maxItems: " + maxItems + "; minItemHeight: " + minItemHeight);
		this.maxItems = maxItems;
		this.minItemHeight = minItemHeight;
		this.gridMode = gridMode;
		this.columns = columns;
		this.columnOffset = columnOffset;
		this.zigzagOffset = zigzagOffset;
	}

	public void setMaxItems(int maxItems){
		this.maxItems = maxItems;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}

	public void setShowTopFirst(boolean showTopFirst) {
		this.showTopFirst = showTopFirst;
	}

	/**
	 * REFRESHABLE_BOTH turns auto scroll on; other modes leave the current auto scroll setting
	 * unchanged.
	 */
	@Override
	public void setRefreshMode(RefreshMode style) {
		super.setRefreshMode(style);

		switch (style) {
			case REFRESHABLE_BOTH:
				setAutoScroll(true);
				break;

			default:
				break;
		}
	}

	public void setItemListener(ActorGestureListener itemListener) {
		this.itemListener = itemListener;
	}

	/**
	 * The old adapter stops notifying this list before the new one is attached. A null adapter
	 * only empties the container; the recycled pool is kept.
	 */
	public void setAdapter(ListenerList adapter) {
		if (this.adapter != null) {
			this.adapter.removeListener(this);
		}

		this.adapter = adapter;
		if (this.adapter == null) {
			container.clearChildren();
		} else {
			this.adapter.addListener2(this);
			this.adapter.notifyListeners();
		}

	}

	/**
	 * Rebuilds the whole layout; call it on the UI thread, since it adds and removes actors of the
	 * stage.
	 */
	@Override
	public void onDataChanged() {
		int dataSize = 0;
		if (adapter == null) {
			dataSize = 0;
		} else {
			dataSize = adapter.getCount();
		}

		int adds = 0;
		int totalH = 0;
		int slot = 0;

		Array<Actor> children = container.getChildren();
		log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + dataSize + " ,recycleChildren=" + recycledItems + "}");
		// The item listener is taken off each child before rebuilding so the binding loop can add
		// it back once without doubling it; the identity check keeps the pool free of duplicates.
		if (children.size > 0) {
			for (int i = 0; i < children.size; i++) {
				if (itemListener != null) {
					children.get(i).removeListener(itemListener);
				}
				if (!recycledItems.contains(children.get(i), false)) {
					recycledItems.add(children.get(i));

				}
				if (children.get(i) instanceof SelectableItem) {
					((SelectableItem) children.get(i)).setSelected(false);
				}
			}
		}

		container.clearChildren();

		Actor child = null;
		int childH = 0;
		itemHeights.clear();

		// Every data row is bound once just to measure it, reusing pool slots cyclically. For
		// example, with maxItems 10 and 25 rows, slots run 0 to 9, 0 to 9, then 0 to 4, and new
		// actors are only created while the pool is still short.
		for (int i = 0; i < dataSize; i++) {
			if (slot < recycledItems.size && recycledItems.get(slot) != null) {
				child = adapter.obtainActor(i, recycledItems.get(slot), container);
			} else {
				adds++;
				child = adapter.obtainActor(i, null, container);
				if (slot < recycledItems.size) {
					recycledItems.set(slot, child);
				} else {
					recycledItems.add(child);
				}
			}
			slot++;
			if (slot == maxItems) {
				slot = 0;
			}
			if (itemListener != null) {
				if (!child.getListeners().contains(itemListener, false)) {
					child.addListener(itemListener);
				}
			}
			// Heights are rounded to whole pixels, and the sum of these values becomes the content
			// height.
			childH = Math.round(Math.max(minItemHeight, child.getHeight()));

			itemHeights.add(childH);
			totalH += childH;

		}

		// add more images when needing more
		for (int i = 0; i < recycledItems.size + 1; i++) {
			// After this loop there is one image per pooled actor plus one, and null holes are
			// filled too.
			if (i >= container.images.size) {
				Image image = new Image(this.getStyle().background);
				container.images.add(image);
			}  else {
				if(container.images.get(i) == null){
					Image image = new Image(this.getStyle().background);
					container.images.set(i, image);
				}
			}
		}

		// Each edge adds edgeHeight only when its flag is set; for middle edges this is the gap
		// between rows.
		int shInH = container.showFirst ? this.getStyle().edgeHeight : 0;
		int shBH = container.showLast ? this.getStyle().edgeHeight : 0;
		int edgePad = container.showMiddle ? (this.getStyle().edgeHeight) : 0;

		
		if (!gridMode) {
			totalH = shInH + shBH + totalH + (dataSize - 1) * edgePad;
		} else {
			if(itemHeights != null && itemHeights.size > 0){
				int lack = dataSize % columns == 0 ? 0 : 1;
				AppLog.info(logTag, "so luong " + dataSize);
				// one gap above each row plus one below the last
				int totalColumn = lack + (dataSize / columns + 1);
				// All rows are taken to be as tall as the first one. Example: 7 rows, 3 columns,
				// row height 100, paddingY 10, no gaps gives 3 rows, 4 gaps, 300 + 40 = 340.
				totalH = (int)(itemHeights.get(0) * (dataSize / columns + lack) + totalColumn * (paddingY +  edgePad));
			}
		}
		
		// The content is always at least one pixel taller than the list, so it can always be
		// dragged.
		totalH = Math.round(Math.max(this.getHeight() + 1, totalH));
		container.setHeight(totalH);

		float prevScrollY = getScrollY();
		layout();

		
		
		// Read back after layout() because the superclass may resize the content.
		totalH = Math.round(container.getHeight());

		AppLog.info("ListView", "onDataChanged{containerH=" + totalH + " ,height=" + getHeight() + " ,scrollY=" + prevScrollY + "}");

		int startDataIndex = 0;
		if (keepScroll) {
			if (autoScroll) {
				// A short list keeps its offset, moving down by the last row's height when new
				// actors were created, so a growing list follows its newest row.
				if (dataSize < maxItems) {
					float newScrollY = prevScrollY;
					if (adds > 0 && dataSize > 1) {
						newScrollY += itemHeights.get(dataSize - 1);
					}
					setScrollY(newScrollY);
				} else {
					// A long list clamps an offset past the end to the maximum, or moves a
					// positive offset one viewport further, then walks the rows from the top to
					// find the first row whose bottom reaches that offset.
					final float maxScrollY = totalH - 1 - getHeight();
					if (getHeight() + prevScrollY > totalH - 1) {
						prevScrollY = maxScrollY;
					} else if (prevScrollY > 0) {
						prevScrollY += getHeight();
					}

					setScrollY(prevScrollY);
					float y = shInH;
					int i = 0;
					for (; i < dataSize; i++) {
						if (y + itemHeights.get(i) + edgePad >= prevScrollY) {
							break;
						}
						y += itemHeights.get(i) + edgePad;
					}
					startDataIndex = i;
					
				}
			} else if (!showTopFirst) {
				setScrollY(0);
			}
		} else {
			if (pendingScrollY > 0) {
				setScrollY(pendingScrollY);
				pendingScrollY = -1;
			}
		}

		if (startDataIndex > 0) {
			startDataIndex--;
			// Starts one row earlier and pulls the window back so it never runs past the data.
			// Example: 30 rows, maxItems 10, found index 25 becomes 24, and since only 6 rows
			// remain it becomes 20.
			startDataIndex = Math.max(dataSize - startDataIndex < maxItems ? dataSize - maxItems : startDataIndex, 0);
		}

		log("onDataChanged{start=" + startDataIndex + "}");

		// Y grows upwards in the container, so rows are placed from the top edge down, skipping
		// the height and gap of each row before the window.
		float itemTop = totalH - shInH;
		for (int i = 0; i < startDataIndex; i++) {
			itemTop -= itemHeights.get(i) + edgePad;
		}

		if (container.showFirst) {
			container.images.get(0).setBounds(0, totalH - shInH, container.getWidth(), shInH);
		}
		// The bottom edge sits below the last data row, measured over all rows and not only the
		// bound window.
		if (container.showLast) {
			Image img = container.images.peek();
			float offY = totalH - shInH;
			for (int i = 0; i < itemHeights.size; i++) {
				offY -= (i > 0 ? edgePad : 0) + itemHeights.get(i);
			}
			img.setBounds(0, offY - shBH, container.getWidth(), shBH);
		}

		// egIdx counts placed rows from 1 and picks the matching gap image. The last image is kept
		// for the bottom edge, so the image is null when the index reaches it.
		int egIdx = 1;
		for (int i = 0; i < recycledItems.size; i++) {
			if (startDataIndex + i >= dataSize) {
				break;
			}

			Actor item = null;
			Image img = egIdx < container.images.size - 1 ? container.images.get(egIdx) : null;

			if (recycledItems.get(i) instanceof SelectableItem) {
				((SelectableItem) recycledItems.get(i)).setSelected(true);
			}
			item = adapter.obtainActor(startDataIndex + i, recycledItems.get(i), container);

			// In a plain list each row sits a gap and its own height below the previous one, at x
			// 0.
			if (!zigzag && !gridMode) {
				itemTop -= (i > 0 ? edgePad : 0) + itemHeights.get(startDataIndex + i);
				item.setPosition(0, itemTop);
			} else {
				if (zigzag) {
					if (egIdx % 2 != 0) {
						itemTop -= (i > 0 ? edgePad : 0) + itemHeights.get(startDataIndex + i) + zigzagOffset;
						item.setPosition(0 + zigzagOffset, itemTop);
					} else {
						item.setPosition(0 + columnOffset + 2 * zigzagOffset, itemTop);
					}
				}
				if (gridMode) {
					// Only the first row of each grid line moves down; the others share its y.
					// Example: columns 3, paddingX 4, columnOffset 100 places the columns at x 4,
					// 108 and 212.
					if ((egIdx - 1) % columns == 0) {
						itemTop -= (i > 0 ? edgePad : 0) + itemHeights.get(startDataIndex + i) + paddingY;
						item.setPosition(0 + paddingX, itemTop);
					} else {
						item.setPosition(0 + paddingX + ((egIdx - 1) % columns) * (paddingX + columnOffset), itemTop);
					}
				}
			}
			container.addActor(item);
			if (container.showMiddle && img != null) {
				// The gap image sits just below its row.
				img.setBounds(0, item.getY() - edgePad, container.getWidth(), edgePad);
			}

			egIdx++;
		}

		// From the top, the window is taken as rows 0 to maxItems - 1 even when there are fewer
		// rows.
		if (startDataIndex == 0) {
			topIndex = 0;
			bottomIndex = maxItems - 1;
		} else {
			topIndex = startDataIndex;
			bottomIndex = Math.min(Math.max(maxItems, dataSize) - 1, topIndex + maxItems - 1);
			if (bottomIndex - topIndex < maxItems - 1) {
				topIndex = Math.max(0, bottomIndex - maxItems - 1);
			}
		}
		log("onDataChanged{topIndex=" + topIndex + " ,bottomIndex=" + bottomIndex + "}");
		// The arrows show only when the content overflows; the bottom arrow is then hidden again
		// while the offset is within the margin of the start.
		boolean visible = container.getHeight() > this.getHeight() + 1 && dataSize > 0;

		if (bottomButton != null)
			bottomButton.setVisible(visible);
		if (topButton != null)
			topButton.setVisible(visible);

		if (bottomButton != null) {
			if (getScrollY() <= ScreenMetrics.margin) {
				bottomButton.setVisible(false);
			} else {
				bottomButton.setVisible(true);
			}
		}

		hasOverflow = visible;
		updateScrollbars();
	}

	/**
	 * Recycles at most one actor per call, and only when the pool is full and there are more rows
	 * than maxItems. The end actors are rebound first so their positions and heights are current.
	 */
	@Override
	protected void onScrolled(float x, float y) {
		super.onScrolled(x, y);

		Array<Actor> children;
		if (container != null && adapter != null && adapter.getCount() != 0) {
			children = container.getChildren();
		} else {
			return;
		}
		if (children.size == maxItems && adapter.getCount() > maxItems) {
			Actor firstActor = adapter.obtainActor(topIndex, children.get(0), container);
			Actor lastActor = adapter.obtainActor(bottomIndex, children.peek(), container);
			final int egH = (container.showMiddle) ? this.getStyle().edgeHeight : 0;
			// Mode 1 means the first child has scrolled fully past the top of the view, and mode 2
			// means the last child lies fully below it. Y here is the offset from the top, and
			// maxScrollY minus y is the view's bottom in container coordinates.
			int shiftMode = (y > container.getHeight() - firstActor.getY() + egH + 1) ? 1
					: (y < maxScrollY - (lastActor.getY() + Math.max(minItemHeight, lastActor.getHeight()) + egH + 1)) ? 2 : 0;

			if (shiftMode == 1 && bottomIndex < adapter.getCount() - 1) {
				Actor lastChild = children.get(0);
				if (lastChild instanceof SelectableItem) {
					((SelectableItem) lastChild).setSelected(true);
				}
				Actor child = adapter.obtainActor(bottomIndex + 1, lastChild, container);

				float h = Math.max(minItemHeight, child.getHeight());
				// The first child becomes row bottomIndex + 1, placed below the last child by its
				// own height and a gap.
				child.setY(lastActor.getY() - h - egH);

				// Rotating it to the end keeps the children in top-to-bottom order, which the next
				// call relies on through get(0) and peek().
				for (int i = 0; i < children.size - 1; i++) {
					children.swap(i, i + 1);
				}
				bottomIndex++;
				topIndex++;

				// Moves gap image 1 under the old last row and rotates it to index size - 2,
				// leaving both edge images in place.
				if (container.showMiddle) {
					container.images.get(1).setY(lastActor.getY() - egH);
					for (int i = 1; i < container.images.size - 2; i++) {
						container.images.swap(i, i + 1);
					}
				}
			} else if (shiftMode == 2 && topIndex > 0) {
				Actor firstChild = children.peek();
				if (firstChild instanceof SelectableItem) {
					((SelectableItem) firstChild).setSelected(true);
				}
				Actor child = adapter.obtainActor(topIndex - 1, firstChild, container);

				float h = Math.max(minItemHeight, firstActor.getHeight());
				// The last child becomes row topIndex - 1, placed above the first child using the
				// first child's height.
				child.setY(firstActor.getY() + h + egH);

				for (int i = children.size - 1; i > 0; i--) {
					children.swap(i, i - 1);
				}
				topIndex--;
				bottomIndex--;

				// Mirrors the downward case: the last gap image goes above the old first row and
				// is rotated to index 1.
				if (container.showMiddle) {
					container.images.get(container.images.size - 2).setY(firstActor.getY() + h);

					for (int i = container.images.size - 2; i > 1; i--) {
						container.images.swap(i, i - 1);
					}
				}
			}

		}
		// The arrow at the list's bottom hides near the end of scrolling and the one at its top
		// hides near the start; both stay hidden without overflow.
		if (hasOverflow) {
			if (topButton != null) {
				if (y >= maxScrollY - ScreenMetrics.margin) {
					topButton.setVisible(false);

				} else {
					topButton.setVisible(true);

				}
			}
			if (bottomButton != null) {
				if (y <= ScreenMetrics.margin) {
					bottomButton.setVisible(false);
				} else {
					bottomButton.setVisible(true);
				}
			}

		} else {
			if (topButton != null)
				topButton.setVisible(false);
			if (bottomButton != null)
				bottomButton.setVisible(false);
		}
	}

	/**
	 * The rows' content width always follows the list's width.
	 */
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		if (container != null) {
			container.setWidth(getWidth());
		}
	}

	public ListenerList getAdapter() {
		return adapter;
	}

	/**
	 * With auto scroll off and showTopFirst off, the rebuild also sets the offset to 0; otherwise
	 * it keeps the offset just set.
	 */
	@Override
	public void scrollToTop() {
		float maxY = 0;

		setScrollY(maxY);
		onDataChanged();
	}

	@Override
	public void scrollToBottom() {
		// Rebuilt as an auto-scrolling list, which keeps the offset and binds the items there.
		boolean follow = autoScroll;
		// maxScrollY is still the value from the previous layout when it is applied here, and auto
		// scroll is restored afterwards.
		autoScroll = true;
		setScrollY(maxScrollY);
		onDataChanged();
		autoScroll = follow;
	}

	/**
	 * The adapter is asked to notify its listeners so the new edges are laid out; without an
	 * adapter the flags wait for the next rebuild.
	 */
	public void setEdgeImages(boolean top, boolean middle, boolean bottom) {
		container.showFirst = top;
		container.showMiddle = middle;
		container.showLast = bottom;
		if (adapter != null) {
			adapter.notifyListeners();
		}
	}

	private Style getStyle() {
		return (Style) style;
	}

	/** A new Style with this list's values, to build another list that looks the same. */
	public Style getStyleCopy() {
		// The fields are plain reference assignments, so both styles share the same Drawable and
		// style objects.
		Style s = getStyle();
		Style copy = new Style();
		copy.background = s.background;
		copy.edgeHeight = s.edgeHeight;
		copy.minItemHeight = s.minItemHeight;
		copy.itemWidth = s.itemWidth;
		copy.hScroll = s.hScroll;
		copy.hScrollKnob = s.hScrollKnob;
		copy.vScroll = s.vScroll;
		copy.vScrollKnob = s.vScrollKnob;
		copy.itemStyle = s.itemStyle;
		copy.refreshStyle = s.refreshStyle;
		return copy;
	}

	@Override
	public void clear() {
		super.clear();
		// Pooled actors are cleared as well, including ones not attached at that moment, but they
		// stay in the pool.
		if (recycledItems != null) {
			for (Actor aChild : recycledItems) {
				if (aChild != null) {
					aChild.clear();
				}
			}
		}
	}
	
	public void setPaddingX(float paddingX){
		this.paddingX = paddingX;
	}
	
	public void setPaddingY(float paddingY){
		this.paddingY = paddingY;
	}

	public void createButtons(ClipGroup clipGroup) {
		topButton = new ImageButton(GameController.game.assets.scrollArrow);
		bottomButton = new ImageButton(GameController.game.assets.scrollArrow);

		// Positions are taken from the clip group's own x and y. The button named top sits at its
		// lower edge and the one named bottom at its upper edge.
		topButton.setPosition(clipGroup.getX() + (clipGroup.getWidth() - topButton.getWidth()) / 2, clipGroup.getY() + 0);
		bottomButton.setPosition(clipGroup.getX() + (clipGroup.getWidth() - bottomButton.getWidth()) / 2, clipGroup.getY() + clipGroup.getHeight() - bottomButton.getHeight());

		topButton.setOrigin(topButton.getWidth() / 2f, topButton.getHeight() / 2f);
		topButton.getImage().setOrigin(topButton.getWidth() / 2f, topButton.getHeight() / 2f);
		// Rotating the image by 180 degrees turns the shared arrow texture around for the lower
		// button.
		topButton.getImage().setRotation(180);
		clipGroup.addActor(bottomButton);
		clipGroup.addActor(topButton);
		// Both start hidden until onDataChanged or onScrolled decides whether the list overflows.
		bottomButton.setVisible(false);
		topButton.setVisible(false);
	}

	/**
	 * Only valid after createButtons, because both buttons are dereferenced.
	 */
	public void layoutButtons(ClipGroup clipGroup) {
		topButton.setPosition(clipGroup.getX() + (clipGroup.getWidth() - topButton.getWidth()) / 2, clipGroup.getY() + 0);
		bottomButton.setPosition(clipGroup.getX() + (clipGroup.getWidth() - bottomButton.getWidth()) / 2, clipGroup.getY() + clipGroup.getHeight() - bottomButton.getHeight());
	}

	/** Shows a line of text over the list (for example when it is empty), centred unless placed. */
	public void showMessage(String text) {
		// The label is created once and reused, so later calls only change its text and placement.
		if (messageLabel == null) {
			messageLabel = new Label(text, new Label.LabelStyle(GameController.game.assets.font, Color.WHITE));
			// Touch is disabled so taps over the message still reach the list.
			messageLabel.setTouchable(Touchable.disabled);
			addActor(messageLabel);
		}
		messageLabel.setText(text);
		messageLabel.pack();
		messageLabel.setPosition((getWidth() - messageLabel.getWidth()) / 2, (getHeight() - messageLabel.getHeight()) / 2);
		messageLabel.setVisible(true);
		// Brought to the front so the message is drawn above rows added after it.
		messageLabel.toFront();
	}

	/** Centres the message on (x, y) of the list. */
	public void setMessagePosition(float x, float y) {
		// Does nothing before the first showMessage, and a later showMessage centres the label
		// again.
		if (messageLabel != null) {
			messageLabel.setPosition(x - messageLabel.getWidth() / 2, y - messageLabel.getHeight() / 2);
		}
	}

	public void hideMessage() {
		if (messageLabel != null) {
			messageLabel.setVisible(false);
		}
	}

	/**
	 * Exposes the container's live child list, in top-to-bottom order after each recycle.
	 */
	public Array<Actor> getChildren2() {
		return container.getChildren();
	}
}
