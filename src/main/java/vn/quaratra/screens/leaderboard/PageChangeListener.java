/*
 * Turns the list's pull gestures into page requests for the layer's Mode. The layer's currentPage
 * and pageLimit hold the paging state: this class advances or resets them, and the layer's receive
 * methods lower pageLimit when an empty page arrives.
 */
package vn.quaratra.screens.leaderboard;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.list.ListRefreshOptions;

class PageChangeListener implements ListRefreshOptions.PullListener {
	final LeaderboardLayer layer;

	PageChangeListener(LeaderboardLayer layer) {
		this.layer = layer;
	}

	@Override
	public void onRefresh(ListRefreshOptions i) {
		// A refresh lifts the end-of-list bound and restarts from page 0.
		layer.pageLimit = Integer.MAX_VALUE;
		switch (layer.mode) {
		case RICHEST_WIN:
			NetworkService.requestRichestWinPage(layer.currentPage = 0);
			break;
		case RICHEST_RUBY:
			NetworkService.requestRichestRubyPage(layer.currentPage = 0);
			break;
		default:
			NetworkService.requestStrongestPage(layer.currentPage = 0, layer.listType);
			break;
		}

	}

	@Override
	public void onLoadMore(ListRefreshOptions i) {
		// currentPage is incremented before the request is sent, so it counts pages asked for, not
		// pages received.
		if (layer.currentPage + 1 < layer.pageLimit) {
			switch (layer.mode) {
			case RICHEST_WIN:
				NetworkService.requestRichestWinPage(++layer.currentPage);
				break;
			case RICHEST_RUBY:
				NetworkService.requestRichestRubyPage(++layer.currentPage);
				break;
			default:
				NetworkService.requestStrongestPage(++layer.currentPage, layer.listType);
				break;
			}
		}

	}

}
