/*
 * A plain holder for a room's name, enabled flag, count and start and end times, with public
 * fields and no behaviour.
 */
package vn.quaratra.nohu;

public class RoomInfo {
	public String name;
	public boolean enabled;
	public int count;
	public long startTime;
	public long endTime;
}
