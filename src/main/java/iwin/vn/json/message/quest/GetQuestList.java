/*
 * Two status flags, package-private and without accessors.
 */
package iwin.vn.json.message.quest;

public class GetQuestList {
	Boolean contactStatus;
	Boolean notificationStatus;
}
