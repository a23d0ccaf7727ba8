/*
 * Holds bgName, imgDes and ti strings plus ctls, a list of ServerControlButtonObject entries.
 */
package iwin.vn.json.message.client.ui;

import java.util.ArrayList;

public class ServerControlDialogObject {
    public String bgName;
    public String imgDes;
    public ArrayList<ServerControlButtonObject> ctls;
    public String ti;
}
