/*
 * Bundles a reward made of an avatar, money and bonus money, plus a message.
 */
package iwin.vn.json.message.halloween;

import iwin.vn.json.message.avatar.Avatar;

public class HalloweenRewardItem {
	public Avatar avatar;
	public Integer money;
	public Integer bonusMoney;
	public String message;
}
