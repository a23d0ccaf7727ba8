/*
 * Summary of one conversation: peer id (-1 until set), name, avatar, time and last message,
 * printable for logging.
 */
package vn.me.a.screen;

public class ChatRecord {

    public int id = -1;
    public String name = "";
    public int avatar;
    public long time;
    public String lastMessage = "";

    @Override
    public String toString() { 
        return "IDDB="+id+" ,name="+name+" ,avatar="+avatar+" ,time="+time+" ,lastMEssage="+lastMessage;
    }
}
