package iwin.vn.json.message.avatar;

/**
 * One avatar of the avatar shop: its price, whether the player owns it (bought 1), how many days it
 * lasts, and isSucceed on the server's answer to using it.
 */
public class Avatar {
	public int id;
	public String name;
	public String img;
	public Long money;
	public Integer bought;
	public boolean bestSeller;
	public Integer expireDay;
	public boolean isSucceed;
}
