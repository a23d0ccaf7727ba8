/*
 * Carries a token registration request in public fields, set either one by one after the empty
 * constructor or all at once through the six-argument one.
 */
package iwin.vn.json.message.login;

/**
 * Registers a new account for a network token (sent after MustRegisterWithToken).
 */
public class RegisterWithToken {
  public RegisterWithToken(){
  }

  /**
   * Stores each argument as given, without checks.
   */
  public RegisterWithToken(String type, String token, String username, String email, String phone, String version){
    this.type = type;
    this.token = token;
    this.username = username;
    this.email = email;
    this.phone = phone;
    this.version = version;
  }

  public String type;
  public String token;
  public String username;
  public String email;
  public String phone;
  public String version;
}
