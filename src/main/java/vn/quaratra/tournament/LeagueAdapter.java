/*
 * A list adapter for leagues. It holds League items, creates or reuses a LeagueItem row for each
 * index, and styles each row by comparing its league id with the selected and current ids.
 * Changing the selected id notifies listeners so the list can redraw. Changing the current id does
 * not notify them, so it shows on the next rebuild.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaratra.screens.ui.list.ListenerList;

public class LeagueAdapter extends ListenerList {
    private Array<League> leagues = new Array<League>();
    /**
     * Both ids start at 1, so the league with id 1 is styled as selected and current until they
     * are set.
     */
    private int selectedLeagueId = 1;
    private int currentLeagueId = 1;

    @Override
    public int getCount() {
        return leagues.size;
    }

    public Object getItem(int i) {
        return leagues.get(i);
    }

    public void clearLeagues() {
        leagues.clear();
    }

    public void setLeagues(Array<? extends Object> array) {
        clearLeagues();
        // Only the first element's type is checked. A null, empty or non-League array leaves the
        // list empty, because it was cleared just before.
        if (array != null && array.size > 0 && array.first() instanceof  League) {
            leagues.addAll((Array<? extends League>) array);
        }
    }

    @Override
    public Actor obtainActor(int index, Actor actor, Group parent) {
        LeagueItem item;
        if (actor == null) {
            item = new LeagueItem();
        } else {
            // A recycled actor is cast to LeagueItem, so only actors this method created should be
            // passed back in.
            item = (LeagueItem) actor;
        }
        League league = (League) getItem(index);
        item.setLeague(league);
        item.updateStyle(league.getLeagueId() == selectedLeagueId, league.getLeagueId() == currentLeagueId);
        return item;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws.
     */
    public void setSelectedLeagueId(Integer selectedLeagueId) {
        this.selectedLeagueId = selectedLeagueId;
        notifyListeners();
    }

    public void setCurrentLeagueId(int currentLeagueId) {
        this.currentLeagueId = currentLeagueId;
    }

    /**
     * A linear scan that returns null when no held league has the selected id, for example before
     * setLeagues has supplied any.
     */
    public League getSelectedLeague() {
        for (League league : leagues) {
            if (league.getLeagueId() == selectedLeagueId) {
                return league;
            }
        }
        return null;
    }
}
