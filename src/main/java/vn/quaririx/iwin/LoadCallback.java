/*
 * Answers the loader's load request by asking the account manager to fetch, with a ResultListener
 * carrying the result back.
 */
package vn.quaririx.iwin;

import vn.quaririx.iwin.core.event.LoadListener;

class LoadCallback implements LoadListener {
	
	final MainActivity activity;
	
	LoadCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void load() {
        try {
        	activity.accountManager.fetch(new ResultListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFinished() {
	}
	
}
