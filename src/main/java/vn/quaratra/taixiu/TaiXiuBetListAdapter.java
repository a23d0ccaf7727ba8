/*
 * List adapter that holds user bets and builds or recycles UserBetRow actors for a list view.
 * setItems replaces the whole array, while addItem puts each new bet at index 0 so the latest
 * added appears first. Anything that is not a TaiXiuUserBet is dropped. obtainActor reuses a
 * passed row when there is one and alternates row backgrounds by index, and getTotalBet sums
 * stakes over the held bets.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.taixiu.TaiXiuUserBet;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class TaiXiuBetListAdapter extends ListenerList {

    
    private Array<TaiXiuUserBet> items = new Array<TaiXiuUserBet>();

    public TaiXiuBetListAdapter() {
        super();
    }

    @Override
    public int getCount() {
        return items.size;
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(Object item) {
        // Non-bet objects are ignored without error.
        if (item instanceof TaiXiuUserBet) {
            items.insert(0, (TaiXiuUserBet)item);
        }
    }

    public void setItems(Array<?> items) {
        this.clearItems();
        // Only the first element's type is checked before the unchecked cast; a null or empty
        // array just leaves the list cleared.
        if (items != null && items.size > 0 && items.first() instanceof TaiXiuUserBet) {
            this.items.addAll((Array<? extends TaiXiuUserBet>)items);
        }
    }

    @Override
    public Actor obtainActor(int index, Actor convertView, Group parent) {
    	
        UserBetRow v = null;
        // A non-null convertView must be a UserBetRow or the cast throws; reusing it only swaps
        // the bet shown.
        if (convertView == null) {
        	v = new UserBetRow((TaiXiuUserBet)getItem(index));
        } else {
        	v = (UserBetRow)convertView;
            v.setBet((TaiXiuUserBet)getItem(index));
        }
        
        // set even-odd background
        v.background = (index%2==0) ? GameController.game.assets.evenRowBackground : GameController.game.assets.oddRowBackground;
        return v;
    }

    public long getTotalBet(int choice) {
        long total = 0;
        for (int i = 0; i < items.size; i++) {
        	TaiXiuUserBet item = items.get(i);
        	// Choice -1 counts every bet; otherwise only bets whose betChoice matches are counted.
        	// For example, bets (0:100, 1:50, 0:20) give 120 for choice 0 and 170 for -1.
        	if(choice==-1) {
        		total+= item.betMoney;
        	} else {
        		if(item.betChoice == choice)
        			total += item.betMoney;
        	}
        }
        return total;
    }
}
