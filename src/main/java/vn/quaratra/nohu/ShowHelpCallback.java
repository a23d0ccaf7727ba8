/*
 * Shows the nohu help guide through GuideService; if getGuides returns null, nothing is shown.
 */
package vn.quaratra.nohu;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class ShowHelpCallback implements ActionCallback {
	final NohuLayer2 layer;

	ShowHelpCallback(NohuLayer2 layer) {
		this.layer= layer;
	}
	
	@Override
	public void actionPerformed(Object value) {
		if(GuideService.getInstance().getGuides() != null)
		{
			GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().nohuHelp);
		}
	}
}
