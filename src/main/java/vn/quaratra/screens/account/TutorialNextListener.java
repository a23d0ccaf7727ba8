/*
 * Advances the tutorial one step per click. After step 5, the next click reaches step 6, which
 * showStep treats as the end, so it removes the layer.
 */
package vn.quaratra.screens.account;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TutorialNextListener implements ActionCallback {
    final TutorialLayer layer;

    TutorialNextListener(TutorialLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object object) {
        layer.step++;
        layer.showStep(layer.step);
        if (layer.step == 5)
            layer.nextButton.setText(MessageText.getText(1294));
    }
}
