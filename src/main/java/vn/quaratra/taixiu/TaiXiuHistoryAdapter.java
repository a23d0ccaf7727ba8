/*
 * List adapter that holds TaiXiu user history records for a ListView, building or reusing
 * TaiXiuHistoryRow actors and striping them with alternating backgrounds.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.taixiu.TaiXiuUserHistory;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class TaiXiuHistoryAdapter extends ListenerList 
{
	private Array<TaiXiuUserHistory> items = new Array<TaiXiuUserHistory>();

	@Override
	public int getCount() 
	{
		return items.size;
	}

	public Object getItem(int index) 
	{
		return items.get(index);
	}

	public void clearItems()
	{
		items.clear();
	}
	
	@SuppressWarnings("unchecked")
	public void setItems(Array<? extends Object> items) {
		clearItems();
		if (items != null && items.size > 0) {
			// avoid mis-use of this method, make sure setting only TaiXiuUserHistory
			// type object
			if (items.first() instanceof TaiXiuUserHistory) {
				this.items.addAll((Array<? extends TaiXiuUserHistory>) items);
			}
		}
	}
	
	@Override
	public Actor obtainActor(int i, Actor actor, Group parent) {
		TaiXiuHistoryRow row;
		// A null actor means there is no row to reuse, so a new one is built; otherwise the
		// existing row is rebound to item i.
		if (actor == null) {
			row = new TaiXiuHistoryRow((TaiXiuUserHistory) getItem(i));
		} else {
			row = (TaiXiuHistoryRow) actor;
			row.bindHistory((TaiXiuUserHistory) getItem(i));
		}
		
		// Index parity picks the stripe: rows 0, 2 and 4 get the even background, rows 1 and 3 the
		// odd one.
		if(i % 2 == 0)
		{
			row.background = GameController.game.assets.evenRowBackground;
		}
		else
		{
			row.background = GameController.game.assets.oddRowBackground;
		}
		return row;
	}

}
