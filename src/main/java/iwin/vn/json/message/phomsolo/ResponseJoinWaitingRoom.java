/*
 * Holds the server's reply to a waiting-room join, exposed through getters.
 */
package iwin.vn.json.message.phomsolo;

import com.badlogic.gdx.utils.Array;

public class ResponseJoinWaitingRoom {
	private boolean isSuccess;
	private String desc;
	private int moneyType;
	private long money;
    /**
     * Public and left out of toString, unlike the private getter-backed fields.
     */
    public Array<String> tips;

	/**
	 * Named getSuccess rather than isSuccess; the backing field is isSuccess.
	 */
	public boolean getSuccess() {
		return isSuccess;
	}

	public String getDesc() {
		return desc;
	}
	
	public int getMoneyType() {
		return moneyType;
	}
	
	public long getMoney() {
		return money;
	}

	@Override
	public String toString() {
		return "ResponseJoinWaitingRoom{" + "isSuccess=" + isSuccess
				+ ", desc=" + desc + ", moneyType=" + moneyType + ", money="
				+ money + '}';
	}
}
