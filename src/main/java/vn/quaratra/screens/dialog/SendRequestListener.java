package vn.quaratra.screens.dialog;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ui.ToastUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SendRequestListener implements ActionCallback {
    final OtpDialog owner;

    SendRequestListener(final OtpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final Object obj) {
        // An empty code only shows a toast. Otherwise it is sent with the OTP's type and purpose
        // (as LoginOtpScreen's SubmitOtpAction sends it).
        if (!Utils.isEmpty(this.owner.pasteField.getText())) {
            NetworkService.sendAuthorizeOtp(this.owner.pasteField.getText(), this.owner.otp.getTypeOTP(), this.owner.otp.getPurpose());
        }
        else {
            ToastUtil.createLongToast(MessageText.getText(1343));
        }
    }
}
