/*
 * Feeds payment-history rows to a scrolling list. Callers clear the rows and add PaymentHistory
 * objects, which are kept in the order they were added. The list then asks getCount for the row
 * count and obtainActor for each index. obtainActor reuses or creates a HistoryChangeGiftItem,
 * sets its striped background and fills it from the row at that index.
 */
package vn.quaratra.screens.changegift;

import iwin.vn.json.message.cashoutruby.PaymentHistory;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.me.util.AppLog;

/**
 * List adapter over PaymentHistory rows, drawn through reusable HistoryChangeGiftItem actors.
 */
public class HistoryChangeGiftAdapter extends ListenerList
{
    HistoryChangeGiftItem template;
    private Array<PaymentHistory> items;
    
    public HistoryChangeGiftAdapter() {
        this.template = new HistoryChangeGiftItem();
        this.items = new Array<PaymentHistory>();
    }
    
    @Override
    public int getCount() {
        return this.items.size;
    }
    
    public Object getItem(final int n) {
        // Index and size are joined with no separator, so index 3 with size 10 logs "310".
        AppLog.info("HistoryChangeGiftAdapter", "" + n + this.items.size);
        return this.items.get(n);
    }
    
    public void clearItems() {
        this.items.clear();
    }
    
    /**
     * Objects that are not PaymentHistory are dropped without any error, so getCount counts only
     * accepted rows.
     */
    public void addItem(final Object obj) {
        if (obj instanceof PaymentHistory) {
            this.items.add((PaymentHistory)obj);
        }
    }
    
    @Override
    public Actor obtainActor(final int n, Actor historyChangeGiftItem, final Group group) {
        // Width is set only when the actor is first created, from the parent group's width minus
        // the margin; a recycled actor keeps the width it was first given.
        if (historyChangeGiftItem == null) {
            historyChangeGiftItem = new HistoryChangeGiftItem();
            ((HistoryChangeGiftItem)historyChangeGiftItem).setWidth(group.getWidth() - ScreenMetrics.margin);
        }
        else {
            historyChangeGiftItem = (HistoryChangeGiftItem)historyChangeGiftItem;
        }
        // Alternate row background on odd rows
        ((HistoryChangeGiftItem)historyChangeGiftItem).background = ((n % 2 == 0) ? null : GameController.game.assets.rowBackground);
        ((HistoryChangeGiftItem)historyChangeGiftItem).setItem((PaymentHistory)this.getItem(n));
        return historyChangeGiftItem;
    }
}
