/*
 * Holds listDominosDeath ids and a list of DominoPlayer entries, both possibly null.
 */
package iwin.vn.json.message.domino;

import java.util.List;

public class StopObject {
    public List<Integer> listDominosDeath;

    public List<DominoPlayer> dominoPlayers;
}
