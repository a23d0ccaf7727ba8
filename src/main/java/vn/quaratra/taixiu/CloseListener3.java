/*
 * Closes the history panel by detaching it from its parent; the shared instance stays for reuse.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class CloseListener3 implements ActionCallback {

	final HistoryPanel owner;

	CloseListener3(HistoryPanel panel) {
		owner = panel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        owner.remove();
    }
}
