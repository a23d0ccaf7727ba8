package iwin.vn.json.message.luckycircle;

import com.badlogic.gdx.utils.Array;

public class LuckyCircleResultList {
	public Array<LuckyCircleResultListItem> list;
	public String resultString;//Thông điệp kết quả	
	public int ticketsDown;//Số vòng quay bị giảm đi ( hoặc bị trừ hoặc + vào balans)
	public long bonusMoney; // Số tiền thưởng.
	public int bonusType; // loại tiền thưởng, với tiền cược là 0, Win 1, ruby 2 ...
	public long winsDown;//Số win bị giảm đi (hoặc bị trừ hoặc cho vào balans)
	public int userPoint; //Số vòng quay tích lũy hiện có của user sau khi quay	
	/**
	 * Unlike the primitive counts above, which default to 0, circleId stays null when absent.
	 */
	public Integer circleId;
	public NewLuckyGetTiketsObject tiketsObject;
}
