/*
 * Pairs a user id with the nickname shown for that user.
 */
package vn.quaratra.chat;

public class ChatUser {
    public int userId;
    public String nickname;
}
