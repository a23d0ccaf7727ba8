/*
 * Carries only a user name for an info request.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuInfoRequest {
	public String userName;
}
