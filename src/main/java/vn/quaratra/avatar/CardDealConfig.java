/*
 * Mutable settings for one card-dealing run: how many cards to deal, whether each is shown or
 * removed afterwards, where the tray centre and layout sit, card size, the dealt cards and a
 * completion callback.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.screens.TextUtils2;

public final class CardDealConfig {
	
	public int id;
	
	public String label;
	
	public int numCards;
	
	public boolean showCardAfterDeal;
	
	public boolean removeCardAfterDeal;
	
	/**
	 * Điểm trung tâm của khay bài
	 */
	public final Vector2 posCenterOfCardTray = new Vector2();
	
	public final Vector2 layoutCenter = new Vector2();
	
	public boolean isLayoutVertical = false;
	
	public float maxLayoutSize;
	
	public float cardW;
	
	public float cardH;
	
	public Array<Card> cards = new Array<Card>();
	
	public ActionCallback onComplete;

	@Override
	public String toString() {
		// Ten field names are passed, then ten values in the same order; the "cardIds" label pairs
		// with the cards array, and layoutCenter is left out.
		return TextUtils2.describeFields(id + ":" + label, "cardIds", "numCards", "showCardAfterDeal",
				"removeCardAfterDeal", "posCenterOfCardTray",  "isLayoutVertical", "maxLayoutSize", "cardW", "cardH",
				"onComplete", cards, numCards, showCardAfterDeal, removeCardAfterDeal, posCenterOfCardTray, 
				 isLayoutVertical, maxLayoutSize, cardW, cardH, onComplete);
	}
}
