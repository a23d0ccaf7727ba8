package iwin.vn.json.message.avatar;

/**
 * Buying an avatar: the client sends id and money (the price); the server answers with isSucceed,
 * bought and the player's money after the purchase.
 */
public class BuyingAvatar {
	public int id;
	public Long money;
	public Integer bought;
	public boolean isSucceed;
}
