/*
 * Describes one board as shown in a list: ids, money, owner stats, player counts, flags and
 * platform.
 */
package iwin.vn.json.message.game;

public class BoardOwner {
	/**
	 * Known platform names as strings; the Windows Phone value is mixed case, unlike the others.
	 */
	public static final String UNKNOW_NAME = "unknow";// ko rõ thiết bị
	public static final String ANDROID_NAME = "android";
	public static final String IOS_NAME = "ios";
	public static final String DESKTOP_NAME = "desktop";
	public static final String WEB_APP_NAME = "web";
	public static final String J2ME_NAME = "j2me";
	public static final String WINDOWS_PHONE_NAME = "WindowsPhone8";
	
	/**
	 * Boxed fields may be null; ids and counts are bytes, so each ranges from -128 to 127.
	 */
	public Byte boardId;
	public Byte roomId;
	public Long money;
    public Integer boardMoney;
	public Integer avatar;
	public String username;
	public String formatedUsername;
	public String formatedMoney;
	public String formatedBetMoney;
	public String formatedWin;
	public Integer win;
	public Integer lose;
	public Integer draw;
	public Integer leave;
	public Integer exp;
	public Byte boardLevel;
	public Byte countPlayer;
	public Byte countMaxPlayer;
	public Boolean playing;
	public Boolean password;
	public Integer maxBet;
	public String platform;
}
