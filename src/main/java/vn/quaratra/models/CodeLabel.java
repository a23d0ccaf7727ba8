/*
 * Static table mapping numeric codes to labels, filled by other code.
 */
package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.MessageText;

public class CodeLabel {

    public static Array<CodeLabel> entries = new Array<CodeLabel>();

    public static String[] names;

    public int code;
    public String label;

    public static String getLabelByCode(int code) {
        // Scanning from the end lets the entry added last win when codes repeat. When nothing
        // matches, message 217 is returned.
        for (int i = entries.size - 1; i >= 0; i--) {
            if (entries.get(i).code == code)
                return entries.get(i).label;
        }
        return MessageText.getText(217);
    }
}
