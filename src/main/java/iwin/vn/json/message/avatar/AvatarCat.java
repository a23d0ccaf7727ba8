package iwin.vn.json.message.avatar;

/**
 * One avatar category; the client also sends it (only id set) to ask for the category's avatars.
 */
public class AvatarCat {
	public int id;
	public String name;
	public String img;
}
