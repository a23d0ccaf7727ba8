/*
 * Names connection kinds: Wi-Fi, several cellular data standards, unknown and none.
 */
package vn.me.util;

public enum NetworkType {
	wifi,
	gprs,
	edge,
	umts,
	hsdpa,
	hsupa,
	hspa,
	unknown,
	none
}
