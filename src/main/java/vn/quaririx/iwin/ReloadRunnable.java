/*
 * Asks the activity's account manager to reload each time this runnable is run.
 */
package vn.quaririx.iwin;

class ReloadRunnable implements Runnable {
	
	final MainActivity activity;
	
	ReloadRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
    	activity.accountManager.reload();
    }
	
}
