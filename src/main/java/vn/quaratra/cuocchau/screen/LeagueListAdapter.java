/*
 * Adapter for a league list that always puts an entry with id -1 first and highlights the tile
 * whose league id equals the static selectedId.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaratra.screens.ui.list.ListenerList;

public class LeagueListAdapter extends ListenerList {
	private Array<League> leagues = new Array<League>();
	/**
	 * Shared with MatchListAdapter as its filter; -1 means no filter, and each new adapter resets
	 * it to that.
	 */
	public static int selectedId;
	
	public LeagueListAdapter() {
		selectedId = -1;
	}
	
	@Override
	public int getCount() {
		return leagues.size;
	}

	public Object getItem(int position) {
		return leagues.get(position);
	}

	public void clear() {
		leagues.clear();
	}
	
	public void add(Object item) {
		if(item instanceof League) {
			leagues.add((League) item);
		}
	}
	
	/**
	 * The id -1 entry is added even for null or empty input, so the count is at least 1
	 * afterwards.
	 */
	public void setItems(Array<? extends Object> items) {
		clear();
		League allLeagues = new League();
		allLeagues.setLeagueId(-1);
		add(allLeagues);
		
		if(items != null && items.size > 0 && items.first() instanceof League) {
			leagues.addAll((Array<? extends League>) items);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor item, Group group) {
		LeagueItem tile;
		if(item == null)
			tile = new LeagueItem();
		else tile = (LeagueItem) item;
		
		tile.setLeague((League) getItem(position));
		tile.setHighlighted(((League) getItem(position)).getLeagueId() == selectedId);
		
		return tile;
	}

	/**
	 * Listeners rebind the tiles so highlighting follows the new id; matches are refiltered only
	 * when MatchListAdapter.applyLeagueFilter runs.
	 */
	public void setSelectedId(Integer leagueId) {
		selectedId = leagueId;
		notifyListeners();
	}
}
