/*
 * Reads the "referrer" extra from an incoming broadcast and URL-decodes it. It saves the result to
 * private preferences only when it contains "coname", then hands the original intent to AppsFlyer.
 */
package vn.quaririx.iwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GoogleCampaignReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {              
        String referrer = intent.getStringExtra("referrer");
        Log.d("GoogleCampaignReceiver", "onReceive{" + referrer + "}");
        // A missing extra becomes an empty string, so the decode and contains calls below get a
        // non-null value.
        if (referrer == null) {
            referrer = "";
        }
        try {
            // Turns percent-escapes back into characters, for example "a%3Db" becomes "a=b".
            referrer = URLDecoder.decode(referrer, "UTF-8");
            Log.d("GoogleCampaignReceiver", "after decode{" + referrer + "}");
        } catch (UnsupportedEncodingException e) {
        }
        if(referrer.contains("coname")){
            SharedPreferences preferences = context.getSharedPreferences("iwin_install_referrer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();         
            editor.putString("referrer", referrer);
            // commit writes synchronously, so the value is stored before onReceive returns.
            editor.commit();
        }
        
        // Receives the untouched intent, not the decoded string.
        AppsFlyerLib.getInstance().onReceive(context, intent);  
       
    }

}
