package vn.quaratra.models;

/**
 * Strings default to empty and most flags to true, and id starts at -1. description, title and
 * avatarUrl start null.
 */
public class PlayerData {

    public int id = -1;

    public String name = "";

    public String code = "";

    public long createdTime;

    public long updatedTime;

    public boolean enabled = true;

    public String tag = "";

    public boolean active = true;

    public String note = "";


    public String path = "";

    public String key = "";

    public String value = "";

    public String label = "";

    public int count;

    public byte kind = 0;

    public boolean visible = true;

    public int unitId;

    public byte slot = 0;

    public byte state;
    public boolean isReady;
    public boolean isOnline;
    public short flags;
    public String suffix = "";
    public String prefix = "";
    public boolean locked = true;
    public byte mode;
    public String description;
    public String title;
    public String avatarUrl;

    public int vipLevel;
}
