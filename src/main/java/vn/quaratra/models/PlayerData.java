/*
 * Mutable record of player data held in public fields: general-purpose fields first, then the
 * profile as the server sends it, then the profile as the player edits it. Strings start as empty
 * text except description, title and avatarUrl, which start null.
 */
package vn.quaratra.models;

public class PlayerData {

    /**
     * Starts at -1, as does userId below, rather than at the zero default.
     */
    public int id = -1;

    public String name = "";

    public String code = "";

    public long createdTime;

    public long updatedTime;

    public boolean enabled = true;

    public String tag = "";

    public boolean active = true;

    public String note = "";


    /**
     * PlayerModel.getDetail shows this field when the object serves as a player's guild.
     */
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

    // The profile the server sends (command 1005), in the order it is read.
    public int userId = -1;
    public String username = "";
    public long money;
    public String fullName = "";
    public byte gender;
    public boolean verified;
    public int level;
    public String email = "";
    public String phone = "";
    public boolean phoneVerified;
    public String statusText = "";
    public String birthday = "";
    public byte provinceId = -1;
    public byte avatarType;
    public boolean online;
    public int experience;
    public boolean emailVerified;
    public String address = "";
    public int avatarId;
    public String identityCard = "";
    public String facebookId = "";
    public int winCount;
    public String nickname = "";
    public boolean canChangeName;
    public boolean canChangePassword;
    public long ruby;

    // The profile as the player edits it (ProfileScreen) and the main screen shows it.
    public String displayName = "";
    public String idNumber = "";
    public byte city;
    public byte birthDay;
    public byte birthMonth;
    public short birthYear;
    public String status = "";
    public String levelName = "";
    public long bankMoney;
}
