/*
 * Supplies PaymentOptionItem rows for a ListenerList from a list of PaymentOption values.
 * obtainActor reuses oldView when one is given, binds it to the option, then sets its selection
 * from selectedIndex, which overrides any selection bind applied.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.ui.list.ListenerList;

public class PaymentOptionAdapter extends ListenerList {
	private Array<PaymentOption> options = new Array<PaymentOption>();
	/**
	 * -1 means no row is selected; a change affects only rows built by later obtainActor calls.
	 */
	private int selectedIndex = -1;
	
	@Override
	public int getCount() {
		return options.size;
	}

	public Object getOption(int index) {
		return options.get(index);
	}
	
	/**
	 * Replaces the contents, and null or empty input leaves the list empty. Because the cast is
	 * unchecked, elements that are not PaymentOption fail only later, in obtainActor.
	 */
	public void setOptions(Array<? extends Object> cards) {
		options.clear();
		if (cards != null && cards.size > 0) {
			options.addAll((Array<? extends PaymentOption>)cards);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor oldView, Group parent) {
		final PaymentOptionItem item = oldView == null ? new PaymentOptionItem() : (PaymentOptionItem)oldView;
		PaymentOption option = (PaymentOption)getOption(position);
		item.bind(option, position);
	
		if (position == selectedIndex) {
			item.setSelected(true);
		} else {
			item.setSelected(false);
		}
		return item;
	}
	
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

}
