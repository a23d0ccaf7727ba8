package iwin.vn.json.message.newyear.firecrackers;

import java.util.List;

public class FireCrackerPrize {
	/*List<Integer> types danh sách id của icon của bộ quà
	 *Long winPrize lượng tiền có được khi quay trúng bộ quà này
	 *String des nội dung tin nhắn server gửi về ( dòng thứ 2 trong bảng để hiển thi)
	 */
	public List<Integer> types;
	public Long winPrize;
	public String des;
	/**
	 * TYPE_PHUC to TYPE_THO share values with EnvelopItemId; TYPE_IWIN, 4, has no envelope
	 * counterpart.
	 */
	public static final int TYPE_PHUC = 1;
	public static final int TYPE_LOC = 2;
	public static final int TYPE_THO = 3;
	public static final int TYPE_IWIN = 4;
	
}
