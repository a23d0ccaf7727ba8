/*
 * Sends the banker's confirmation when the confirm button is clicked, then hides the timer and
 * countdown.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import vn.quaratra.board.command.BoardCommands;

class ConfirmClickListener extends ClickListener {
    
    final BauCuaScreen table;

    ConfirmClickListener(BauCuaScreen table) {
        super();
        
        this.table = table;
    }
    
    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Clicks do nothing unless isBanker is set; clearing it afterwards means a second click
        // sends nothing until the screen sets the flag again.
        if( table.isBanker ) {

            // Sends command 84 with amount 1 for this zone and table.
            BoardCommands.sendCustomAmount( (short) 84, table.zoneId, table.tableId, 1 );

            table.timerImage.setVisible( false );
            table.countdownLabel.setVisible( false );
            table.isBanker = false;
        }
    }
}
