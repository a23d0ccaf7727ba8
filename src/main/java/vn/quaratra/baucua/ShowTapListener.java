/*
 * Ends the current round on the screen whenever the attached actor is tapped.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ShowTapListener extends ActorGestureListener {
    
    final BauCuaScreen table;

    ShowTapListener(BauCuaScreen table) {
        super();
        
        this.table = table;
    }
    
    @Override
    public void tap(InputEvent event, float x, float y, int pointer, int button) {
        
        super.tap(event, x, y, pointer, button);
        
        // No state is checked here, so each tap calls endRound.
        table.endRound();
    }
}
