/*
 * What a promotion item triggers: receiving win or a charge.
 */
package iwin.vn.json.message.promotion;

public enum ActionType {
	getWin,
    charge ;
}
