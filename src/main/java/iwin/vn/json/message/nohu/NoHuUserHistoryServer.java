/*
 * One page of history details, with the page index, page count and money type.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuUserHistoryServer {

    public Array<NoHuUserHistoryDetail> history;

    public int page;

    public int totalPage;

    public int moneyType;

}
