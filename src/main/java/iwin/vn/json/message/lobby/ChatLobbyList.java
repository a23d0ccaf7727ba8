/*
 * Groups lobby chat lines under a game id, with a request byte.
 */
package iwin.vn.json.message.lobby;

import com.badlogic.gdx.utils.Array;

public class ChatLobbyList {
	public byte gameId;

	public byte isRequest;

	public Array<ChatLobbyItem> chatList;

	/**
	 * chatList has no default value, so it must be assigned before this is called.
	 */
	public void addChatItem(ChatLobbyItem chatItem) {
		chatList.add(chatItem);
	}
}
