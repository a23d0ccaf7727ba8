/*
 * Holds a server ip, boxed port and token string.
 */
package iwin.vn.json.message.tournament;

public class ChangeServer {
	public String ip;
	public Integer port;
	public String token;
}
