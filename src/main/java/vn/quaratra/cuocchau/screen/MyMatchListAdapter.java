/*
 * Adapter over the player's own matches, plus two public paging counters, currentPosition and
 * totalCount, that callers set and nextPosition reads.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.MyMatch;

import vn.quaratra.screens.ui.list.ListenerList;

public class MyMatchListAdapter extends ListenerList {
    private Array<MyMatch> items = new Array<MyMatch>();

    @Override
    public int getCount() {
        return items.size;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Also zeroes both paging counters, and setItems calls this, so callers must set them again
     * after replacing the items.
     */
    public void clear() {
        items.clear();
        currentPosition = 0;
        totalCount = 0;
    }

    public void add(Object type) {
        if (type instanceof MyMatch) {
            items.add((MyMatch) type);
        }
    }

    public void setItems(Array<? extends Object> items) {
        clear();
        // Only the first element's type is checked before the bulk add; null or empty input leaves
        // the list empty.
        if (items != null && items.size > 0 && items.first() instanceof MyMatch) {
            this.items.addAll((Array<? extends MyMatch>) items);
        }
    }

    @Override
    public Actor obtainActor(int position, Actor item, Group group) {
        MyMatchView myMatchView;
        if (item == null) {
            // Logs only when a new view is created, not when a recycled one is rebound.
            Gdx.app.log("MyMatchListAdapter", "getView: " + position);
            myMatchView = new MyMatchView();
        } else {
            myMatchView = (MyMatchView) item;
        }
        MyMatch match = (MyMatch) getItem(position);

        myMatchView.setMatch(match);

        return myMatchView;
    }

    /**
     * Linear scan returning the first entry with that id, or null when none matches.
     */
    public MyMatch findByMatchId(int matchId) {
        for (MyMatch item : items) {
            if (item.getId() == matchId)
                return item;
        }
        return null;
    }

    /**
     * Returns the next index, or -1 past the end: position 2 of 5 gives 3, position 4 of 5 gives
     * -1.
     */
    public int nextPosition() {
        if (currentPosition + 1 < totalCount)
            return currentPosition + 1;
        else return -1;
    }

    public int currentPosition;
    public int totalCount;
}
