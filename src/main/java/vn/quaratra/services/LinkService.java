package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.LinkItem;

/**
 * The web links the server sends after login (command 2703/2; title and url each), and opening
 * them. The first link is the game's help page.
 */
public class LinkService {
    /** The links a screen opens by purpose. */
    public static class Links {
        public String help;
    }

    private static LinkService instance;

    private Links links;
    private Array<LinkItem> items = new Array<LinkItem>();

    public static LinkService getInstance() {
        if (instance == null) {
            instance = new LinkService();
        }
        return instance;
    }

    public void setLinks(Array<LinkItem> received) {
        items = received;
        if (received == null || received.size == 0) {
            links = null;
            return;
        }
        links = new Links();
        links.help = received.first().url;
    }

    /** The links, or null before the server sent any. */
    public Links getLinks() {
        return links;
    }

    public void openUrl(String url) {
        Gdx.net.openURI(url);
    }
}
