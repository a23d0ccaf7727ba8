/*
 * Holds a friend's username, Facebook id and name, money, avatar, location and user id, all read
 * through getters.
 */
package iwin.vn.json.message.friend;

public class Friend {
    public String username;
    public String facebookId;
    /**
     * This is a boxed Long, so money is null when it has not been set.
     */
    public Long money;
    public Integer avatarId;
    public Location location;
    public String facebookName;
    public Integer userId;

    public String getUsername() {
        return username;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public Long getMoney() {
        return money;
    }

    public Integer getAvatarId() {
        return avatarId;
    }

    /**
     * This is the only setter; every field is also public and can be written directly.
     */
    public void setAvatarId(Integer avatarId) {
        this.avatarId = avatarId;
    }

    public Location getLocation() {
        return location;
    }

    public String getFacebookName() {
        return facebookName;
    }
    
    public Integer getUserId(){
    	return this.userId;
    }
}
