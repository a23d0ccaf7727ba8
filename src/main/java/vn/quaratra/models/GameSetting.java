package vn.quaratra.models;

/**
 * A setting the server sends per game (command 1017).
 */
public class GameSetting {
    private int id;
    private int value;
    private boolean enabled;

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
