/*
 * Holds the fields of one game result. It maps the type codes 1, 0 and -1 to localized message
 * texts, and any other type gives an empty string.
 */
package vn.quaratra.avatar;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;

public class GameResult {
	public byte type;
	public int money;
	public int slot;
	public int rank, score;
	public String message;
	public int bet;
	public int count;

	public String getResultText() {
		String s = "";
		switch (type) {
		case 1:
			s = MessageText.getText(396);
			break;
		case 0:
			s = MessageText.getText(93);
			break;
		case -1:
			s = MessageText.getText(193);
			break;
		}
		return s;
	}

	@Override
	public String toString() {
		// Delegates to TextUtils2.describeFields with the message, two labels, type and money.
		return TextUtils2.describeFields(message, "result", "d_money", type, money);
	}
}
