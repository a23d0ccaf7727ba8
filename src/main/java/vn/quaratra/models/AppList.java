package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

/**
 * One category of the "more apps" list: its title and its entries.
 */
public class AppList {
    public String title;
    public Array<AppOrCategory> list;
}
