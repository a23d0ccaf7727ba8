/*
 * Supplies BoardOwner rows to a ListenerList. setItems writes the display strings on each owner
 * and stores the array. obtainActor then builds or reuses a SeatPanel for each index and
 * alternates the row backgrounds.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.game.BoardOwner;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.list.ListenerList;

public class PlayerListAdapter extends ListenerList {

	private Array<BoardOwner> players = new Array<>();
	private boolean showSeat;
	private boolean showBet;

	public PlayerListAdapter(boolean showSeat, boolean showBet) {
		this.showSeat = showSeat;
		this.showBet = showBet;
	}

	@Override
	public int getCount() {
		return players.size;
	}

	public Object getItem(int index) {
		return players.get(index);
	}

	public void clearItems() {
		players.clear();
	}

	/**
	 * Accepts only arrays whose first element is a BoardOwner; any other array leaves the list
	 * empty. Null owners are skipped during formatting but are still added.
	 */
	public void setItems(Array<? extends Object> items) {
		clearItems();
		if (items != null && items.size > 0) {
			if (items.first() instanceof BoardOwner) {
				for (BoardOwner owner : (Array<BoardOwner>) items) {
					if (owner != null) {
						// Names of 15 or more characters are cut to 15 characters followed by
						// "...".
						if (owner.username.length() < 15)
							owner.formatedUsername = owner.username;
						else
							owner.formatedUsername = owner.username.substring(0, 15) + "...";

						// Money switches to short form from 1,000,000 and the bet from 100,000.
						// With currency type 2, message text 1217 is the unit name.
						owner.formatedMoney = (owner.money >= 1000000 ? TextUtils2.formatShortNumber(owner.money)
								: TextUtils2.formatWithDots(owner.money))
								+ " "
								+ (GameController.currencyType == 2 ? MessageText.getText(1217) : GameController
								.getCurrencyName());

						owner.formatedBetMoney = (owner.boardMoney >= (100000) ? TextUtils2
								.formatShortNumber(owner.boardMoney) : TextUtils2
								.formatWithDots(owner.boardMoney))
								+ " "
								+ (GameController.currencyType == 2 ? MessageText.getText(1217) : GameController
										.getCurrencyName());
					}
				}

				players.addAll((Array<BoardOwner>) items);
			}
		}
	}

	@Override
	public Actor obtainActor(int index, Actor oldActor, Group parent) {
		SeatPanel actor;
		// A null oldActor creates a new panel. A reused panel only gets setBoard, so showSeat
		// takes effect only when a panel is created.
		if (oldActor == null) {
			actor = new SeatPanel((BoardOwner) getItem(index), showSeat, showBet);
		} else {
			actor = (SeatPanel) oldActor;
			actor.setBoard((BoardOwner) getItem(index), showBet);
		}

		// Even indices have no background and odd indices use the row background, giving striped
		// rows.
		actor.background = index % 2 == 0 ? null : GameController.game.assets.rowBackgroundDrawable;

		return actor;
	}
}
