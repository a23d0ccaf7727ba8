/*
 * Static factories for Toast2 messages. Each logs the request and returns null when Utils.isEmpty
 * reports the message empty. Otherwise it returns a new toast holding the text and a display
 * duration, and showing it is left to the caller.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import vn.me.util.Utils;

public class ToastUtil extends Table {
    private static String logTag = "ToastUtil";


    /**
     * Durations given to the short and long toasts, 2 and 4.
     */
    private static float shortDuration = 2f;
    private static float longDuration = 4f;


    public static Toast2 createShortToast(String message) {
        Gdx.app.log(logTag, "showShortToast message = " + message);
        if (Utils.isEmpty(message))
            return null;
        Toast2 toast = new Toast2();
        toast.setMessage(message);
        toast.setDuration(shortDuration);
        return toast;
    }

    public static Toast2 createLongToast(String message) {
        Gdx.app.log(logTag, "showLongToast message = " + message);
        if (Utils.isEmpty(message))
            return null;
        Toast2 toast = new Toast2();
        toast.setMessage(message);
        toast.setDuration(longDuration);
        return toast;
    }

    /**
     * The second count becomes the toast duration as given, with -1 passed on as -1f.
     */
    public static Toast2 createToast(String message, int second) {
        Gdx.app.log(logTag, "showToast message = " + message + " , second = " + second);
        if (Utils.isEmpty(message))
            return null;
        Toast2 toast = new Toast2();
        toast.setMessage(message);
        if (second == -1) {
            toast.setDuration(-1f);
        } else {
            toast.setDuration(second);
        }
        return toast;
    }
}
