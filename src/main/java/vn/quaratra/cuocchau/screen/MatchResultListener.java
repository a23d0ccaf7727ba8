/*
 * Relays image events for a MatchResultCard: onShow re-runs setMatch on the stored record so the
 * avatar is requested again, and onHide restores the placeholder and relays the card out. Both act
 * only while the card's matchId equals the stored record's id, so stale events for a reused card
 * do nothing.
 */
package vn.quaratra.cuocchau.screen;

import iwin.vn.json.message.cuocchaua.MyMatch;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

class MatchResultListener implements VisibilityListener {

	final MatchResultCard card;

	MatchResultListener(MatchResultCard card) {
		this.card = card;
	}

	@Override
	public void onShow(Object arg) {
		if (arg != null && card.matchId == ((MyMatch) card.getUserObject()).getId()) {
			card.setMatch((MyMatch) card.getUserObject());
		}
	}

	@Override
	public void onHide(Object arg) {
		if (card.matchId == ((MyMatch) card.getUserObject()).getId()) {
			card.applyRegion(ImageService.getPlaceholderRegion());
			card.updateLayout();
		}
	}

}
