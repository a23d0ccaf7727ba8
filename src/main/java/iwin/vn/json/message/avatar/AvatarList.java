package iwin.vn.json.message.avatar;

import java.util.ArrayList;

/** The avatars of one category. */
public class AvatarList {
	public ArrayList<Avatar> list;
}
