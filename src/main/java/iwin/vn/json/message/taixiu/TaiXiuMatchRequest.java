/*
 * Carries a single int match id for a match request.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuMatchRequest {
	public int matchId;
}
