/*
 * Lists one TypeItem per game id after a leading overall row, binding each new or recycled item to
 * the Byte id for its position.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class LeaderboardAdapter extends ListenerList {

	@Override
	public int getCount() {
		// One extra row for the overall entry: with 3 game ids the list has 4 rows, and position 2
		// reads ids.get(1).
		return GameController.getAllGameIds().size + 1;
	}

	// position 0 is the overall ranking, marked by the id -100
	public Object getItem(int position) {
		byte id = 0;
		if (position == 0) {
			id = -100;
		} else
			id = GameController.getAllGameIds().get(position - 1);
		return id;
	}

	@Override
	public Actor obtainActor(int position, Actor view, Group group) {
		TypeItem item = (TypeItem) view;
		if (item == null) {
			item = new TypeItem();
		}

		item.setValue((Byte) getItem(position));

		return item;
	}

}
