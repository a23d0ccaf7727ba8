/*
 * Feeds ChatMessageItem rows to a ListenerList from a private array of ChatLobbyItem messages.
 * obtainActor reuses a recycled row when given one and binds the message at the requested
 * position, which also sets the row's height.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.ChatLobbyItem;

import vn.quaratra.screens.ui.list.ListenerList;

public class ChatListAdapter extends ListenerList {
	
	private Array<ChatLobbyItem> messages = new Array<ChatLobbyItem>();

	@Override
	public int getCount() {
		return messages.size;
	}

	public Object getMessage(int index) {
		return messages.get(index);
	}

	public void clearMessages() {
		messages.clear();
	}

	/**
	 * Only the first element's type is checked; null or empty input adds nothing, so ChatPanel
	 * clears first to replace the list.
	 */
	public void addMessages(Array<? extends Object> data) {
		if (data != null && data.size > 0
				&& data.first() instanceof ChatLobbyItem) {
			messages.addAll((Array<? extends ChatLobbyItem>) data);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor recycledView, Group container) {
		final ChatMessageItem item;
		if (recycledView == null) {
			item = new ChatMessageItem();
		} else {
			item = (ChatMessageItem) recycledView;
		}
		item.setMessage((ChatLobbyItem) getMessage(position));
		return item;
	}

}
