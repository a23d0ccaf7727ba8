/*
 * When given data, this callback casts it to FacebookMyInfo and reads its id, falling back to an
 * empty string. It then schedules a platform notification with the current user's name, the value
 * 2 and that id; null data does nothing.
 */
package vn.quaratra.screens.account;

import iwin.vn.json.message.facebook.FacebookMyInfo;

import vn.quaririx.iwin.GameController;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class FacebookInfoListener implements ActionCallback {

	final MainScreen screen;
	
	FacebookInfoListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
    public void actionPerformed(Object data) {
		if(data != null) {
	        // Data of any other type fails this cast with a ClassCastException.
	        FacebookMyInfo info = (FacebookMyInfo) data;
	    	String id = "";			    	
			if(!Utils.isEmpty(info.id)) {
				id = info.id;
			}
			
			String email = "";			    	
			if(!Utils.isEmpty(info.email)) {
				email = info.email;
			}
			
			Platform.instance.scheduleNotification(GameController.currentUser.name, 2, id);
		}
    }
}
