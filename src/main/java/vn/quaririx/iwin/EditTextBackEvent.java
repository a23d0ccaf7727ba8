/*
 * An EditText that reports the Back key to a registered listener before the input method handles
 * it, passing along the field's current text.
 */
package vn.quaririx.iwin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextBackEvent extends EditText {

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public EditTextBackEvent(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the IME sees the key, so the Back press that would close the
        // keyboard is caught here. Only ACTION_UP notifies, so one press fires the listener once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (imeBackListener != null) {
                    imeBackListener.onImeBack(this, this.getText().toString());
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Stays null until set, and while it is null Back presses notify no one.
     */
    private ImeBackListener imeBackListener;

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
        imeBackListener = listener;
    }

    /**
     * Receives the view that saw the Back press and its text at that moment.
     */
    public interface ImeBackListener {
        public void onImeBack(EditTextBackEvent ctrl, String text);
    }
}
