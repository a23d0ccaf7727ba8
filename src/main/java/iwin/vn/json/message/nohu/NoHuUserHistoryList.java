/*
 * History rows in an array that starts empty rather than null.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuUserHistoryList {
    public Array<NoHuUserHistory> userHistoryList = new Array<NoHuUserHistory>();
}
