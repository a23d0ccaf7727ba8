/*
 * Holds a userId, a dominoList of integer ids, a score and a Result, all nullable.
 */
package iwin.vn.json.message.domino;

import java.util.List;

public class DominoPlayer {
    public Integer userId;

    public List<Integer> dominoList;

    public Integer score;

    public Result result;
}
