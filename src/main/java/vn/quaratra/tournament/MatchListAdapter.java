/*
 * Supplies match rows to a list widget, which reads the count, fetches items by position and asks
 * obtainActor for a bound MatchItem. obtainActor reuses the view it is handed when there is one
 * and otherwise creates a new row. setData keeps the caller's array itself rather than a copy, and
 * a null argument clears whichever array is currently held.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.Match;

import vn.quaratra.screens.ui.list.ListenerList;

public class MatchListAdapter extends ListenerList {
	private Array<Match> matches = new Array<Match>();

	@Override
	public int getCount() {
		return matches.size;
	}

	public Object getItem(int position) {
		return matches.get(position);
	}

	public void setData(Array<? extends Object> data) {
		if(data != null) {
			Gdx.app.log("TMatchListAdapter", "setData: " + data.size);
			matches = (Array<Match>) data;
		} else {
			this.matches.clear();
		}
	}

	@Override
	public Actor obtainActor(int position, Actor view, Group parent) {
		Gdx.app.log("TMatchListAdapter", "getView: " + position);
		MatchItem item;
		// A recycled view is assumed to be a MatchItem; setMatch overwrites its earlier contents.
		if (view == null) {
			item = new MatchItem();
		} else {
			item = (MatchItem) view;
		}
		item.setMatch((Match) getItem(position));
		return item;
	}

	@Override
	public void notifyListeners() {
		Gdx.app.log("TMatchListAdapter", "notifyDataSetChanged");
		super.notifyListeners();
	}
}
