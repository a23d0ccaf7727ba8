/*
 * Holds one payment channel: its display title, type string and icon base name.
 */
package vn.quaratra.screens.topup;

public class PaymentOption {
	public String title;
	public String type;
	public String iconName;
}
