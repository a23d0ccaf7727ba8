/*
 * Asks for circle info by circle id and screen type.
 */
package iwin.vn.json.message.luckycircle;

public class NewCircleInfoRequest {
	public Integer circleId;
	public Integer screenType;
}
