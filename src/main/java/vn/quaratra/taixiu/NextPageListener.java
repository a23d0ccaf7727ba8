/*
 * Next arrow: moves to the next history page in a cycle, so page 2 wraps to page 0 before showPage
 * displays it.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class NextPageListener implements ActionCallback {

	final HistoryPanel owner;

	NextPageListener(HistoryPanel panel) {
		owner = panel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        owner.pageIndex = ++owner.pageIndex % 3;
        owner.showPage(owner.pageIndex);
    }
}
