/*
 * Implements ISdklibManager for Android with every operation left empty, so login, logout, payment
 * and profile calls do nothing and no callback or listener passed in is ever invoked.
 */
package vn.me.sdklib.android;

import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.ISdklibCallback;
import vn.me.sdklib.ISdklibManager;

public class AndroidSdklibManager implements ISdklibManager {



    @Override
    public void openLoginDialog(final ISdklibCallback callback) {
    }

    @Override
    public void reLogin() {
    }

    @Override
    public void logout() {
    }

    @Override
    public String getAccessToken() {
        // Callers always get null rather than a token, so any code reading the access token must
        // handle a missing value.
        return null;
    }

    @Override
    public void invalidToken(final ISdklibCallback callback) {
    }

    @Override
    public void setGameInfo(final String tableCenter) {
    }

    @Override
    public void getAvatarURL(final VisibilityListener visibilityListener) {
    }

    @Override
    public void setMeButtonHidden(final boolean hidden) {
    }

    @Override
    public void callPayment() {
    }

    @Override
    public void getFullName(VisibilityListener visibilityListener) {

    }


}
