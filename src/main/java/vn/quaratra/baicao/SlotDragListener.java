/*
 * Handles dragging the covered card of the player's own hand. Each pan moves the card back image
 * by the finger's delta, and once that image leaves a threshold area the card is revealed and the
 * player's three slot card indices are sent to the server. On release the drag layer is removed.
 * Then the first still-empty slot of the own seat is bounced with a prompt on the deal button, or
 * the button is hidden when all three slots hold a card. cardActors is laid out slot-major, so
 * slot s of seat k sits at index seatCount * s + k.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.services.SoundManager;

class SlotDragListener extends ActorGestureListener {

    final Card        player;
    final byte        seat;
    final BaiCaoScreen table;

    /**
     * The four timing values pass unchanged to ActorGestureListener; player is the card actor
     * whose cardIndex is compared with seat on each pan.
     */
    SlotDragListener( BaiCaoScreen table, float halfTapSquareSize, float tapCountInterval, float longPressSeconds, float maxFlingDelay,
            Card player, byte seat ) {

        super( halfTapSquareSize, tapCountInterval, longPressSeconds, maxFlingDelay );

        this.table = table;
        this.player = player;
        this.seat = seat;
    }

    @Override
    public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {

        super.touchUp( event, x, y, pointer, button );

        table.chipLayer.remove();

        // Declared outside the loop so that, after it, slotIndex is 3 exactly when no empty slot
        // was found.
        int slotIndex;
        for ( slotIndex = 0; slotIndex < 3; slotIndex++) {

            // A negative cardIndex marks an empty slot; only the first empty one, scanning slots 0
            // to 2, is bounced.
            if ( table.cardActors[BaiCaoScreen.seatCount * slotIndex + table.ownSeatIndex].cardIndex < 0 ) {

                table.dealButton.setText( MessageText.getText( 648 ) );
                table.bounceCard( slotIndex );
                break;
            }
        }

        if ( slotIndex >= 3 )
            table.dealButton.setVisible( false );
    }

    @Override
    public void pan( InputEvent event, float x, float y, float deltaX, float deltaY ) {

        super.pan( event, x, y, deltaX, deltaY );

        // The back image follows the finger; its offset from chipImage is what the reveal test
        // below measures.
        table.chipBackImage.moveBy( deltaX, deltaY );

        if( player.cardIndex != seat ) {

            // the card is revealed once it has been dragged far enough off the slot area
            if(  ( ( table.chipBackImage.getX() - table.chipImage.getX() ) > table.chipImage.getWidth() / 4f )
              || ( ( table.chipImage.getY() - table.chipBackImage.getY() ) > table.chipImage.getHeight() / 4f )
              || ( ( table.chipImage.getX() - table.chipBackImage.getX() ) >= table.chipImage.getWidth() - table.chipImage.getWidth() / 5f )
              || ( ( table.chipBackImage.getY() - table.chipImage.getY() ) >= table.chipImage.getHeight() - table.chipImage.getHeight() / 5f ) ) {

                // With a chip width of 100 the reveal triggers after a move of more than 25 to the
                // right, or of 80 or more to the left; heights work the same way, a quarter
                // downward and four fifths upward.
                GameController.playSound( SoundManager.SoundEffect.LATBAI );
                player.setCard( seat, 2 );
                // Collects the own seat's cardIndex from slots 0, 1 and 2 in that order, whatever
                // value each slot holds.
                byte[] hands = new byte[] { table.cardActors[table.ownSeatIndex].cardIndex,
                        table.cardActors[BaiCaoScreen.seatCount + table.ownSeatIndex].cardIndex,
                        table.cardActors[BaiCaoScreen.seatCount * 2 + table.ownSeatIndex].cardIndex };
                BoardCommands.sendCardArray( table.zoneId, table.tableId, hands );
            }
        }
    }
}
