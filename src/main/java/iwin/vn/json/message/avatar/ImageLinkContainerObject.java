/*
 * Holds four public strings: avatar and items values, each with a _new counterpart.
 */
package iwin.vn.json.message.avatar;

public class ImageLinkContainerObject {
    public String avatar;
    public String items;
    public String avatar_new;
    public String items_new;
}
