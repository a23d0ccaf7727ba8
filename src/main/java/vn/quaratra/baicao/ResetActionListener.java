package vn.quaratra.baicao;

import vn.me.a.screen.ActionCallback;

class ResetActionListener implements ActionCallback {

    final BaiCaoScreen screen;

    ResetActionListener(BaiCaoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object src) {
        // Card values are set to -1, which marks a slot as empty.
        this.screen.readyButton.clearActions();
        this.screen.sendCancelReady();

        // Cards and extra actors are reset only when cardValues exists. The result banner is
        // removed either way.
        if (this.screen.cardValues != null) {
            for (int i = 0; i < this.screen.cardValues.length; i++)
                this.screen.cardValues[i] = -1;

            for (int i = 0; i < this.screen.cards.length; i++) {
                this.screen.cards[i].clearActions();
                this.screen.cards[i].remove();
            }

            for (int i = 0; i < this.screen.extraActors.length; i++) {
                if (this.screen.extraActors[i] != null)
                    this.screen.extraActors[i].remove();
            }
        }

        if (this.screen.resultBanner != null)
            this.screen.resultBanner.remove();
    }
}
