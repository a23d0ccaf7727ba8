/*
 * Supplies history rows to a list widget by holding HistoryItem objects and building or reusing a
 * HistoryItemView for each position. obtainActor takes a stale cell when one is given, shades odd
 * positions and fills the cell from getItem.
 */
package vn.quaratra.screens.history;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.me.util.AppLog;

public class HistoryChangeGiftAdapter extends ListenerList {
    HistoryItemView header = new HistoryItemView();
    private Array<HistoryItem> items = new Array<HistoryItem>();

    @Override
    public int getCount() {
        return items.size;
    }

    public Object getItem(int position) {
        AppLog.info("HistoryChangeGiftAdapter", "" + position + items.size);
        return items.get(position);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Anything that is not a HistoryItem is dropped without notice.
     */
    public void add(Object item) {
        if (item instanceof HistoryItem)
            items.add((HistoryItem) item);
    }

    @Override
    public Actor obtainActor(int position, Actor stale, Group parent) {
        HistoryItemView cell;
        if (stale == null) {
            cell = new HistoryItemView();
            // Only new cells get their width here; a reused cell keeps the width it was given when
            // it was created.
            cell.setWidth(parent.getWidth() - ScreenMetrics.margin);
        } else {
            cell = (HistoryItemView) stale;
        }
        // Odd positions get the alternate background, for example position 3. Even positions get
        // null, which clears shading left on a reused cell.
        cell.background = (position % 2 != 0) ? GameController.game.assets.altRowBackground : null;
        cell.setItem((HistoryItem) getItem(position));
        return cell;
    }

}
