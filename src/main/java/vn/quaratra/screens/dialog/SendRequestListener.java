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
        // An empty code only shows a toast. Otherwise it is sent with the OTP's request id and
        // type.
        if (!Utils.isEmpty(this.owner.pasteField.getText())) {
            NetworkService.sendOtpCode(this.owner.pasteField.getText(), this.owner.otp.getRequestId(), this.owner.otp.getRequestType());
        }
        else {
            ToastUtil.createLongToast(MessageText.getText(1343));
        }
    }
}
