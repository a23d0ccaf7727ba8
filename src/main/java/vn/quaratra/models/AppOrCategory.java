package vn.quaratra.models;

/**
 * One entry of the "more apps" list. type "app" opens the app (linkApp is its package, linkWeb
 * where to get it); other types open linkWeb as a further category list.
 */
public class AppOrCategory {
    public String type;
    public String title;
    public String img;
    public String linkWeb;
    public String linkApp;
}
