/*
 * Read-only view of an OTP requirement. With no setters and no constructor that takes values,
 * every field stays 0 or null unless something sets it through reflection, as a JSON reader does.
 */
package iwin.vn.json.message.activeOTP;

public class RequireAuthenOTP {

    private int typeOTP;
    private String data;
    private String desc;
    private String secretKey;
    private int purpose;
    private long expireTime;

    public int getTypeOTP(){
        return typeOTP;
    }

    public String getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public int getPurpose() {
        return purpose;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
