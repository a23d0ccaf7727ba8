/*
 * Previous arrow: adding 2 modulo 3 steps back one page without going negative, so page 0 wraps to
 * page 2.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class PrevPageListener implements ActionCallback {

	final HistoryPanel owner;

	PrevPageListener(HistoryPanel panel) {
		owner = panel;
	}

    @Override
    public void actionPerformed(Object arg0) {
        owner.pageIndex = (owner.pageIndex + 2) % 3;
        owner.showPage(owner.pageIndex);
    }
}
