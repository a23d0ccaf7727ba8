/*
 * Button action that asks GuideService to show its winfree guide.
 */
package vn.quaratra.screens.quest;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class OpenWinFreeAction implements ActionCallback {

	final WinFreeScreen owner;

	OpenWinFreeAction(WinFreeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object ret) {
		GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().winfree);
	}

}
