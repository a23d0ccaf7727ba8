/*
 * Read-only reply to an OTP check, carrying a result flag, a description and an OTP type. Without
 * setters, the fields stay false, null or 0 unless reflection fills them.
 */
package iwin.vn.json.message.activeOTP;

public class ResponseAuthorizeOTP {
    private boolean result;
    private String desc;
    private int typeOTP;

    public boolean getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "ResponseAuthorizeOTP{" +
                "result=" + result +
                ", desc=" + desc +
                '}';
    }
}
