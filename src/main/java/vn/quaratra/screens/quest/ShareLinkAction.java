/*
 * Yes-action of the case 12 confirm dialog: it posts the quest link with
 * FacebookUtils.postToFriend and hands the result to ShareResultCallback.
 */
package vn.quaratra.screens.quest;

import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;

class ShareLinkAction implements ActionCallback {

	final QuestListItem owner;

	ShareLinkAction(QuestListItem owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object ret) {
		FacebookUtils.postToFriend(owner.quest.link, new ShareResultCallback(this));
	}

}
