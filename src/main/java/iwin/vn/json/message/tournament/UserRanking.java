/*
 * One ranking row: username, won, draw and lose counts, point total and index.
 */
package iwin.vn.json.message.tournament;

public class UserRanking {
	public String username;
	public Integer won;
	public Integer draw;
	public Integer lose;	
	public Integer point;
	public Integer index;
}
