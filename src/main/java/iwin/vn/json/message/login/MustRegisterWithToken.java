package iwin.vn.json.message.login;

/**
 * Server reply to a token login whose account does not exist yet: type names the token's network
 * ("google", "facebook", ...), token is the one sent, and the client goes on with registration.
 */
public class MustRegisterWithToken {
  public String type;
  public String token;
  public String message;
}
