/*
 * Decodes server messages for the current table screen, switching on the command number and
 * calling into the screen returned by getScreen. Most commands start with a zone byte and a table
 * byte, and are acted on only when both match the screen's zoneId and tableId. The remaining
 * fields are read in a fixed order. Bet lists are read until a read throws, and bet amounts are
 * stored on each player's DiceBets as multiples of the screen's currentBet. Any other exception,
 * including a failed cast in getScreen, aborts the message and is only printed.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.crypto.Message;
import vn.me.a.crypto.MessageHandler;
import vn.me.util.AppLog;

public class BauCuaMessageHandler implements MessageHandler {

    @Override
    public void onMessage( Message message ) {

        try {
            switch( message.command ) {

                // Payload is a zone byte, a table byte and an int seat; the bet is placed only for
                // the matching table.
                case 19:

                    byte zzId = message.readByte();
                    byte ttId = message.readByte();

                    int betSeat = message.readInt();

                    if( getScreen().zoneId == zzId && getScreen().tableId == ttId )
                        getScreen().placeBet( betSeat );

                    break;

                case 20:

                    // The three bytes go to handleResult in read order, as its zone id, table id
                    // and value.
                    byte wrongRes = message.readByte();
                    byte code = message.readByte();
                    byte betIndex = message.readByte();

                    handleResult( wrongRes, code, betIndex );

                    break;

                case 24:

                    zzId = message.readByte();
                    ttId = message.readByte();

                    // The type and value are read only for the matching table; for another table
                    // the rest of the message is left unread.
                    if( getScreen().zoneId == zzId && getScreen().tableId == ttId  ) {

                        byte type = message.readByte();
                        int value = message.readInt();

                        switch( type ) {

                            case -1:
                                // Type -1 triggers sendInitCommand only when value equals the
                                // current user's seat.
                                if( value == GameController.currentUser.seat )
                                    getScreen().sendInitCommand();
                                break;

                            case 0:
                            case 1:
                                int currBet = message.readInt();

                                // the last value is optional
                                int oldValue = 0;
                                // A failed read here is treated as an absent field, so a message
                                // ending after currBet calls updateBet(value, currBet, 0).
                                try {
                                    oldValue = message.readInt();
                                } catch ( Exception e ) { }

                                getScreen().updateBet( value, currBet, oldValue );
                                break;

                            default:
                                break;
                        }
                    }

                    break;

                case 261 : {

                    // The duration arrives as a single signed byte, so it ranges from -128 to 127.
                    byte timeDuration = message.readByte();

                    getScreen().onRoundStartTime( timeDuration );

                    break;
                }

                case 50 :

                    // Restores the current screen when another screen is showing, before the timer
                    // is reset.
                    if( GameController.game.getCurrentScreen() != GameController.currentScreen )
                        GameController.game.setScreen( GameController.currentScreen );

                    getScreen().resetRoundTimer();

                    break;

                case 2200 : {

                    int timeDuration = message.readInt();
                    // currentBet is stored before the bet loop because every bet read below is
                    // divided by it.
                    getScreen().currentBet = message.readInt();
                    int numOfDice = message.readInt();
                    int numOfTurn = message.readInt();

                    boolean isFinished = message.readBoolean();
                    boolean isPause = message.readBoolean();

                    // The screen's own list is cast, so its entries are updated in place; unlike
                    // command 62, no new list is built.
                    Array<DiceBets> playerBets = (Array) getScreen().playerList;
                    boolean continueLoop = true;

                    // read player bets until the message runs out of data
                    while( continueLoop ) {

                        try {
                            // Each seat block is an int seat followed by six int pairs of bet
                            // index and bet value, and the pairs of unknown seats are still read
                            // to keep later blocks aligned. The loop ends on the first failed
                            // read, normally at the end of the message.
                            int seat = message.readInt();
                            boolean found = false;

                            for( int i = 0; i < playerBets.size; i++) {
                                DiceBets sel = playerBets.get(i);
                                if( sel.seat == seat ) {
                                    found = true;
                                    for( int j = 0; j < 6; j++) {
                                        int bIndex = message.readInt();
                                        int betVal = message.readInt();
                                        // Integer division truncates: with currentBet 1000, a
                                        // value of 5000 stores 5 and 2500 stores 2. A currentBet
                                        // of 0, or an index outside 0 to 5, throws and ends the
                                        // loop.
                                        sel.bets[bIndex] = betVal / getScreen().currentBet;   // change from bet value to bet coin value
                                    }
                                    break;
                                }
                            }
                            if( !found ) {
                                // skip the six bet pairs of a seat not in the local list
                                for( int j = 0; j < 6; j++) {
                                    message.readInt();
                                    message.readInt();
                                }
                            }
                        } catch ( Exception e ) {
                            continueLoop = false;
                        }
                    }

                    getScreen().onCountdownSync( timeDuration, numOfDice, numOfTurn, isFinished, isPause );

                    break;
                }

                case 62 :

                    Gdx.app.log( "BauCuaMsgHandler", "dang choi !!!!" );

                    zzId = message.readByte();
                    ttId = message.readByte();

                    if( getScreen().zoneId == zzId && getScreen().tableId == ttId  ) {

                        // Works on a copy of the list that holds the same DiceBets objects, then
                        // replaces the list's contents with it and rebuilds the bottom bar.
                        Array<DiceBets> playerBets = new Array<DiceBets>( getScreen().playerList.toArray( DiceBets.class ) );
                        boolean continueLoop = true;
                        // read player bets until the message runs out of data
                        while( continueLoop ) {

                            try {
                                // Here each seat block is an int seat, a UTF string that is read
                                // and discarded, then six pairs of a byte index and an int value,
                                // unlike the int pairs of command 2200.
                                int seat = message.readInt();

                                message.readUTF();
                                boolean found = false;

                                for( int i = 0; i < playerBets.size; i++) {
                                    DiceBets sel = playerBets.get(i);
                                    if( sel.seat == seat ) {
                                        found = true;
                                        for( int j = 0; j < 6; j++) {
                                            betIndex = message.readByte();
                                            int betVal = message.readInt();
                                            // Divides by the currentBet already on the screen, as
                                            // in command 2200; a zero value there ends the loop.
                                            sel.bets[betIndex] = betVal / getScreen().currentBet;    // change from bet value to coin value
                                        }

                                        break;
                                    }
                                }

                                if( !found ) {
                                    // skip the six bet pairs of a seat not in the local list
                                    for( int j = 0; j < 6; j++) {
                                        message.readByte();
                                        message.readInt();
                                    }
                                }

                            } catch ( Exception e ) {
                                continueLoop = false;
                            }
                        }

                        // Clearing and re-adding the same objects leaves playerList in the order
                        // of the copy.
                        getScreen().playerList.clear();
                        getScreen().playerList.addAll( playerBets );
                        getScreen().initBottomBar();
                    }

                    break;

                case 84 :

                    zzId = message.readByte();
                    ttId = message.readByte();

                    if( getScreen().zoneId == zzId && getScreen().tableId == ttId  ) {

                        // Sub-command 0 sets the banker seat, 1 shows three dice bytes and 2 ends
                        // the betting time; other values are ignored.
                        byte cmdType = message.readByte();

                        switch ( cmdType ) {

                            case 0:

                                AppLog.info( "BAUCUA_CMD", "0");

                                int banker = message.readInt();
                                getScreen().setBanker( banker );

                                break;

                            case 1: {

                                AppLog.info( "BAUCUA_CMD", "1");

                                // Reads into a three-byte array, one entry per die.
                                byte[] dices = new byte[3];

                                message.readBytes( dices );

                                getScreen().showDiceResult( dices );

                                break;
                            }

                            case 2:

                                AppLog.info("BAUCUA_CMD", "2");
                                getScreen().onBetTimeout();
                                break;

                            default:
                                break;

                        }
                    }

                    break;

                default:
                    break;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Hides the wait dialog, switches back to the current screen and starts the round
     * when the result belongs to this table.
     *
     * @param zzId     The zoneId
     * @param code     The tableId
     * @param betValue The value passed on to the round start
     */
    public void handleResult( byte zzId, byte code, byte betValue ) {

        // The wait dialog is hidden and the screen restored for any result, even one for another
        // table; only startRound depends on the ids matching.
        DialogUtil.hideWaitDialog();

        if( GameController.game.getCurrentScreen() != GameController.currentScreen )
            GameController.game.setScreen( GameController.currentScreen );

        if( getScreen().tableId == code && getScreen().zoneId == zzId )
            getScreen().startRound( betValue );
    }

    /**
     * Casts whatever the controller holds as the current screen; when it is not a BauCuaScreen the
     * cast throws, which onMessage catches and prints.
     */
    private BauCuaScreen getScreen() {

        return (BauCuaScreen) GameController.currentScreen;
    }
}
