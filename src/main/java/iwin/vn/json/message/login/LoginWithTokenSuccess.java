package iwin.vn.json.message.login;

/**
 * Server reply to an accepted token login; type is the type of the LoginWithToken sent (for example
 * LoginWithToken.TYPE_CHANGE_SERVER).
 */
public class LoginWithTokenSuccess {
  public String type;
  public String token;
}
