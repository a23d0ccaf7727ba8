/*
 * One history row: time, user name, choice, money result, result text and card results.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuUserHistory {

	public long time;

	public String userName;

	public long HuChoice;

	public long resultMoney;

	public String result;

	/**
	 * Starts as an empty array rather than null, so items can be added right away.
	 */
	public Array<CardResultData> cardResult = new Array<CardResultData>();

}
