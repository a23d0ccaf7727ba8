package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.screens.MessageText;
import vn.quaratra.services.SoundManager;

/**
 * Drag handler for one column of the card grid. Cards are stored row-major, so slot i of the
 * current column is at cards[slotCount * i + column].
 */
class SlotDragListener extends ActorGestureListener {

    final Card        player;
    final byte        seat;
    final BaiCaoScreen table;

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

        // The indicator is removed on every release, whether or not a card is moved.
        table.indicator.remove();

        // Checks the three slots of the current column in order and moves only the first one whose
        // cardWidthScaled is negative. For example, with slotCount 4 and column 1, it checks
        // indexes 1, 5 and 9.
        int slotIndex;
        for ( slotIndex = 0; slotIndex < 3; slotIndex++) {

            if ( table.cards[BaiCaoScreen.slotCount * slotIndex + table.column].cardWidthScaled < 0 ) {

                table.dealButton.setText( MessageText.getText( 648 ) );
                table.moveCard( table.cards[BaiCaoScreen.slotCount * slotIndex + table.column], table.targets[slotIndex] );
                break;
            }
        }

        // The loop ran to the end without a break, so no slot in this column was negative and the
        // deal button is no longer shown.
        if ( slotIndex >= 3 )
            table.dealButton.setVisible( false );
    }

    @Override
    public void pan( InputEvent event, float x, float y, float deltaX, float deltaY ) {

        super.pan( event, x, y, deltaX, deltaY );

        // The dragged card follows the finger by the raw pan delta, with no clamping to the slot
        // area.
        table.draggedCard.moveBy( deltaX, deltaY );

        // When cardWidthScaled already equals seat, the reveal checks below are skipped.
        if( player.cardWidthScaled != seat ) {

            // the card is revealed once it has been dragged far enough off the slot area
            if(  ( ( table.draggedCard.getX() - table.slotArea.getX() ) > table.slotArea.getWidth() / 4f )
              || ( ( table.slotArea.getY() - table.draggedCard.getY() ) > table.slotArea.getHeight() / 4f )
              || ( ( table.slotArea.getX() - table.draggedCard.getX() ) >= table.slotArea.getWidth() - table.slotArea.getWidth() / 5f )
              || ( ( table.draggedCard.getY() - table.slotArea.getY() ) >= table.slotArea.getHeight() - table.slotArea.getWidth() / 5f ) ) {

                GameController.fetchServiceValue( SoundManager.SoundEffect.LATBAI );
                player.setState( seat, 2 );
                // Sends the three cardWidthScaled values of the current column, top slot first.
                byte[] hands = new byte[] { table.cards[table.column].cardWidthScaled,
                        table.cards[BaiCaoScreen.slotCount + table.column].cardWidthScaled,
                        table.cards[BaiCaoScreen.slotCount * 2 + table.column].cardWidthScaled };
                BoardCommands.sendCardArray( table.zoneId, table.tableId, hands );
            }
        }
    }
}
