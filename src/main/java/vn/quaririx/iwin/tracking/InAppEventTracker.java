/*
 * Implements the InAppEventListener hooks by sending a fixed event name with an empty value
 * through the Tracking singleton. Each method sends exactly one event string on every call,
 * keeping no state and making no checks.
 */
package vn.quaririx.iwin.tracking;

import lib.sdk.tk.Tracking;

import vn.quaratra.tracking.InAppEventListener;

public class InAppEventTracker implements InAppEventListener{

	@Override
	public void resetTracker() {
		Tracking.instance().trackingInAppEvent("iwin.appevent.purchasecancel", "");
	}

	@Override
	public void initTracker() {
		Tracking.instance().trackingInAppEvent("iwin.appevent.purchasecancel1", "");
	}

	@Override
	public void trackTopUpClick() {
		Tracking.instance().trackingInAppEvent("iwin.inappevent.initiatedcheckout", "");
	}

	@Override
	public void trackRegistration() {
		Tracking.instance().trackingInAppEvent("iwin.inappevent.signup", "");
	}

	@Override
	public void trackShopClick() {
		Tracking.instance().trackingInAppEvent("iwin.inappevent.clickevent", "");
	}

	@Override
	public void trackLogin() {
		Tracking.instance().trackingInAppEvent("iwin.inappevent.openpushnotification", "");
	}

	@Override
	public void trackAddFriend() {
		Tracking.instance().trackingInAppEvent("iwin.inappevent.invite", "");
	}
}
