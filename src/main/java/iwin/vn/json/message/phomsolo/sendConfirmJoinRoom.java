/*
 * Carries the player's join confirmation together with a money type and amount.
 */
package iwin.vn.json.message.phomsolo;

public class sendConfirmJoinRoom {
    public static final int CONFIRM_NO = 0;
    public static final int CONFIRM_YES = 1;

    /**
     * Expected to hold CONFIRM_NO or CONFIRM_YES.
     */
    public int confirm;
    public int moneyType;
    public int money;
}
