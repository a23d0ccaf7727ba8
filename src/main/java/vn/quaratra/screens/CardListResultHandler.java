/*
 * Visibility listener whose onShow turns an array of chat messages into SimpleCallback items for
 * the chat screen's message adapter. It then notifies the adapter's listeners and lays out the
 * message list again. onHide does nothing.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.SimpleCallback;
import vn.me.a.screen.ChatMessage;
import vn.me.a.screen.VisibilityListener;
import vn.quaririx.iwin.GameController;

class CardListResultHandler implements VisibilityListener {
    final ChatScreen screen;

    CardListResultHandler(ChatScreen chatScreen) {
        screen = chatScreen;
    }

    @Override
    public void onShow(Object data) {
        // Data must be an Array of ChatMessage. A null array leaves the adapter and the list
        // untouched.
        Array<ChatMessage> list = (Array<ChatMessage>) data;
        Array<SimpleCallback> array = new Array<>();
        if (list != null) {
            for (ChatMessage message : list) {
                // Null entries are skipped, so the adapter can receive fewer items than the input
                // array holds.
                if (message == null) {
                    continue;
                }
                SimpleCallback callback = new SimpleCallback();
                callback.fromAvatar = GameController.getPlayerAvatar(message.fromId);
                callback.fromId = message.fromId;
                callback.fromName = message.fromName;
                callback.message = message.message;
                callback.time = message.time;
                array.add(callback);
            }

            // The adapter's items are replaced wholesale, so an empty input array leaves an empty
            // list rather than keeping the old messages.
            screen.messageAdapter.setItems(array);
            screen.messageAdapter.notifyListeners();
            screen.messageList.layout();
        }
    }

    @Override
    public void onHide(Object data) {}
}
