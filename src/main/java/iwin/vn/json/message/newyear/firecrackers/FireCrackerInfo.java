package iwin.vn.json.message.newyear.firecrackers;

import java.util.List;

public class FireCrackerInfo {
	/**
	 * String desc nội dung dialog giới thiệu
	 * List<FireCrackerPrize> listPrizes danh sach bộ quà có được
	 * Integer myMoves số lượt quay (lượt quay miễn phí + các lượt quay mua được)
	 */
	public String desc;
	public List<FireCrackerPrize> listPrizes;
	/**
	 * Boxed count stays null when absent; unboxing it then throws.
	 */
	public Integer myMoves;       
}
