/*
 * Handles pulls on the history list: a refresh pull only ends the list's loading state, while
 * load-more asks the exchange screen for the next history page.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class HistoryPullListener implements ListRefreshOptions.PullListener {
    final CardExchangeScreen owner;

    HistoryPullListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void onRefresh(ListRefreshOptions options) {
        owner.historyList.finishLoading();
    }

    @Override
    public void onLoadMore(ListRefreshOptions options) {
        owner.requestHistoryPage();
    }
}
