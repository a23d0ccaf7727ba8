package vn.quaririx.iwin;

import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.VisibilityListener;
import vn.me.util.AppLog;

/**
 * Receives the chat partners read from the local database: they are ordered by time, kept in
 * GameController.sortableItems and handed to the callback.
 */
final class ArrayResultCallback implements VisibilityListener {
    final ActionCallback callback;

    ArrayResultCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onShow(Object records) {
        GameController.sortableItems = (Array<ChatRecord>) records;
        GameController.sortableItems.sort(new GameController.CardComparator(0));
        if (callback != null) {
            callback.actionPerformed(GameController.sortableItems);
        }
    }

    @Override
    public void onHide(Object error) {
        AppLog.error("GameController", "reading the chat partners failed");
        if (callback != null) {
            callback.actionPerformed(new Array<ChatRecord>());
        }
    }
}
