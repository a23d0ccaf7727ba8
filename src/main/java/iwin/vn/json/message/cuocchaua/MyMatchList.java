/*
 * Holds indexPage and totalPages, both nullable, with a list of MyMatch entries.
 */
package iwin.vn.json.message.cuocchaua;

import java.util.ArrayList;

public class MyMatchList {
    public Integer indexPage;
    public Integer totalPages;
    public ArrayList<MyMatch> matchList;
}
