package vn.quaratra.models;

import com.badlogic.gdx.utils.Array;

/**
 * The "more apps" list read from the server's url: its categories, each a titled list of apps.
 */
public class CategoryList {
    public Array<AppList> cat;
}
