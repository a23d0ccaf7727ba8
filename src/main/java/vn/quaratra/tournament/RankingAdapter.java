/*
 * A list adapter for tournament rankings. It creates or reuses a RankingRow for each index, binds
 * the UserRanking at that index to it, and gives every odd index the highlight background so the
 * rows alternate.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.tournament.UserRanking;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class RankingAdapter extends ListenerList {
    private Array<UserRanking> rankings = new Array<UserRanking>();

    @Override
    public int getCount() {
        return rankings.size;
    }

    public Object getItem(int i) {
        return rankings.get(i);
    }

    public void setRankings(Array<? extends Object> array) {
        // The given array is kept as it is, not copied, and no listeners are notified here.
        rankings = (Array<UserRanking>) array;
    }

    @Override
    public Actor obtainActor(int index, Actor actor, Group parent) {
        RankingRow rrow;
        if (actor == null) {
            rrow = new RankingRow();
        }
        else {
            rrow = (RankingRow) actor;
        }
        // Indexes 1, 3, 5 and so on get rowHighlight. Even indexes have their background cleared,
        // which undoes a highlight left on a reused row.
        rrow.background = index % 2 != 0 ? GameController.game.assets.rowHighlight : null;
        rrow.bind((UserRanking) getItem(index));
        return rrow;
    }
}
