/*
 * TimerTask that re-enables the sort button; under a java.util.Timer it runs on that timer's
 * thread.
 */
package vn.quaratra.tienlen;

import java.util.TimerTask;

class EnableButtonTask extends TimerTask {
	final TienLenScreen screen;
	EnableButtonTask(TienLenScreen screen){
		this.screen = screen;
	}
	@Override
	public void run() {
		screen.sortButton.setDisabled(false);
	}

}
