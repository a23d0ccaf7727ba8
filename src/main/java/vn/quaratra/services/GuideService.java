/*
 * Singleton that keeps the help link list (Guides) and opens help pages in the web viewer.
 * requestAllHelp fetches the list as JSON. A 200 response with a body sets loaded and goes to
 * setGuides, which parses it and caches the raw text through FileImageCache. loadLocalData
 * restores the list from that cache. The show methods choose a URL from the guides or a fixed
 * fallback and pass it to GameController.showWebViewer.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import iwin.vn.json.message.Guides;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.HttpRequestManager;
import vn.quaratra.screens.TextUtils2;
import vn.me.util.Utils;

public class GuideService implements Net.HttpResponseListener {
    
    private static GuideService instance = null;
    /**
     * Becomes true only after a network response is applied; restoring from the local cache does
     * not set it.
     */
    public boolean loaded = false;
    
    private Guides guides;
    
    /** Where the help list is read; IWinGame points it at the server named by its setting. */
    public static String helpUrl = "http://assets.example/wf/help/help_link";
    

    private GuideService () {
        Gdx.app.log("GuideService", "init GuideService");
    }
    
    public static GuideService getInstance () {
        Gdx.app.log("GuideService", "getInstance");
        if (instance == null) {
            instance = new GuideService();
        }
        
        return instance;
    }
    
    public void loadLocalData () {
        Gdx.app.log("GuideService", "loadLocaldata");
        // read locally stored data
        String data = FileImageCache.getInstance().read();
        
        // An empty cache leaves guides null, so the show methods fall back to their default pages.
        if (!Utils.isEmpty(data)) {
            // store data into class
            setGuides(data);
        }
    }
    
    public void setGuides (String data) {
        Gdx.app.log("GuideService", "setGuides: " + data);
        // Parsing runs before the file write, so text that fromJson rejects throws before it
        // reaches the cache.
        this.guides = GameController.game.json.fromJson(Guides.class, data);
        
        // store data into file
        FileImageCache.getInstance().write(data);
    }
    
    
    public void showGuideWithGameType () {
        String url = "http://portal.example/news/huong-dan";
        
        Gdx.app.log("GuideService", "showGuideWithGameType: " + url);
        if (guides != null) {
            // guides.game is a base address that gets the current game type id plus ".html"; a
            // base ending in a slash and type id 5 yields that base followed by 5.html.
            url = guides.game;
        }
        
        // If guides are loaded but have no game entry, the default page opens without any
        // game-type suffix.
        if (Utils.isEmpty(url)) {
            url = "http://portal.example/news/huong-dan";
        } else {
            Gdx.app.log("GuideService", "GameController.getCurrentGameType: " + GameController.getCurrentGameType());
            url += GameController.getCurrentGameType().getId()+ ".html";
        }
        
        Gdx.app.log("GuideService", "showGuideWithGameType: " + url);
        showGuide(url);
    }
    public void showTermsOfUse(){
        showGuide("https://portal.example/tin-tuc-mobile/2-dieu-khoan-su-dung");
    }

    public void showLoginHelp(){
        showGuide("http://support.example/login?type=2");
    }
    
    public void showGuide (String url) {
        String defaultUrl = "http://portal.example/news/huong-dan";
        
        Gdx.app.log("GuideService", "showGuide: " + url);
        if (Utils.isEmpty(url)) {
            url = defaultUrl;
        }
        // When gifts are enabled, every address except the login help one is swapped for the
        // policy page.
        if(!GameController.isGiftEnabled || url == "http://support.example/login?type=2"){
            GameController.showWebViewer(url);
        } else {
            url = "http://assets.example/wf/help/policy.htm";
            GameController.showWebViewer(url);
        }
    }
    
    
    public void showPaymentGuide (String url) {
        String defaultUrl = "http://portal.example/news/huong-dan";
        
        Gdx.app.log("GuideService", "showPaymentGuide: " + url);
        if (Utils.isEmpty(url)) {
            url = defaultUrl;
        }
        GameController.showWebViewer(url);
    }
    
    public void requestAllHelp () {
        Gdx.app.log("GuideService", "requestAllHelp");
        Net.HttpRequest helpRequest = TextUtils2.createHttpRequest("GET");
        // On iOS a fixed iOS list address is used and helpUrl is ignored.
        if(Gdx.app.getType() == Application.ApplicationType.iOS){
            helpRequest.setUrl("http://assets.example/wf/help/help_link_ios");
            HttpRequestManager.getInstance().request("http://assets.example/wf/help/help_link_ios", helpRequest, false, this);
        } else {
            helpRequest.setUrl(helpUrl);
            HttpRequestManager.getInstance().request(helpUrl, helpRequest, false, this);
        }
    }
    
    
    public Guides getGuides () {
        return guides;
    }
    
    //====================== HTTP REQUEST RESPONSE ================================
    @Override
    public void handleHttpResponse (Net.HttpResponse httpResponse) {
        
        // if status doesn't succeed, then ignore
        if (httpResponse.getStatus().getStatusCode() == 200) {
            // get result as string
            String data = httpResponse.getResultAsString();
            
            Gdx.app.log("GuideService", "requestAllHelp - handleHttpResponse: " + data);
            // Only a 200 response reaches here, and an empty body is skipped, leaving both guides
            // and loaded unchanged.
            if (! Utils.isEmpty(data)) {
                loaded = true;
                setGuides(data);
            }
        }
    }
    
    
    /**
     * Failures and cancellations are ignored, so loaded stays as it was and any cached guides stay
     * in use.
     */
    @Override
    public void failed (Throwable t) {
    }
    
    
    @Override
    public void cancelled () {
    }

}
