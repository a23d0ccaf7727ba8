package vn.quaratra.models;

/**
 * One way of confirming a login (OTP) as the server lists them (command 1017): its type (1, 2 or 3;
 * the profile's security boxes map 2, 3, 1), its status (STATUS_ACTIVE when set up) and whether it
 * is the chosen default.
 */
public class SecurityMethod {
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_INACTIVE = 0;

    private int type;
    private int status;
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
