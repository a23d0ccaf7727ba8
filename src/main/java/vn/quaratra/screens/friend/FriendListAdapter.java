/*
 * List adapter that supplies FriendCell rows for an Array of SimpleCallback items. It reuses a
 * cell when the list passes one back and rebinds it to the new index. The static sharedItems array
 * records which items have shown their time row. clearItems and setItems empty it together with
 * the items, so the time grouping restarts whenever the data is replaced.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.SimpleCallback;
import vn.quaratra.screens.ui.list.ListenerList;

public class FriendListAdapter extends ListenerList
{
    /**
     * Shared by all adapters and cells; FriendCell.setData reads it and appends to it.
     */
    public static Array<SimpleCallback> sharedItems = new Array<SimpleCallback>();

    private Array<SimpleCallback> items = new Array<SimpleCallback>();

    @Override
    public int getCount()
    {
        return items.size;
    }

    public Object getItem(int index)
    {
        // Returns null on an empty list. On a non-empty list, Array.get throws for an index at or
        // beyond size.
        return items.size > 0 ? items.get(index) : null;
    }

    public void clearItems()
    {
        sharedItems.clear();
        items.clear();
    }

    public void addItem(Object item)
    {
        items.add((SimpleCallback)item);
    }

    public void setItems(Array<?> inItems)
    {
        clearItems();
        // Only the first element's type is checked before the whole array is added. A null or
        // empty input leaves the adapter empty.
        if (inItems != null && inItems.size > 0 && inItems.first() instanceof SimpleCallback)
        {
            items.addAll((Array<SimpleCallback>)inItems);
        }
    }

    @Override
    public Actor obtainActor(int index, Actor oldCell, Group container)
    {
        FriendCell nameBag = null;
        // A recycled cell is cast back to FriendCell and rebound, so oldCell must have come from
        // this adapter.
        if (oldCell == null)
        {
            nameBag = new FriendCell();
        }
        else
        {
            nameBag = (FriendCell)oldCell;
        }
        nameBag.setData((SimpleCallback)getItem(index));
        return nameBag;
    }
}
