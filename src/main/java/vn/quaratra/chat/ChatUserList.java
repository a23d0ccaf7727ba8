/*
 * Holds a libGDX Array of ChatUser entries; the field is null until assigned.
 */
package vn.quaratra.chat;

import com.badlogic.gdx.utils.Array;

public class ChatUserList {
    public Array<ChatUser> users;
}
