/*
 * Backs the chat ListView with an in-memory array of ChatData in arrival order, and builds or
 * recycles the row actors.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.ui.list.ListenerList;

public class ChatListAdapter extends ListenerList {

    private Array<ChatData> messages = new Array<>();

    @Override
    public int getCount() {
        return messages.size;
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public void clear() {
        messages.clear();
    }

    public void add(Object chat) {
        // Null and non-ChatData objects are silently ignored.
        if (chat instanceof ChatData) messages.add((ChatData) chat);
    }

    @Override
    public Actor obtainActor(int position, Actor actor, Group parent) {
        ChatMessageView result;
        // A recycled actor is rebound to the new item rather than rebuilt. Every row actor is
        // assumed to be a ChatMessageView.
        if (actor == null) {
            result = new ChatMessageView((ChatData) getItem(position));
        } else {
            result = (ChatMessageView) actor;
            result.setChat((ChatData) getItem(position));
        }
        return result;
    }
}
