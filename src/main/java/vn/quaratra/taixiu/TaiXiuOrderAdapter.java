/*
 * List adapter that holds TaiXiuUserOrder entries in a libGDX Array. For each index it builds or
 * recycles a UserOrderRow and alternates the row backgrounds.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.taixiu.TaiXiuUserOrder;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class TaiXiuOrderAdapter extends ListenerList {

    /**
     * Emptied and refilled by setItems.
     */
    private Array<TaiXiuUserOrder> orders = new Array<>();


    @Override
    public int getCount() {
        return this.orders.size;
    }

    public Object getItem(final int index) {
        // Array.get throws for an index outside 0 to size - 1.
        return this.orders.get(index);
    }

    public void clear() {
        this.orders.clear();
    }

    public void setItems(final Array<? extends Object> orders) {
        this.clear();
        // Only the first element's type is checked. A null, empty or non-order array leaves the
        // list empty after the clear.
        if (orders != null && orders.size > 0 && orders.first() instanceof TaiXiuUserOrder) {
            this.orders.addAll((Array<? extends TaiXiuUserOrder>) orders);
        }
    }

    @Override
    public Actor obtainActor(final int index, final Actor actor, final Group list) {
        UserOrderRow row;
        // A null actor gets a fresh row. Any other actor is cast to UserOrderRow and refilled with
        // this index's order.
        if (actor == null) {
            row = new UserOrderRow((TaiXiuUserOrder) this.getItem(index));
        } else {
            row = (UserOrderRow) actor;
            row.setOrder((TaiXiuUserOrder) this.getItem(index));
        }

        // Even indexes (0, 2, ...) get rowBgEven and odd ones rowBgOdd.
        row.background = index % 2 == 0 ?
            GameController.game.assets.rowBgEven : GameController.game.assets.rowBgOdd;
        return row;
    }

}
