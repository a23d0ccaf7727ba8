package iwin.vn.json.message.avatar;

import java.util.ArrayList;

/** The avatar categories. */
public class AvatarCatList {
	public ArrayList<AvatarCat> list;
}
