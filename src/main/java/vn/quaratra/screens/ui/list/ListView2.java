/*
 * A scrolling list that binds adapter data into a reusable pool of actors and lays them out in one
 * column or in a grid of two or three columns, with optional header, footer and divider images.
 * When the adapter reports a change, onDataChanged binds every position once to measure heights
 * and size the content. It then picks a start position near the current scroll offset and
 * positions the pooled actors from there. As the user scrolls, onScrolled slides the
 * topIndex..bottomIndex window one item at a time by rebinding the child at one end and moving it
 * to the other. maxItems sets how many pooled actors are cycled, and an adapter must be set before
 * anything is shown.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

public class ListView2 extends ListRefreshOptions implements DataListener {

    /**
     * Lower bound on each item's height; in grid mode it is also the fixed row height used to size
     * the content.
     */
    protected int minItemHeight = 50;
    /**
     * Pool size: the binding slot wraps after this many positions, and onScrolled only recycles
     * when the container holds exactly this many children.
     */
    protected int maxItems;

    private ListenerList adapter;
    private Container2 container;

    /**
     * Adapter positions bound to the container's first and last child; each recycling step in
     * onScrolled moves both by one.
     */
    private int topIndex = 0, bottomIndex = 0;
    /**
     * Actors reused across rebuilds; slot j is handed to obtainActor as the actor to rebind.
     */
    private Array<Actor> recycledChildren = new Array<>(0);

    /**
     * Rounded height of each position from the last rebuild, indexed by adapter position.
     */
    private Array<Integer> itemHeights = new Array<>();
    private boolean keepScrollPosition = true;

    /**
     * Offset applied once on rebuild when keepScrollPosition is off; only positive values are
     * applied, so -1 means none.
     */
    private float pendingScrollY = -1;

    private ActorGestureListener itemListener;

    private boolean refreshEnabled;

    /**
     * In onDataChanged only 2 and 3 give a grid and any other value gives one column, while
     * onScrolled treats any nonzero value as a grid.
     */
    private int columns = 0;
    private int columnGap = 0;
    private float spacing = 0;

    /**
     * The content group is created as a Container2, and the cast keeps a typed reference to it for
     * separator and header access.
     */
    public ListView2(Style style) {
        super(new Container2(), style);

        logTag = getClass().getCanonicalName();

        container = (Container2) getContent();
    }

    public ListView2(Style style,int newMaxIems, int newMinItemHeight, int columns, int columnGap, float spacing) {
        this(style);

        Gdx.app.log(logTag, "ListView init maxItems: " + newMaxIems + "; minItemHeight: " + newMinItemHeight);

        maxItems = newMaxIems;
        minItemHeight = newMinItemHeight;
        this.columns = columns;
        this.columnGap = columnGap;
        this.spacing = spacing;
    }

    public void setRefreshEnabled(boolean value) {
        refreshEnabled = value;
    }

    /**
     * Only REFRESHABLE_BOTH changes refreshEnabled, and it only ever turns it on, so other modes
     * leave the earlier value.
     */
    @Override
    public void setRefreshMode(RefreshMode newState) {
        super.setRefreshMode(newState);
        switch (newState) {
            case REFRESHABLE_BOTH:
                setRefreshEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * The old adapter is detached first so it stops calling back into this list; this list is
     * registered before notifyListeners, so it is among the listeners notified.
     */
    public void setAdapter(ListenerList newAdapter) {
        if (adapter != null) {
            adapter.removeListener(this);
        }
        adapter = newAdapter;

        if (adapter == null) {

            container.clearChildren();
        } else {
            adapter.addListener2(this);
            adapter.notifyListeners();
        }
    }

    @Override
    public void onDataChanged() {
        int dataSize = adapter == null ? 0 : adapter.getCount();

        log("onDataChanged{maxItems=" + maxItems + " ,dataSize=" + dataSize + " ,recycleChildren=" + recycledChildren.toString() + "}");

        Array<Actor> previousChildren = container.getChildren();

        // Every current child goes back into the pool once (the identity check skips duplicates),
        // losing the item listener and its selection.
        if (previousChildren.size > 0) {
            //MARK child un-selected
            for (int i = 0; i < previousChildren.size; ++i) {
                if (itemListener != null) {
                    previousChildren.get(i).removeListener(itemListener);
                }
                if (!recycledChildren.contains(previousChildren.get(i), false)) {
                    recycledChildren.add(previousChildren.get(i));
                }
                if (previousChildren.get(i) instanceof SelectableItem) {
                    ((SelectableItem) previousChildren.get(i)).setSelected(false);
                }
            }
        }

        container.clearChildren();
        itemHeights.clear();

        int newChildrenCount = 0;
        int childrenHeight = 0;
        // First pass binds every position only to measure it: j wraps at maxItems, so with
        // maxItems 3 and 7 items the slots used are 0,1,2,0,1,2,0. Empty slots get a fresh actor,
        // counted in newChildrenCount.
        for (int i = 0, j = 0; i < dataSize; ++i, ++j) {
            Actor child;
            if (j < recycledChildren.size && recycledChildren.get(j) != null) {
                child = adapter.obtainActor(i, recycledChildren.get(j), container);
            } else {
                ++newChildrenCount;
                child = adapter.obtainActor(i, null, container);
                if (j < recycledChildren.size) {
                    recycledChildren.set(j, child);
                } else {
                    recycledChildren.add(child);
                }
            }

            if (j + 1 == maxItems) {
                j = -1;
            }

            if (itemListener != null && !child.getListeners().contains(itemListener, false)) {
                child.addListener(itemListener);
            }

            // Example: an actor 32 tall with minItemHeight 50 counts as 50; one 61.6 tall counts
            // as 62.
            final int childHeight = Math.round(Math.max(minItemHeight, child.getHeight()));
            itemHeights.add(childHeight);
            childrenHeight += childHeight;
        }

        // add separators
        for (int i = 0; i < recycledChildren.size + 1; ++i) {
            // One more separator than pooled actors: index 0 is the header, the last is the footer
            // and those between are dividers; missing or null entries are created.
            if (i >= container.separators.size) {
                final Image image = new Image(getStyle().separatorDrawable);
                container.separators.add(image);
            } else if (container.separators.get(i) == null) {
                final Image image = new Image(getStyle().separatorDrawable);
                container.separators.set(i, image);
            }
        }

        final int headerHeight = container.hasHeader ? getStyle().separatorSize : 0;
        final int footerHeight = container.hasFooter ? getStyle().separatorSize : 0;
        final int dividersHeight = container.hasDividers ? getStyle().separatorSize : 0;
        // Example: 4 items of 50 with separatorSize 2 and header, footer and dividers on gives 2*3
        // + 2 + 2 + 200 = 210.
        final int scrollViewHeight = dividersHeight * (dataSize - 1) + headerHeight + footerHeight + childrenHeight;

        // At least one pixel taller than the viewport; grid modes replace this with rows times
        // (minItemHeight + spacing), so 5 items in 2 columns at 50 + 10 give 3 rows = 180.
        int containerH = Math.round(Math.max(getHeight() + 1, scrollViewHeight));
        if(columns==2){
            containerH = (((dataSize%2 == 0) ? (int)(minItemHeight + spacing) * dataSize/2 : (int)(minItemHeight + spacing) * (dataSize/2 + 1)));
        }else if(columns==3){
            containerH = (((dataSize%3 == 0) ? (int)(minItemHeight + spacing) * dataSize/3 : (int)(minItemHeight + spacing) * (dataSize/3 + 1)));
        }

        container.setHeight(containerH);

        // Read before layout() so the offset reasoned about below is the one the user had before
        // the content was resized.
        final float prevScrollY = getScrollY();

        layout();

        final int height = Math.round(container.getHeight());

        log("onDataChanged{containerH=" + height + " ,height=" + getHeight() + " ,scrollY=" + prevScrollY + "}");

        int start = 0;
        if (keepScrollPosition) {
            // With fewer items than the pool and new actors created, the offset advances by the
            // last item's height, e.g. 100 + 50 = 150. Otherwise the offset is pinned to the end
            // if the viewport would pass the content, or pushed one viewport further if positive.
            if (refreshEnabled) {
                if (dataSize < maxItems) {
                    float scrollY = newChildrenCount > 0 && dataSize > 1 ? itemHeights.get(dataSize - 1) + prevScrollY : prevScrollY;
                    setScrollY(scrollY);
                } else {
                    float scrollY = prevScrollY;
                    if (getHeight() + scrollY > height - 1) {
                        scrollY = height - 1 - getHeight();
                    } else if (scrollY > 0) {
                        scrollY += getHeight();
                    }
                    setScrollY(scrollY);

                    // first item whose bottom edge reaches the scroll position, or dataSize if none does
                    float top = headerHeight;
                    while (start < dataSize && !(top + itemHeights.get(start) + dividersHeight >= scrollY)) {
                        top += itemHeights.get(start) + dividersHeight;
                        ++start;
                    }
                }
            } else {
                // A non-refreshable list is rebuilt from the top.
                setScrollY(0);
            }
        } else if (pendingScrollY > 0) {
            setScrollY(pendingScrollY);
            pendingScrollY = -1;
        }

        // Steps back one item so the partly visible one is bound, then pulls start back so the
        // pool stays full: with 20 items, maxItems 8 and start 15, it becomes 14, then 20 - 14 = 6
        // < 8 gives 12.
        if (start > 0) {
            --start;
            start = Math.max(dataSize - start < maxItems ? dataSize - maxItems : start, 0);
        }

        log("onDataChanged{start=" + start + "}");

        // prevTop is the top edge of the start item in y-up coordinates; skipped items' heights
        // and dividers are subtracted.
        float prevTop = height - headerHeight;
        for (int i = 0; i < start; ++i) {
            prevTop -= (itemHeights.get(i) + dividersHeight);
        }

        if (container.hasHeader) {
            container.separators.get(0).setBounds(0, height - headerHeight, container.getWidth(), headerHeight);
        }
        if (container.hasFooter) {
            // The footer goes under the last item, found by walking every height rather than only
            // the bound ones.
            final Image footer = container.separators.peek();
            float prevY = height - headerHeight;
            for (int i = 0; i < itemHeights.size; ++i) {
                prevY -= (i > 0 ? dividersHeight : 0) + itemHeights.get(i);
            }
            footer.setBounds(0, prevY - footerHeight, container.getWidth(), footerHeight);
        }

        // Second pass binds pool slot i to position start + i; j is 1-based and selects divider j
        // and the grid column, and the last separator (footer) is never taken as a divider.
        for (int i = 0, j = 1; i < recycledChildren.size && start + i < dataSize; ++i, ++j) {
            Image peekSeparator = null;
            if (j < container.separators.size - 1) {
                peekSeparator = container.separators.get(j);
            }
            if (recycledChildren.get(i) instanceof SelectableItem) {
                ((SelectableItem) recycledChildren.get(i)).setSelected(true);
            }
            Actor child = adapter.obtainActor(start + i, recycledChildren.get(i), container);

            // Odd j opens a new row lower by item height plus spacing; even j shares that row.
            // With spacing 10 and columnGap 200, x is 10 and 220.
            if (columns == 2) {
                if (j % 2 != 0) {
                    prevTop -= ((i > 0 ? dividersHeight : 0) + itemHeights.get(start + i) + spacing);
                    child.setPosition(0 + spacing, prevTop);
                } else {
                    float stretchX = 0 + columnGap + spacing * 2;
                    child.setPosition(stretchX, prevTop);
                }
            } else if (columns == 3) {
                // The three columns start at spacing, columnGap + 2*spacing and 2*columnGap +
                // 3*spacing, e.g. 10, 220 and 430.
                if (j % 3 == 1) {
                    prevTop -= ((i > 0 ? dividersHeight : 0) + itemHeights.get(start + i) + spacing);
                    child.setPosition(0 + spacing , prevTop);
                }else if (j % 3 == 2){
                    float stretchX = 0 + columnGap + spacing * 2;
                    child.setPosition(stretchX, prevTop);
                } else {
                    float stretchX = 0 + columnGap * 2 + spacing * 3;
                    child.setPosition(stretchX, prevTop);
                }
            } else {
                prevTop -= ((i > 0 ? dividersHeight : 0) + itemHeights.get(start + i));
                child.setPosition(0, prevTop);
            }

            container.addActor(child);

            if (container.hasDividers) {
                if (peekSeparator != null) {
                    // Each divider sits directly below its child, dividersHeight tall.
                    peekSeparator.setBounds(0, child.getY() - dividersHeight, container.getWidth(), dividersHeight);
                }
            }
        }

        // With start 0 the window is 0..maxItems-1 even when there are fewer items. Otherwise,
        // e.g. 20 items, maxItems 8 and start 12, bottomIndex is min(19, 19) = 19.
        if (start == 0) {
            topIndex = 0;
            bottomIndex = maxItems - 1;
        } else {
            topIndex = start;
            bottomIndex = Math.min(Math.max(maxItems, dataSize) - 1, topIndex + maxItems - 1);
            if (bottomIndex - topIndex < maxItems - 1) {
                topIndex = Math.max(0, bottomIndex - maxItems - 1);
            }
        }

        log("onDataChanged{topIndex=" + topIndex + " ,bottomIndex=" + bottomIndex + "}");

        updateScrollbars();
    }

    @Override
    protected void onScrolled(float scrollX, float scrollY) {
        super.onScrolled(scrollX, scrollY);
        // Recycling needs a full pool and more data than the pool holds; otherwise all items are
        // already bound by onDataChanged.
        if (container == null || adapter == null || adapter.getCount() == 0) {
            return;
        }

        Array<Actor> children = container.getChildren();
        if (children.size != maxItems || adapter.getCount() <= maxItems) {
            return;
        }

        // The end children are rebound to the window's current positions so their sizes and y
        // values can be read.
        final Actor topChild = adapter.obtainActor(topIndex, children.get(0), container);
        final Actor bottomChild = adapter.obtainActor(bottomIndex, children.peek(), container);

        final int dividerHeight = container.hasDividers ? getStyle().separatorSize : 0;

        int direction = 0;
        int TOP_SCROLL = 1;
        int BOTTOM_SCROLL = 2;
        // TOP_SCROLL means the offset has passed the top child's lower edge, so that child is
        // scrolled out above. BOTTOM_SCROLL means the bottom child's upper edge is below the
        // viewport by the same margin.
        if (scrollY > container.getHeight() - topChild.getY() + dividerHeight + 1) {
            direction = TOP_SCROLL;
        } else if (scrollY < maxScrollY - (bottomChild.getY() + Math.max(minItemHeight, bottomChild.getHeight()) + dividerHeight + 1)) {
            direction = BOTTOM_SCROLL;
        }

        // The window moves down only while positions remain below bottomIndex.
        if (direction == TOP_SCROLL && bottomIndex < adapter.getCount() - 1) {
            // reuse the first child
            Actor lastChild = children.get(0);
            if (lastChild instanceof SelectableItem) {
                ((SelectableItem) lastChild).setSelected(true);
            }

            // bind the next item below the bottom child
            Actor newTopChild = adapter.obtainActor(++bottomIndex, lastChild, container);
            final float newTopChildH = Math.max(minItemHeight, newTopChild.getHeight());
            if (columns != 0) {
                // In grid mode a new row starts only when bottomIndex is a multiple of columns.
                // Otherwise the actor takes the bottom child's row.
                if (bottomIndex % columns == 0) {
                    newTopChild.setY(bottomChild.getY() - newTopChildH - dividerHeight - spacing);
                } else {
                    newTopChild.setY(bottomChild.getY());
                }
            } else {
                newTopChild.setY(bottomChild.getY() - newTopChildH - dividerHeight);
            }

            // move >>>
            for (int i = 0; i < children.size - 1; ++i) {
                // Rotates the rebound first child to the end so child order keeps matching adapter
                // order.
                children.swap(i, i + 1);
            }

            ++topIndex;

            // move >>>>>
            if (container.hasDividers) {
                // Divider 1 is placed under the old bottom child and rotated to the last divider
                // slot; the footer at the final index stays put.
                container.separators.get(1).setY(bottomChild.getY() - dividerHeight);
                for (int i = 1; i < container.separators.size - 2; ++i) {
                    container.separators.swap(i, i + 1);
                }
            }
        } else if (direction == BOTTOM_SCROLL && topIndex > 0) {
            // reuse the last child
            Actor newTopChild = children.peek();
            if (newTopChild instanceof SelectableItem) {
                ((SelectableItem) newTopChild).setSelected(true);
            }
            // bind the previous item above the top child
            Actor newBottomChild = adapter.obtainActor(--topIndex, newTopChild, container);
            final float newBottomChildH = Math.max(minItemHeight, topChild.getHeight());
            if (columns != 0) {
                // A new row above starts when the new position ends a row: with 2 columns,
                // topIndex 5 gives 6 % 2 == 0.
                if ((topIndex + 1) % columns == 0) {
                    newBottomChild.setY(topChild.getY() + newBottomChildH + dividerHeight + spacing);
                } else {
                    newBottomChild.setY(topChild.getY());
                }
            } else {
                newBottomChild.setY(topChild.getY() + newBottomChildH + dividerHeight);
            }

            // move <<<
            for (int i = children.size - 1; i > 0; --i) {
                // Rotates the last child to the front to keep child order matching adapter order.
                children.swap(i, i - 1);
            }

            --bottomIndex;

            // move <<<<<
            if (container.hasDividers) {
                // The last divider is moved above the old top child and rotated to slot 1.
                container.separators.get(container.separators.size - 2).setY(topChild.getY() + newBottomChildH);
                for (int i = container.separators.size - 2; i > 1; --i) {
                    container.separators.swap(i, i - 1);
                }
            }
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        if (container != null) {
            container.setWidth(getWidth());
        }
    }

    @Override
    public void scrollToTop() {
        setScrollY(0);
        onDataChanged();
    }

    @Override
    public void scrollToBottom() {
        // Rebuilt as a refreshable list, which keeps the offset and binds the items there.
        boolean keep = refreshEnabled;
        // The saved value is restored after the rebuild, so the caller's setting holds.
        refreshEnabled = true;
        setScrollY(maxScrollY);
        onDataChanged();
        refreshEnabled = keep;
    }

    /**
     * Content group that draws its separators after the item actors, so they appear over them;
     * dividers are drawn only for as many indices as there are children.
     */
    public static final class Container2 extends Group {
        public boolean hasHeader, hasFooter;
        public boolean hasDividers;
        public Array<Image> separators = new Array<Image>();

        @Override
        protected void drawChildren(Batch batch, float parentAlpha) {
            super.drawChildren(batch, parentAlpha);
            if (separators != null && separators.size > 0 && getChildren().size > 0) {
                if (hasHeader) {
                    separators.first().draw(batch, parentAlpha);
                }
                if (hasFooter) {
                    separators.peek().draw(batch, parentAlpha);
                }
                if (hasDividers) {
                    for (int i = 1; i < separators.size - 1 && i < getChildren().size; ++i) {
                        separators.get(i).draw(batch, parentAlpha);
                    }
                }
            }
        }
    }

    public static class Style extends ScrollStyle {
        public Drawable separatorDrawable;
        /**
         * Height shared by the header, the footer and every divider.
         */
        public int separatorSize;
    }

    private Style getStyle() {
        return (Style) style;
    }

    @Override
    public void clear() {
        // Pooled actors may be outside the group, so each is cleared as well; the pool array
        // itself is kept.
        super.clear();
        if (recycledChildren != null) {
            for (Actor child : recycledChildren) {
                if (child != null) {
                    child.clear();
                }
            }
        }
    }


}
