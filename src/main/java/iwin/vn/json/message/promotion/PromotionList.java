/*
 * One page of promotion items plus paging counters.
 */
package iwin.vn.json.message.promotion;

import java.util.List;

public class PromotionList {
	public List<PromotionItem> list;
	public Integer indexPage;
	public Integer totalPages;
}
