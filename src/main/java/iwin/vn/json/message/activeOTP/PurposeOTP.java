/*
 * Integer codes for why an OTP is requested: login, activation or deactivation.
 */
package iwin.vn.json.message.activeOTP;

public class PurposeOTP {
    public static final int LOGIN = 1;
    public static final int ACTIVE = 2;
    public static final int DEACTIVE = 3;
}
