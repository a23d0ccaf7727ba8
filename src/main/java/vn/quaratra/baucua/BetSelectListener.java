/*
 * Toggles which animal image is selected on the screen and animates it. selectedIndex holds the
 * chosen image, or -1 for none, and only the selected image wobbles. A press dims the touched
 * image and a release restores full opacity, whatever the selection.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class BetSelectListener extends ActorGestureListener {
    
    /**
     * Position of this listener's image in animalImages, and the value stored in selectedIndex
     * when it is chosen.
     */
    final int index;
    final BauCuaScreen table;

    BetSelectListener(BauCuaScreen table, int index) {
        super();
        
        this.table = table;
        this.index = index;
    }
    
    @Override
    public void tap(InputEvent event, float x, float y, int pointer, int button) {
        
        super.tap(event, x, y, pointer, button);
        
        GameController.playSound( SoundManager.SoundEffect.CLICK );
        
        // Tapping a different image moves the selection; tapping the selected one again clears it.
        if( table.selectedIndex != index ) {
            
            // With no previous selection (-1) there is no wobble to stop.
            if( table.selectedIndex >= 0) {
                
                table.animalImages[table.selectedIndex].clearActions();
                // Clearing the actions leaves the image at whatever angle the wobble reached, so
                // the rotation is reset to 0 explicitly.
                table.animalImages[table.selectedIndex].setRotation( 0f );
            }
            
            table.selectedIndex = index;
            // Swings between +20 and -20 degrees, 0.2 seconds each way, a 0.4 second cycle
            // repeated until the actions are cleared.
            table.animalImages[table.selectedIndex].addAction(
                    Actions.forever( Actions.sequence(
                            Actions.rotateTo( 20f, 0.2f ), 
                            Actions.rotateTo( -20f, 0.2f ) ) ) );
            
        } else {
            
            // unselect the old choosing animal
            table.animalImages[table.selectedIndex].clearActions();
            table.animalImages[table.selectedIndex].setRotation( 0f );
            
            table.selectedIndex = -1;
        }
    }
    
    @Override
    public void touchDown( InputEvent event, float x, float y, int pointer, int button ) {
        
        super.touchDown( event, x, y, pointer, button );
        
        // Alpha 0.7 gives pressed feedback; touchUp sets it back to 1.
        table.animalImages[index].getColor().a = 0.7f;
    }
    
    @Override
    public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
        
        super.touchUp( event, x, y, pointer, button );
        
        table.animalImages[index].getColor().a = 1f;
    }
}
