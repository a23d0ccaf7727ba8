/*
 * Supplies price rows to a scrolling list. setItems replaces the stored rows, getCount reports how
 * many there are, and obtainActor reuses or creates a PriceItemView and fills it with the row for
 * the requested index.
 */
package vn.quaratra.screens.changegift;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;
import vn.me.util.AppLog;

public class PriceAdapter extends ListenerList
{
    PriceItemView template;
    private Array<PriceItem> prices;
    
    public PriceAdapter() {
        this.template = new PriceItemView();
        this.prices = new Array<PriceItem>();
    }
    
    @Override
    public int getCount() {
        return this.prices.size;
    }
    
    public Object getItem(final int n) {
        // Index and size are joined with no separator in the log, as in the history adapter.
        AppLog.info("PriceAdapter", "" + n + this.prices.size);
        return this.prices.get(n);
    }
    
    /**
     * A null or empty array leaves the list empty. Elements are assumed to be PriceItem; any other
     * type fails at the cast in obtainActor.
     */
    public void setItems(final Array<? extends Object> items) {
        this.prices.clear();
        if (items != null && items.size > 0) {
            this.prices.addAll((Array<? extends PriceItem>)items);
        }
    }
    
    @Override
    public Actor obtainActor(final int n, Actor priceItemView, final Group group) {
        // A new view gets no size here, because its setItem sizes and lays it out.
        if (priceItemView == null) {
            priceItemView = new PriceItemView();
        }
        else {
            priceItemView = (PriceItemView)priceItemView;
        }
        // Alternate row background on odd rows
        ((PriceItemView)priceItemView).background = ((n % 2 == 0) ? null : GameController.game.assets.rowBackground);
        ((PriceItemView)priceItemView).setItem((PriceItem)this.getItem(n));
        return priceItemView;
    }
}
