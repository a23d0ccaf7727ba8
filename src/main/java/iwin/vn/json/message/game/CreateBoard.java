/*
 * Holds money, maxPlayer and password for a new board; the fields are package-private and have no
 * accessors.
 */
package iwin.vn.json.message.game;

public class CreateBoard {
	Integer money;
	Integer maxPlayer;
	String password;
}
