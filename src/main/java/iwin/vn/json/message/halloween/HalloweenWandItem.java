/*
 * Pairs a wand item with its description, wand count, reward and a flag saying whether the reward
 * can be received.
 */
package iwin.vn.json.message.halloween;

public class HalloweenWandItem {
	public HalloweenItem item;	
	public String des;
	public Boolean canReceiveReward;
	public Integer numWand;
	
	public HalloweenRewardItem reward;
}
