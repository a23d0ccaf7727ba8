/*
 * Mutable record of one chat message between a sender and a recipient, with read and reply flags,
 * time and type. Ids default to -1 and strings to empty; toString prints every field for logging.
 */
package vn.me.a.screen;

public class ChatMessage {

    public int fromId = -1;
    public int fromAvatar;
    public String fromName = "";
    public String message = "";
    public boolean read;
    public boolean reply;
    public long time;
    public int type;
    public int toId = -1;
    public String toName = "";
    public int toAvatar;

    @Override
    public String toString() {
        return "fromID="+ fromId+" ,avatar="+fromAvatar+" ,fromName="+ fromName + " ,message="+ message +" ,isRead="+ read +" ,isReply="+reply+" ,time="+ time + " ,typeN="+type +" ,toID="+ toId+" ,toavatar="+toAvatar+" ,toName="+ toName;
    }
}
