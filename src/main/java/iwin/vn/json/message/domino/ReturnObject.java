/*
 * Extends ViewObject, adding a canFireIds list and a myCards list to the inherited fields.
 */
package iwin.vn.json.message.domino;

import java.util.ArrayList;
import java.util.List;

public class ReturnObject extends ViewObject {
    public List<Integer> canFireIds;

    public ArrayList<Integer> myCards;
}
