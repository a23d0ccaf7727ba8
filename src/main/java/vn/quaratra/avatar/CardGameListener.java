/*
 * Holds a byte array with a separate length count; no behaviour.
 */
package vn.quaratra.avatar;

public class CardGameListener {
	public byte[] data;
	public int length;
}
