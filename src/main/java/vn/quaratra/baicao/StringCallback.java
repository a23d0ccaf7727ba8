/*
 * Defers an onScores call, passing the stored index as the score argument and text as the name,
 * just as command 91 does directly.
 */
package vn.quaratra.baicao;

import vn.me.a.screen.ActionCallback;

class StringCallback implements ActionCallback {

    final BaiCaoScreen screen;
    final int index;
    final String text;

    StringCallback(BaiCaoScreen screen, int index, String text) {
        this.screen = screen;
        this.index = index;
        this.text = text;
    }

    @Override
    public void actionPerformed(Object arg) {
        this.screen.onScores(this.index, this.text);
    }
}
