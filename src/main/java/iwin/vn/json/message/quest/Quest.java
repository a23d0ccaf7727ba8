package iwin.vn.json.message.quest;

import iwin.vn.json.message.payment.ChargeType;

import java.util.ArrayList;

/**
 * actionType takes one of these TYPE_ values; 0 through 23 are all used once, so a new type takes
 * 24.
 */
public class Quest {
    public static final int TYPE_ACCEPT_QUEST = 0;      //nhan;
    public static final int TYPE_OPEN_URL = 1;          //mo url
    public static final int TYPE_INSTALL_APP = 2;      // cai appAndroid
    public static final int TYPE_SUBMIT_QUEST = 3;      //nop the
    public static final int TYPE_OPEN_SCREEN = 4;       //mo 1 screen trong app
    public static final int TYPE_RATE_APP = 5;          //rate app
    public static final int TYPE_LIKE_FAN_PAGE = 6;     //like fanpage win
    public static final int TYPE_POST_WALL = 7;         //share post app
    public static final int TYPE_WIN_FREE = 8;          //moi ban choi
    public static final int TYPE_ENABLE_CONTACT = 9;          //cho phep truy cap
    public static final int TYPE_ENABLE_NOTIFICATION = 10;          //cho phep truy cap
    public static final int TYPE_OPEN_FACEBOOK_REQUEST = 11;          //mo request tren facebook
    public static final int TYPE_SHARE_LINK_FACEBOOK = 12;          //share post link facebook
    public static final int TYPE_OPEN_ADMIN_ROLE = 13;          //ket qua voi  admin
    public static final int TYPE_DICE = 14;          //choi xuc sac ingame
    public static final int TYPE_LIKE_PAGE_GOOGLE = 15;
    public static final int TYPE_MOON_FESTIVAL = 16;
    public static final int TYPE_INDEPENDENCE = 17;
    public static final int TYPE_HALLOWEEN = 18;
    public static final int TYPE_SEND_USER_INFO = 19;
    public static final int TYPE_INVITE_FACEBOOK_FRIENDS = 20;
    public static final int TYPE_NEW_LUCKY_CIRCLE = 21;
    public static final int TYPE_OPEN_NATIVE_URL = 22;
    public static final int TYPE_SHARE_LINK_FACEBOOK_NEW = 23;

    public String id;
    public String title;
    public String description;
    public String token;
    public String urlImage;
    public String link;
    /**
     * Boxed, so null means unset; use equals or check for null before unboxing.
     */
    public Integer actionType;
    public Byte gameId;
    public Integer screenID;
    public String buttonTitle;      //title nut, open - truy cap - play - nhan
    /**
     * Primitive booleans default to false when the JSON omits them.
     */
    public boolean isDisableButton; //disable nut
    public Long money;            //money reward
    public Long ruby;             //ruby reward
    /**
     * Both times are in seconds; e.g. totalTime 3600 with remainTime 900 means three quarters has
     * passed.
     */
    public Long totalTime;        //total time (don vi second)
    public Long remainTime;       //remain time (don vi second)
    public ChargeType chargeType;
    public String bundleId;
    public boolean isCapchaRequire; //co ma xac nhan khong
    public String facebookAccessToken; //facebook access token 
    
    public String captchaLink;
    public String captchaChar;

    /**
     * These private fields have getters only (categoryId has none), so parsing fills them by
     * reflection.
     */
    private Integer maxProgressIndex;
    private ArrayList<String> textboxInfo;
    private OptionList optionList;
    private ConfirmBox confirmBox;
    private Integer categoryId;
    private Integer currentProgress;
    
    
    public String jsonData; 
    
    public String bonusEventId;
    
    public Integer getMaxProgressIndex() {
		return maxProgressIndex;
	}

	public ArrayList<String> getTextboxInfo() {
		return textboxInfo;
	}

	public OptionList getOptionList() {
		return optionList;
	}

	public Integer getCurrentProgress() {
		return currentProgress;
	}

	public ConfirmBox getConfirmBox() {
		return confirmBox;
	}

}
