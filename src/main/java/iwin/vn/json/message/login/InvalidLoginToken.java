package iwin.vn.json.message.login;

/**
 * Server reply to a token login whose token was refused; message says why.
 */
public class InvalidLoginToken {
  public String type;
  public String message;
}
