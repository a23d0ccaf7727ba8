package vn.quaratra.screens.changegift;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

/**
 * Pull handler for the history list.
 */
class HistoryPullListener implements ListRefreshOptions.PullListener {
    final CardExchangeScreen owner;

    HistoryPullListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void onPullReset(ListRefreshOptions options) {
        owner.historyList.finishRefresh();
    }

    @Override
    public void onPullMore(ListRefreshOptions options) {
        // A pull at the bottom loads the next page.
        owner.requestHistoryPage();
    }
}
