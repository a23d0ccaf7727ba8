/*
 * Declares nothing of its own, so it behaves exactly like ChatMessage.
 */
package vn.quaratra.models;

import vn.me.a.screen.ChatMessage;

public class SimpleCallback extends ChatMessage {
}
