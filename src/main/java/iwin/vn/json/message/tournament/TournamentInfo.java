/*
 * Holds tournament text, button text and a Payment, with a toString that prints all three.
 */
package iwin.vn.json.message.tournament;

import iwin.vn.json.message.payment.Payment;

public class TournamentInfo {
	public String tounamentInfo;
	public String buttonInfo;
	public Payment smsMessage;
	
	@Override
	public String toString() {
		// Prints as TournamentInfo{tounamentInfo=..., buttonInfo=..., smsMessage=...}, using
		// Payment's own toString, or null, for the last field.
		return "TournamentInfo{" +
		"tounamentInfo=" + tounamentInfo +
		", buttonInfo=" + buttonInfo +
		", smsMessage=" + smsMessage +
		'}';
	}
}
