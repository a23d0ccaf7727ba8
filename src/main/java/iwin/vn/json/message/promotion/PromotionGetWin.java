/*
 * Reply to a getWin action: item id, outcome and message.
 */
package iwin.vn.json.message.promotion;

public class PromotionGetWin {
	public Integer id;
	public Boolean isSuccess;
	public String message;
}
