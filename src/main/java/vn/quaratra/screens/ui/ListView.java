/*
 * Scrollable list that shows DisplayItems using a small pool of reusable row widgets inside one
 * content group. setItems or addItems store the data and size the content, and refreshItems places
 * rows for a window of items. Each frame, act moves the row that scrolled off one end to the other
 * end, and pulling past the bottom flags a load-more request. Rows are positioned from the top of
 * the content group, so the content height must be current before rows are placed.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.friend.FriendInviteRow;
import vn.quaratra.screens.friend.FriendListItem;
import vn.quaratra.screens.tree.SelectableItem;
import vn.me.a.screen.ActionCallback;

public class ListView extends PullToRefreshScrollPane {
    /**
     * Chooses the row class in obtainItemView: 6, 7 and 9 pick special rows, and any other value
     * picks DefaultListItem.
     */
    private int itemType = 0;
    /**
     * A pool entry's index is the item position it was created for, and obtainItemView reuses the
     * entry at the same index.
     */
    private Array<ListItem> itemPool;

    // the actual container of our item (added as a single actor here)
    private Group content;
    // data items backing the list
    private Array<DisplayItem> items;

    private Drawable evenBackground, oddBackground;
    private Drawable itemBackground;

    private float itemHeight;
    private Label emptyLabel;

    /**
     * Read by ListItemGestureListener and ListViewClickForwarder at event time, so replacing them
     * takes effect on the next gesture.
     */
    ActionCallback itemClickListener;
    ActionCallback longPressListener;

    // actual max number of items that are displayed (not max index since it always starts from 0)
    private int visibleCount;

    // index of the last displayed item when loading more was requested
    private int loadMoreIndex;

    /**
     * loadingMore blocks repeated requests while one is pending; loadRequested makes refreshItems
     * place rows around loadMoreIndex instead of from the top.
     */
    private boolean loadingMore;
    private boolean loadRequested;

    public ListView(int itemType, float width, float itemHeight) {
        super(new Group());
        loadingMore = false;
        items = new Array<DisplayItem>(0);
        evenBackground = GameController.game.assets.rowBackground;
        oddBackground = GameController.game.assets.rowBackground;
        this.itemType = itemType;
        // The Group handed to super is the scroll pane's widget and serves as the content
        // container.
        content = (Group) (super.getWidget());
        super.setOverscroll(false, true);
        this.itemHeight = itemHeight;

        emptyLabel = UiFactory.createLabel(GameController.game.assets.smallFont, ScreenMetrics.colorDarkGray, MessageText.getText(777));
        emptyLabel.setVisible(false);

        // expecting about 5 item per view
        this.visibleCount = 5;
        // The viewport holds visibleCount rows; e.g. 5 rows of 80 give a height of 400.
        this.setSize(width, visibleCount * itemHeight);
        itemPool = new Array<ListItem>(visibleCount);

        // Runs after setSize, so even an empty list gets content one unit taller than the view.
        updateContentHeight();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Recycling runs after super.act, so it sees this frame's scroll position.
        recycleOffscreen();
    }

    public void setEmptyText(String text) {
        emptyLabel.setText(text);
        emptyLabel.pack();
    }

    public int getItemCount() {
        return items == null ? 0 : items.size;
    }

    public void setItemClickListener(ActionCallback callback) {
        itemClickListener = callback;
    }

    public void setLoadMoreListener(ActionCallback callback) {
        // Stored in the inherited bottomListener; while it is non-null, pulling past the bottom
        // starts a load request in recycleOffscreen.
        bottomListener = callback;
    }

    public void startLoading2() {
        loadingMore = true;
    }

    public void stopLoading() {
        loadingMore = false;
    }

    public void setEvenBackground(Drawable value) {
        evenBackground = value;
    }

    public void setOddBackground(Drawable value) {
        oddBackground = value;
    }

    public void setItemBackground(Drawable value) {
        itemBackground = value;
    }

    /**
     * Appending to an empty list goes through setItems, which resets the scroll. Otherwise only
     * the content height grows, and no rows are added until refreshItems runs.
     */
    public void addItems(DisplayItem[] dataItems) {
        if (items == null || items.size == 0) {
            setItems(dataItems);
        } else {
            items.addAll(dataItems);
            updateContentHeight();
        }
    }

    /**
     * clear all items and child-actors and so on
     */
    public void setItems(DisplayItem[] dataItems) {
        // Old rows leave content but stay in itemPool for reuse.
        clearItems();
        // add new
        items.addAll(dataItems);
        items.shrink();
        updateContentHeight();
        // Scroll returns to the top for the new data.
        setScrollY(0);
    }

    /**
     *  reset everything (but item pool)
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        if (content != null) {
            content.clearChildren();
        }
        // Cancels any pending load-more placement; loadingMore keeps its value.
        loadRequested = false;
    }

    /**
     * this method should be called explicitly when increase-pagination is not needed
     * but cleanup to save memory
     */
    public void clearItemPool() {
        // Only the pool is emptied; rows still in content stay until clearItems.
        itemPool.clear();
    }

    /**
     * adds the item views for the current data, either from the start
     * or around the position where loading more was requested
     */
    public void refreshItems() {
        int from = 0, to = 0;
        // After a load request, data that now fits one view (e.g. 4 items with visibleCount 5)
        // drops the request and lays rows out from the top.
        if (loadRequested) {
            if (items.size <= visibleCount) {
                // everything might have been wiped
                loadRequested = false;
                loadingMore = false;
                items.shrink();

                to = items.size;
                from = 0;

                setScrollY(0);

                updateContentHeight();
            } else {
                to = items.size;
                // Starts two rows before loadMoreIndex only when the data exceeds the current
                // children by two or more; e.g. 20 items, 7 children and loadMoreIndex 6 give from
                // 4 and to min(11, 20) = 11.
                if (to >= content.getChildren().size + 2) {
                    from = loadMoreIndex - 2;
                } else {
                    from = 0;
                }
                to = loadMoreIndex + visibleCount > to ? to : loadMoreIndex + visibleCount;
            }
        } else {
            // Without a request, at most visibleCount + 2 rows are placed from the top, e.g. 7 of
            // 30 items when visibleCount is 5.
            to = items.size > visibleCount + 2 ? visibleCount + 2 : items.size;
        }

        // Pooled rows below from are detached, so only the new window stays in content.
        for (int i = 0; i < from; i++) {
            if (i < itemPool.size) {
                itemPool.get(i).remove();
            }
        }

        // obtainItemView positions row i from the top, so updateContentHeight must already reflect
        // items.size.
        for (int i = from; i < to; i++) {
            ListItem itemView = obtainItemView(items.get(i), i);
            /* this may be kinda adhoc but it seems to be quite convenience to let item decides
             * how it looks
             */
            itemView.refresh();
            content.addActor(itemView);
        }

        // layout re-applies each row's item and shows or hides the empty label.
        layout();
    }

    /**
     * if items is less than the viewable area then we must force height to ensure
     * that slots will be created for all items; otherwise there may be empty slot for items that we can not scroll to
     */
    public void updateContentHeight() {
        // Fewer items than fill the view give content one unit taller than the view; e.g. 3 items
        // of 80 in a 400 view give 401, while 8 items give 640.
        float contentHeight = items.size * itemHeight;
        if (contentHeight <= getHeight()) {
            content.setHeight(getHeight() + 1);
        } else {
            content.setHeight(contentHeight);
        }
    }


    private ListItem obtainItemView(DisplayItem item, int pos) {

        // y counts down from the top of content: with content height 640 and itemHeight 80,
        // position 0 sits at 560 and position 7 at 0.
        int y = (int) ((int) content.getHeight() - itemHeight * (pos + 1));
        ListItem retVal = null;
        int width = (int) getWidth();
        int height = (int) itemHeight;
        // A pooled row at this position is refilled and moved; otherwise a new row is built, given
        // one gesture listener, and appended to the pool.
        if (pos < itemPool.size) {
            Gdx.app.log("ListView", "obtain ListItem");
            retVal = itemPool.get(pos);
            retVal.setItem(item);
            retVal.setBounds(0, y, width, height);
        } else {
            Gdx.app.log("ListView", "create new ListItem");
            switch (itemType) {
                case 6:
                    retVal = new FriendListItem(item, 0, y, width, height);
                    break;
                case 7:
                    retVal = new FriendInviteRow(item, 0, y, width, height);
                    break;
                case 9:
                    SelectableItem costraItem = new SelectableItem(item, 0, y, width, height);
                    // Selectable rows send their own click callback on to itemClickListener.
                    costraItem.onClick = new ListViewClickForwarder(this);
                    retVal = costraItem;
                    break;
                default:
                    retVal = new DefaultListItem(this, item, 0, y, width, height);
                    break;
            }
            // delegate:
            retVal.addListener(new ListItemGestureListener(this, retVal));
            itemPool.add(retVal);
        }
        // Even and odd positions alternate backgrounds, and both start as the same row drawable.
        retVal.setBackground(pos % 2 == 0 ? evenBackground : oddBackground);
        // itemBackground serves as the pressed background; null means no pressed highlight.
        retVal.setPressedBackground(itemBackground);

        return retVal;
    }


    @Override
    public void layout() {
        super.layout();
        // Every layout reloads each row's texts and icon from its current item.
        for (Actor actor : content.getChildren()) {
            if (actor instanceof ListItem) {
                ListItem listItem = (ListItem) actor;
                listItem.setItem(listItem.item);
            }
        }
        updateEmptyLabel();
    }

    public Array<DisplayItem> getItems() {
        return items;
    }

    public Array<Actor> getContentActors() {
        return content.getChildren();
    }

    /**
     * A new type empties the pool so rows of the old class are not reused; an equal value keeps
     * the pool.
     */
    public void setItemType(int value) {
        if (value != itemType) {
            itemPool.clear();
            itemType = value;
        }
    }

    /**
     * Moves at most one row per frame between the ends of the shown window. currentLastIdx is
     * derived from the scroll: with visibleCount 5, itemHeight 80 and scrollY 170, it is 5 +
     * ceil(2.125) = 8.
     */
    private void recycleOffscreen() {
        Array<Actor> actorList = content.getChildren();
        if (actorList.size == 0 || items.size == 0)
            return;

        ListItem firstActor = (ListItem) actorList.get(0);
        int len = visibleCount + 1;
        // we check the second last object since the last might be invalid like the loading view
        ListItem lastActor = (ListItem) (len >= items.size ? actorList.get(Math.min(actorList.size - 1, items.size - 1))
                : actorList.get(Math.min(actorList.size - 1, len)));

        // Rows are matched to items with equals, so duplicate items map to their first position.
        int firstIdx = items.indexOf(firstActor.item, false);
        int lastIdx = items.indexOf(lastActor.item, false);
        int currentLastIdx = visibleCount + MathUtils.ceil(getScrollY() / itemHeight);

        // Scrolled below the last placed row: the first row takes the next item and moves under
        // the last one.
        if (currentLastIdx > lastIdx) {
            if (lastIdx + 1 < items.size) {
                actorList.removeValue(firstActor, false);
                DisplayItem newItem = items.get(lastIdx + 1);

                if (newItem != firstActor.getItem()) {
                    firstActor.setItem(newItem);
                }
                // One itemHeight below the last row, matching obtainItemView's top-down spacing.
                firstActor.setY(lastActor.getY() - itemHeight);
                actorList.add(firstActor);
                firstActor.refresh();
            }
        } else if (currentLastIdx - visibleCount - 1 < firstIdx) {
            if (firstIdx > 0) {
                actorList.removeValue(lastActor, false);
                DisplayItem newItem = items.get(firstIdx - 1);

                if (newItem != lastActor.getItem()) {
                    lastActor.setItem(newItem);
                }
                lastActor.setY(firstActor.getY() + itemHeight);
                actorList.insert(0, lastActor);
                lastActor.refresh();
            }

        }

        // request more items once the list is pulled past its bottom
        if (bottomListener != null) {
            // Fires once the scroll runs more than 40 units past the content's bottom; loadingMore
            // blocks repeats until stopLoading.
            if (getScrollY() - 40 > content.getHeight() - getHeight()) {
                if (!loadingMore) {
                    loadingMore = true;
                    loadRequested = true;
                    // refreshItems resumes placing rows from this index when the new data arrives.
                    loadMoreIndex = lastIdx;
                    batch.begin();
                    drawBottomPull(batch, drawDelta);
                    batch.end();
                }
            }
        }
    }

    private void updateEmptyLabel() {
        // Centred horizontally, one margin below the top of content.
        emptyLabel.setPosition((content.getWidth() - emptyLabel.getWidth()) / 2,
                content.getHeight() - emptyLabel.getHeight() - ScreenMetrics.margin);
        // The label is placed in content and shows only while there are no items.
        boolean empty = items.size == 0;
        if (!empty) {
            emptyLabel.remove();
        } else if (emptyLabel.getParent() != content) {
            content.addActor(emptyLabel);
        }
        emptyLabel.setVisible(empty);
    }
}
