/*
 * One page of users, with the page index, page count and money type.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuListUser {
    public Array<NoHuUser> users;
    public int totalPage;
    public int page;
    public int moneyType;
}
