/*
 * Adapter for matches that keeps every match in allMatches and the shown ones in visibleMatches,
 * which getCount, getItem and obtainActor read. Both setItems and applyLeagueFilter filter by
 * LeagueListAdapter.selectedId, where -1 shows all.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.Match;

import vn.quaratra.screens.ui.list.ListenerList;

public class MatchListAdapter extends ListenerList {
    private Array<Match> allMatches = new Array<Match>();
    private Array<Match> visibleMatches = new Array<Match>();

    @Override
    public int getCount() {
        return visibleMatches.size;
    }

    public Object getItem(int position) {
        return visibleMatches.get(position);
    }

    public void clear() {
        allMatches.clear();
        visibleMatches.clear();
    }

    /**
     * Filters by removing from visibleMatches while iterating allMatches, so the array being
     * looped over is never modified. Example: selectedId 5 and leagues [5, 7, 5] leave the two
     * league-5 matches. Listeners are not notified here.
     */
    public void setItems(Array<? extends Object> items) {
        clear();
        if (items != null && items.size > 0 && items.first() instanceof Match) {
            allMatches.addAll((Array<? extends Match>) items);
            visibleMatches.addAll((Array<? extends Match>) items);
        }

        if (LeagueListAdapter.selectedId != -1) { // filter
            for (Match m : allMatches) {
                if (m.getLeagueId() != LeagueListAdapter.selectedId) {
                    visibleMatches.removeValue(m, false);
                }
            }
        }
    }

    @Override
    public Actor obtainActor(int position, Actor item, Group group) {
        MatchView tile;
        if (item == null)
            tile = new MatchView();
        else tile = (MatchView) item;

        tile.setMatch((Match) getItem(position));
        return tile;
    }

    /**
     * Rebuilds visibleMatches from allMatches in their original order, then notifies listeners;
     * call it after the league selection changes.
     */
    public void applyLeagueFilter() {
        visibleMatches.clear();

        if (LeagueListAdapter.selectedId == -1) {
            visibleMatches.addAll(allMatches);
        } else
            for (Match m : allMatches) {
                if (m.getLeagueId() == LeagueListAdapter.selectedId) {
                    visibleMatches.add(m);
                }
            }
        notifyListeners();
    }
}
