package iwin.vn.json.message.newyear.firecrackers;

import java.util.List;

public class FireCrackerStart {
	
	/**
	 * Boolean isSuccess có đạt đk để quay ko ( khi ko thành công sẽ hiển thị String message)
	 * Integer myMoves số lượt quay ( lượt quay miễn phí + các lượt quay đã mua ) sau khi quay - nếu ko thành công sẽ có giá trị ko đáng kể
	 * List<Integer> resultTypes danh sách kết quả sau khi quay trúng(Khi quay ko thành công sẽ ko đáng kể)
	 * Long win số lượng tiền quay trúng (Khi quay ko thành công sẽ ko đáng kể)
	 * String message chỉ nếu isSuccess == false, để hiển thị client lý do quay ko thành công
	 */
	
	public Boolean isSuccess;
	/**
	 * isSuccess above is a boxed Boolean, so a null value throws when used directly as a
	 * condition.
	 */
	public Integer myMoves;
	public List<Integer> resultTypes;
	public Long win;
	public String message;
		
}
