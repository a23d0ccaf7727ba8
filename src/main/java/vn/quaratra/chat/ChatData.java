/*
 * Holds one chat line: the sender's user and avatar ids, display name, text, and whether a user or
 * the system produced it.
 */
package vn.quaratra.chat;

public class ChatData {
    public ChatType type;
    public int userId;
    public int avatarId;
    public String name;
    public String message;

    @Override
    public String toString() {
        // The type field is left out of this text.
        return "ChatData{" +
                "userID=" + userId +
                " ,avatarID=" + avatarId +
                " ,name=" + name +
                " ,message=" + message +
                '}';
    }

    public enum ChatType {
        System,
        User
    }
}
