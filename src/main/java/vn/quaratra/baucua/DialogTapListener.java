/*
 * Starts a new round when the screen is tapped after a round has finished and no dialog is still
 * open.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class DialogTapListener extends ActorGestureListener {
    
    final BauCuaScreen table;

    DialogTapListener(BauCuaScreen table) {
        super();
        
        this.table = table;
    }
    
    @Override
    public void tap(InputEvent event, float x, float y, int pointer, int button) {
        
        super.tap(event, x, y, pointer, button);
        
        // Either an empty dialog list or areDialogsClosed lets the reset through.
        if( table.roundFinished && ( AbstractScreen.dialogs.size == 0 || table.areDialogsClosed() ) ) {
            
            // The flag is cleared first, so later taps do nothing until roundFinished is set
            // again.
            table.roundFinished = false;
            table.resetRound();
        }
    }
}
