/*
 * One card result: a suit type, which is one of the constants 0 to 3, plus a card data string.
 */
package iwin.vn.json.message.nohu;

public class CardResultData {
    public static final int BICH = 0;
    public static final int CHUON = 1;
    public static final int RO = 2;
    public static final int CO = 3;
    
    public int type;
    public String dataCard;
}
