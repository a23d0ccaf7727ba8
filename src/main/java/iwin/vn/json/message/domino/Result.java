/*
 * Six outcomes, each carrying a fixed int that getValue returns.
 */
package iwin.vn.json.message.domino;

public enum Result {
    /**
     * Values differ from ordinal(): WIN is ordinal 0 but getValue() returns 5, and FIRST is
     * ordinal 2 with value 1.
     */
    WIN(5),
    LOSE(6),
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4);
    
    private int value;
    
    Result(int value){
        this.value = value;
    }
    
    public int getValue(){
        return value;
    }
}
