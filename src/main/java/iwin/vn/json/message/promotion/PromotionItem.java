/*
 * Promotion entry; chargeType reuses the payment enum.
 */
package iwin.vn.json.message.promotion;

import iwin.vn.json.message.payment.ChargeType;

public class PromotionItem {
	public Integer id;
	public String name;
	public String des;
	public String imgUrl;
	public ActionType actionType;
	public ChargeType chargeType;
}
