/*
 * Tap callback for a search result card. It casts the argument to a chat record and opens it on
 * the chat screen held by the owning filter listener.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

//search select result
class SearchResultSelectListener implements ActionCallback {
    final SearchFilterListener owner;

    SearchResultSelectListener(SearchFilterListener searchFilterListener) {
        owner = searchFilterListener;
    }

    @Override
    public void actionPerformed(Object obj) {
        ChatRecord record = (ChatRecord) obj;
        owner.screen.openEntry(record);
    }
}
