/*
 * Relabels the confirm button whenever the bet slider moves, after logging the new value.
 */
package vn.quaratra.baucua;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.me.util.AppLog;
import vn.quaratra.screens.MessageText;

class BetSliderListener extends ChangeListener {
    
    final BauCuaScreen table;

    BetSliderListener(BauCuaScreen table) {
        super();
        
        this.table = table;
    }
    
    @Override
    public void changed(ChangeEvent event, Actor actor) {
        
        AppLog.info( "BauCuaScreen", "slide bet " + table.betSlider.getValue() );
        
        // Any value above zero selects the first label; zero and any negative value share the
        // second.
        if( table.betSlider.getValue() > 0f )
            table.confirmButton.setText( MessageText.getText( 713 ) );
        else
            table.confirmButton.setText( MessageText.getText( 567 ) );
    }
}
