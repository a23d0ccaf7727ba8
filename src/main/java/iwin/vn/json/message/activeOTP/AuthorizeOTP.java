/*
 * Collects an OTP code with its type, purpose and trust-device flag. Each field is set through its
 * own setter and has no public getter, so toString is the only public way to read the values back.
 */
package iwin.vn.json.message.activeOTP;

public class AuthorizeOTP {
    private String code;
    private int type;
    private int purpose;
    private int trustDevice;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setTrustDevice(int trustDevice) {
        this.trustDevice = trustDevice;
    }

    @Override
    public String toString() {
        return "AuthorizeOTP{" +
                "code=" + code +
                ", type=" + type +
                ", purpose=" + purpose +
                ", trustDevice=" + trustDevice +
                '}';
    }
}
