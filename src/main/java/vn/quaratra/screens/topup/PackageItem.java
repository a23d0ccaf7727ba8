/*
 * Plain holder for one top-up package's money amount, coins and code, read by PackageItemView.
 */
package vn.quaratra.screens.topup;

public class PackageItem {
	public int money;
	public float coins;
	public String code;
}
