/*
 * Game state for one money type: the total money and its jars.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuGameInfo {
    public int moneyType;

    public long totalMoney;

    public Array<NoHuJar> jars;
}
