/*
 * Decodes game messages for the card table screen: each command's fields are read in a fixed order
 * from the message and then passed to a BaiCaoScreen callback, usually only when the message's
 * zone and table bytes match the screen's zoneId and tableId. Several layouts differ by game type,
 * so GameController.getCurrentGameType decides which extra fields are read. Reads consume the
 * message in order, so every field is read before the table check. A failed read, or a current
 * screen that is not a BaiCaoScreen, ends handling of that message in the outer catch.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class BaiCaoMessageHandler implements MessageHandler {

    /**
     * The cast throws when currentScreen is another screen type; onMessage logs that.
     */
    private BaiCaoScreen getScreen() {
        return (BaiCaoScreen)GameController.currentScreen;
    }

    @Override
    public void onMessage(Message message) {
        // Declared once so the cases can share them; commands 91 and 2200 carry no zone or table,
        // and 261 carries only a zone.
        byte zone, table;
        int size;

        // Any read or dispatch failure drops the rest of the message and is logged.
        try {

            AppLog.info("BaiCaoMsgHandler", "BaiCaoMsgHandler " + message.command);
            // Commands with no matching case are only logged above and are otherwise ignored.
            switch (message.command) {
                case 19:
                    zone = message.readByte();
                    table = message.readByte();
                    int pos = message.readInt();

                    // A message for another zone or table is still read in full but has no effect.
                    if (getScreen().zoneId == zone && getScreen().tableId == table) {
                        getScreen().resetSeatsForTurn(pos);
                    }
                    break;
                case 20: {
                    zone = message.readByte();
                    table = message.readByte();
                    byte serverid = message.readByte();

                    // Only the BAICAORUA variant sends a dealer index between the server id and
                    // the cards; reading it for another type would shift the three card bytes.
                    if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA)
                        getScreen().dealerIndex = message.readInt();

                    byte[] cards = new byte[3];
                    for (int i = 0; i < cards.length; i++) {
                        cards[i] = message.readByte();
                    }

                    // The screen is made active before the table check, so this happens even when
                    // the deal belongs to another table.
                    if (GameController.game.getCurrentScreen() != GameController.currentScreen)
                        GameController.game.setScreen(GameController.currentScreen);

                    if (getScreen().tableId == table && getScreen().zoneId == zone) {
                        getScreen().onStartGame(cards, serverid);
                    }
                    break;
                }
                case 21: {
                    zone = message.readByte();
                    table = message.readByte();
                    int action = message.readInt();

                    // Flip messages always carry exactly three card bytes after the action value.
                    size = 3;
                    byte[] arrCards = new byte[size];
                    for (int j = 0; j < arrCards.length; j++) {
                        arrCards[j] = message.readByte();
                    }

                    if (getScreen().tableId == table && getScreen().zoneId == zone) {
                        getScreen().onFlipCard(action, arrCards);
                    }
                    break;
                }

                case 24: {
                    zone = message.readByte();
                    table = message.readByte();
                    int mySeat = message.readInt();
                    int chipRemain = message.readInt();

                    if (getScreen().zoneId == zone && getScreen().tableId == table)
                        getScreen().onBetConfirmed(mySeat, chipRemain);
                    break;
                }

                case 50: {
                    zone = message.readByte();
                    table = message.readByte();
                    byte countCard = message.readByte();

                    // Each row is one int followed by three bytes; for example, countCard 2 reads
                    // int, byte, byte, byte twice. A negative countCard throws when the array is
                    // allocated, and the outer catch drops the message.
                    int[][] bks = new int[countCard][4];
                    for (int i = 0; i < bks.length; i++) {
                        bks[i][0] = message.readInt();
                        for (int j = 0; j < bks[i].length - 1; j++)
                            bks[i][j + 1] = message.readByte();
                    }

                    if (getScreen().zoneId == zone && getScreen().tableId == table)
                        getScreen().onGameStopped(countCard, bks);
                    break;
                }

                case 62: {
                    zone = message.readByte();
                    table = message.readByte();
                    byte mode;
                    int rowCount = 0;
                    int[][] rows;

                    // The two variants use different layouts: BAICAO sends a mode and a row count,
                    // while the other sends a dealer index and then rows with no count.
                    if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
                        mode = message.readByte();
                        byte count = message.readByte();

                        rows = new int[count][4];
                        for (int i = 0; i < count; i++) {
                            rows[i][0] = message.readInt();
                            for (int j = 1; j < 4; j++)
                                rows[i][j] = message.readByte();
                        }
                        rowCount = count;
                    } else {
                        getScreen().dealerIndex = message.readInt();

                        // Rows are read until the message runs out or all six are filled
                        rows = new int[6][4];
                        boolean more = true;
                        int row = 0;
                        while (more) {
                            try {
                                rows[row][0] = message.readInt();
                                for (int j = 1; j < 4; j++)
                                    rows[row][j] = message.readByte();
                                row++;
                            } catch (Exception e) {
                                more = false;
                            }
                        }
                        // rowCount stays 0 on this path, so the screen gets mode 0 and count 0
                        // together with the six-row array.
                        mode = 0;
                    }

                    if (getScreen().tableId == table && getScreen().zoneId == zone)
                        getScreen().onViewerUpdate(mode, rowCount, rows);
                    break;
                }

                case 80: {
                    zone = message.readByte();
                    table = message.readByte();
                    int score = message.readInt();
                    int SK = message.readInt();
                    if (getScreen().zoneId == zone && getScreen().tableId == table) {
                        // onBetConfirmed receives SK first and score second, the reverse of the
                        // order they were read.
                        getScreen().onBetConfirmed(SK, score);
                        AppLog.info("BaiCaoMsgHandler", "baicaodaccuoc: " + SK + "  " + score);
                    }
                    break;
                }
                case 91: {
                    Gdx.app.log("BaiCaoMsgHandler", "score 91");
                    int score = message.readInt();
                    String userName = message.readUTF();
                    // There is no zone or table filter here; the score goes to whichever
                    // BaiCaoScreen is current.
                    getScreen().onScores(score, userName);
                    break;
                }

                case 261: {
                    zone = message.readByte();

                    // Only a zone byte is read, and it is passed on without comparing it to the
                    // screen.
                    getScreen().onGetTimeLeft(zone);
                    break;
                }

                case 262: {
                    zone = message.readByte();
                    table = message.readByte();
                    int serverid = message.readInt();
                    boolean ready = message.readBoolean();

                    // This test reads currentScreen without the cast, so it does not throw for
                    // other screen types; the cast happens only in the call below.
                    if (GameController.currentScreen.zoneId == zone && GameController.currentScreen.tableId == table)
                        getScreen().onPlayerStatusChanged(serverid, ready);
                    break;
                }

                case 2200:
                    // serverid is used below as the number of rows that follow.
                    int serverid = message.readInt();
                    boolean isFinalScore = message.readBoolean();
                    byte[] cardDao = new byte[] { -1, -1, -1 };

                    int players = 0;
                    int m = 0;
                    int b = 0;


                    // The summary block is present only when isFinalScore is set; otherwise b,
                    // players and m stay 0 and cardDao keeps its three -1 values.
                    if (isFinalScore) {
                        b = message.readInt();
                        players = message.readInt();

                        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA)
                            m = message.readInt();

                        for (int i = 0; i < cardDao.length; i++) {
                            cardDao[i] = message.readByte();
                        }
                    }

                    // A negative count ends handling without calling onBetRound, after the summary
                    // fields were already read.
                    if (serverid < 0)
                        break;

                    ArrayList<int[]> rowList = new ArrayList<int[]>();
                    IntArray scoreList = new IntArray();
                    // Every row gets an entry in both lists even when skipped, so the indices line
                    // up with serverid. A first int of -1 ends that row with score 0 and zero card
                    // bytes. In BAICAO a score int follows, and a negative score leaves that row's
                    // card bytes unread. Other types read no score, so scores stay 0 and three
                    // bytes follow each row not marked -1.
                    for (int i = 0; i < serverid; i++) {
                        int[] row = new int[4];
                        rowList.add(row);
                        scoreList.add(0);
                        row[0] = message.readInt();
                        if (row[0] == -1)
                            continue;
                        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO)
                            scoreList.set(i, message.readInt());
                        if (scoreList.get(i) < 0)
                            continue;

                        for (int j = 1; j < row.length; j++)
                            row[j] = message.readByte();
                    }
                    int[][] bigText = rowList.toArray(new int[rowList.size()][]);
                    int[] cScoreText = scoreList.toArray();

                    // serverid is passed as the row count alongside the row and score arrays.
                    getScreen().onBetRound(b, players, bigText, cScoreText, serverid, cardDao, m,
                            isFinalScore);
            }
        } catch (Exception e) {
            // Exceptions thrown by the screen callbacks are also caught here, so one failed
            // command does not stop later messages.
            Gdx.app.error("BaiCaoMsgHandler", "Failed to handle command " + message.command, e);
        }

    }

}
