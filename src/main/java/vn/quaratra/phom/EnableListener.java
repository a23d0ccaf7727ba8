/*
 * Callback that shows the Phom screen's tip panel, passing true to its show method.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class EnableListener implements ActionCallback {

    final PhomSoLoScreen screen;

    EnableListener(PhomSoLoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object param) {
        screen.tipPanel.show(true);
    }
}
