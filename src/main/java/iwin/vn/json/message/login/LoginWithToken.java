/*
 * Token login request that carries a token, its type and a version string.
 */
package iwin.vn.json.message.login;

public class LoginWithToken {
  /**
   * Values intended for type. Neither constructor checks them, so any string is accepted.
   */
  public static final String TYPE_FACEBOOK = "facebook";
  public static final String TYPE_GOOGLE = "google";
  public static final String TYPE_CHANGE_SERVER = "change_server";
  public static final String TYPE_SDKLIB = "sdklib";
  public static final String TYPE_APPLEID = "appleId";
  
  /**
   * Leaves type, token and version null until they are set.
   */
  public LoginWithToken(){
    
  }
  
  public LoginWithToken(String type,String token,String version){
    this.type = type;
    this.token = token;
    this.version = version;
  }
  
  public String type;
  public String token;
  public String version;  
}
