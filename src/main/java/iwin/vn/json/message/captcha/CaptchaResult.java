/*
 * Holds an int code and a desc string, and four constants name the code values 0 to 3.
 */
package iwin.vn.json.message.captcha;

public class CaptchaResult {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int EXPIRED = 2;
    public static final int WRONG_ANSWER = 3;
    
    /**
     * This is a plain int, so nothing limits it to the constants, and an unset instance reads 0,
     * which equals SUCCESS.
     */
    public int code;
    
    public String desc;
}
