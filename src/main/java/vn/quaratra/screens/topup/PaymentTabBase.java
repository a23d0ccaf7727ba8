/*
 * Base for payment tab screens on SlidingPanelScreen. Subclasses must handle a chosen ChargeType,
 * and a static helper counts promoted entries in a Payment tree.
 */
package vn.quaratra.screens.topup;

import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.payment.Payment;
import iwin.vn.json.message.payment.Type;

import vn.quaririx.iwin.IWinGame;
import vn.quaratra.screens.SlidingPanelScreen;
import vn.me.util.Utils;

public abstract class PaymentTabBase extends SlidingPanelScreen {
	public PaymentTabBase(IWinGame game, String screenName) {
		super(game, screenName);
	}

	public abstract void onChargeType(ChargeType chargeType);

	/**
	 * Counts the action items that carry a positive win promotion, including
	 * those in nested lists.
	 * 
	 * @param payment
	 * @return
	 */
	public static int countWinPromotions(Payment payment) {
		// Only list-type payments are walked, and nested non-empty lists recurse. An action entry
		// counts once when its data.win_promotion is above zero; null entries, empty lists and
		// other types add nothing. For example, list [action 5, list [action 0, action 2]] gives
		// 2.
		int c = 0;
		if (payment != null && Type.fromString(payment.type) == Type.list
				&& !Utils.isEmpty(payment.list)) {
			for (int i = 0, size = payment.list.size(); i < size; i++) {
				Payment chargeTab = payment.list.get(i);
				if (chargeTab != null) {
					if (Type.fromString(chargeTab.type) == Type.list
							&& !Utils.isEmpty(chargeTab.list)) {
						c += countWinPromotions(chargeTab);
					} else if (Type.fromString(chargeTab.type) == Type.action) {
						if (chargeTab.data != null
								&& chargeTab.data.win_promotion != null
								&& chargeTab.data.win_promotion > 0) {
							c++;
						}
					}
				}
			}
		}
		return c;
	}

}
