/*
 * Supplies Payment entries to the list view. It reuses the actor passed in as a PaymentItem, or
 * creates one, then binds the entry at that index.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.payment.Payment;

import vn.quaratra.screens.ui.list.ListenerList;

public class PaymentAdapter extends ListenerList {

	private Array<Payment> payments = new Array<Payment>();

	@Override
	public int getCount() {
		return payments.size;
	}

	public Object getItem(int index) {
		return payments.get(index);
	}

	public void clear() {
		payments.clear();
	}

	/**
	 * Replaces all entries, and null or empty input leaves the adapter empty. The elements are
	 * cast to Payment unchecked, and obtainActor casts each one back.
	 */
	public void setItems(Array<? extends Object> newItems) {
		payments.clear();
		if (newItems != null && newItems.size > 0) {
			payments.addAll((Array<? extends Payment>) newItems);
		}
	}

	@Override
	public Actor obtainActor(int index, Actor actor, Group parent) {
		PaymentItem card;
		if (actor == null) {
			card = new PaymentItem();
		} else {
			card = (PaymentItem) actor;
		}
		card.bind((Payment) getItem(index));
		return card;
	}

}
