package vn.me.a.screen;

public class ChatMessage {

    /**
     * fromID and toID stay -1 until they are assigned, and the string fields start empty rather
     * than null.
     */
    public int fromID = -1;
    public int fromAvatar;
    public String fromName = "";
    public String message = "";
    public boolean isRead;
    public boolean isReply;
    public long timestamp;
    public int typeN;
    public int toID = -1;
    public String toName = "";
    public int toAvatar;

    @Override
    public String toString() {
        return "fromID="+ fromID+" ,avatar="+fromAvatar+" ,fromName="+ fromName + " ,message="+ message +" ,isRead="+ isRead +" ,isReply="+isReply+" ,time="+ timestamp + " ,typeN="+typeN +" ,toID="+ toID+" ,toavatar="+toAvatar+" ,toName="+ toName;
    }
}
