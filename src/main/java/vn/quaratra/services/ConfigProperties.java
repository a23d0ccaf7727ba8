/*
 * Splits an install referrer string into provider id, ref code, client id, sub id and channel
 * values. The referrer is lowercased, then each key is read with getParam inside its own try
 * block. A failure on one key is logged and leaves only that field null. The channel is also
 * copied into the static referrerChannel, so other code can read the value from the last
 * successful parse.
 */
package vn.quaratra.services;

import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

public class ConfigProperties {
    
    private static final String TAG = "ConfigProperties";
    
    private static final String KEY_PROVIDER = "providerid";
    private static final String KEY_REFCODE = "refcode";
    private static final String KEY_CLIENTID = "clientid";
    private static final String KEY_SUBID = "subid";
    private static final String KEY_CHANNEL = "channel";
    
    private String providerId;
    
    private String refCode;
    
    private String clientId;
    
    private String subId;
    
    private String channel;
    
    private String referrer;
    
    public static String referrerChannel;
    
    public ConfigProperties(String referrer) {
        AppLog.info(TAG, referrer);
        // Lowercasing means keys are matched without regard to case, and every stored value is
        // lowercase.
        this.referrer = referrer.toLowerCase();
        parseReferrer();
    }
    
    /**
     * Leaves every field null; the channel can then be set only through setChannel.
     */
    public ConfigProperties() {
    }
    
    private void parseReferrer() {
        try {
            providerId = getParam(KEY_PROVIDER);
        } catch (Exception e) {
            AppLog.error(TAG, "parse providerid: " + e.getMessage());
        }
        
        try {
            refCode = getParam(KEY_REFCODE);
        } catch (Exception e) {
            AppLog.error(TAG, "parse refcode: " + e.getMessage());
        }
        
        try {
            clientId = getParam(KEY_CLIENTID);
        } catch (Exception e) {
            AppLog.error(TAG, "parse clientid: " + e.getMessage());
        }
        
        try {
            subId = getParam(KEY_SUBID);
        } catch (Exception e) {
            AppLog.error(TAG, "parse subid: " + e.getMessage());
        }
        
        try {
            channel = getParam(KEY_CHANNEL);
            // referrerChannel is updated only when this parse succeeds, so a failing parse keeps
            // any earlier value.
            referrerChannel = channel;
        } catch (Exception e) {
            AppLog.error(TAG, "parse channel: " + e.getMessage());
        }
    }
    
    // Value runs from after "key=" up to the next '&' or the end of the referrer.
    private String getParam(String param) {
        // indexOf matches the first occurrence of the key text anywhere in the string. For
        // "providerid=12&channel=abc", channel is found at 14, no '&' follows, so nextPos becomes
        // 25 and the value is substring(22, 25), which is "abc".
        int pos = referrer.indexOf(param);
        if (pos > -1) {
            int nextPos = referrer.indexOf("&", pos);
            if (nextPos == -1) {
                nextPos = referrer.length();
            }
            // The +1 skips the '='. A referrer ending with the bare key makes the start index pass
            // the length, and the resulting exception is caught and logged by parseReferrer.
            return referrer.substring(pos + param.length() + 1, nextPos);
        }
        return null;
    }
    
    public String getChannel() {
        return channel;
    }
    
    public void setChannel(String channel) {
        this.channel = channel;
    }
    
    @Override
    public String toString() {
        return TextUtils2.describeFields("", "referrer", "providerId", "refCode",
                "clientId", "subId", "channel",
                referrer, providerId, refCode, clientId, subId, channel);
    }
}
