package vn.quaratra.baucua;

import vn.quaratra.models.PlayerModel;

/**
 * Per-seat bet state with six counters, one per bet index 0..5.
 */
public class DiceBets extends PlayerModel {
    
    public String name2 = "";
    
    public int[] bets;
    public int seat2;
    
    public int total;

    
    public DiceBets() {
        
        resetBets();
    }
    
    /**
     * Lazy initialized the bets array and reset the value of it
     * if it has being initialized
     */
    public final void resetBets() {
        
        if( bets == null ) {
            
            bets = new int[] { 0, 0, 0, 0, 0, 0 };
            
        } else {
            
            for ( int i = 0; i < 6; i++) 
                bets[i] = 0;
        }
    }
}
