/*
 * Backs a list of ChatRecord rows with two arrays. allItems holds the full set and visibleItems
 * holds what the current filter shows, and both begin with a header record whose id is -1. Rows
 * are FriendRequestRow views, reused whenever the list passes an existing actor back. Row 0 shows
 * a selection mode holding the number of real rows below it. filter, moveToTop and removeById
 * change the arrays and call notifyListeners so the list redraws, while setItems only fills them.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.SimpleCallback;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ChatRecord;

public class FriendListAdapter2 extends ListenerList {

    private Array<ChatRecord> visibleItems = new Array();
    private Array<ChatRecord> allItems = new Array();
    private ChatRecord headerItem = new ChatRecord();

    public FriendListAdapter2() {
    	// The first row is a header placeholder, marked by id -1.
    	headerItem.id = -1;
    }

    @Override
    public int getCount() {
        return this.visibleItems.size;
    }

    public Object getItem(int index) {
        // Returns null only when nothing is held; an index past the end still fails in Array.get.
        return this.visibleItems.size > 0 ? this.visibleItems.get(index) : null;
    }

    public void clear() {
        this.visibleItems.clear();
        this.allItems.clear();
    }

    /**
     * The header is added even when items is null or empty. Items are taken only when the first
     * element is a ChatRecord, so an array of any other type leaves just the header.
     */
    public void setItems(Array<? extends Object> items) {
        clear();
        this.visibleItems.add(this.headerItem);
        this.allItems.add(this.headerItem);
        if ((items != null) && (items.size > 0) && ((items.first() instanceof ChatRecord))) {
            this.visibleItems.addAll((Array<? extends ChatRecord>) items);
            this.allItems.addAll((Array<? extends ChatRecord>) items);
        }
    }

    @Override
    public Actor obtainActor(int index, Actor actor, Group parent) {
    	FriendRequestRow row;
        if (actor == null) {
        	row = new FriendRequestRow(AbstractScreen.VIEWPORT_WIDTH, createButtonStyle(), Color.DARK_GRAY);
        	row.bindItem(this);
        } else {
        	row = (FriendRequestRow)actor;
        }
        if (index == 0) {
        	// The count passed to the header row leaves out the header itself, so 5 visible
        	// entries report 4.
        	row.showSelectionMode(true, this.visibleItems.size - 1);
        } else {
        	row.showSelectionMode(false, 0);
        }
        // Odd rows get the alternate background and even rows none, giving striped rows from index
        // 1 on.
        row.background = (index % 2 != 0 ? GameController.game.assets.rowAltBackground:null);
        row.bindRecord((ChatRecord)getItem(index));
        return row;
    }

    private Button.ButtonStyle createButtonStyle() {
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.up = new NinePatchDrawable(GameController.game.assets.panelPatch);
        style.down = new NinePatchDrawable(GameController.game.assets.pressedPatch);
        return style;
    }

    /**
     * Matches keyword as a case-insensitive substring of each name. An empty keyword copies every
     * item back unfiltered.
     */
    public void filter(final String keyword) {
        this.visibleItems.clear();
        if (keyword.length() > 0) {
            this.visibleItems.add(this.headerItem);
            for (int i = 0; i < this.allItems.size; i++) {
                if (this.allItems.get(i).name.toLowerCase().contains(keyword.toLowerCase())) {
                    this.visibleItems.add(this.allItems.get(i));
                }
            }
        } else {
            this.visibleItems.addAll(this.allItems);
        }
        notifyListeners();
    }

    /**
     * Rebuilds the visible list only when no filter is narrowing it, which shows order changes in
     * allItems. While a filter hides entries, the visible list is left as it is.
     */
    private void resetIfUnfiltered() {
        if (this.visibleItems.size == this.allItems.size) {
            this.visibleItems.clear();
            this.visibleItems.addAll(this.allItems);
            notifyListeners();
        }
    }

    public void onRefresh() {
    }

    /**
     * Looks up the record whose id equals callback.fromId and moves only the first match; if no
     * record matches, nothing moves.
     */
    public void moveToTop(final SimpleCallback callback) {
        for (ChatRecord item : this.allItems) {
            if (item.id == callback.fromId) {
                this.allItems.removeValue(item, true);
                // Index 0 holds the header row, so the item goes right below it.
                this.allItems.insert(1, item);
                break;
            }
        }
        resetIfUnfiltered();
    }

    /**
     * Removes the first matching record from both arrays and redraws only if it was visible.
     * resetIfUnfiltered then resyncs the order once both arrays are the same size again.
     */
    public void removeById(final int id) {
        for (ChatRecord item : this.allItems) {
            if (item.id == id) {
                this.allItems.removeValue(item, true);
                break;
            }
        }
        for (ChatRecord item : this.visibleItems) {
            if (item.id == id) {
                this.visibleItems.removeValue(item, true);
                notifyListeners();
                break;
            }
        }
        resetIfUnfiltered();
    }
}
