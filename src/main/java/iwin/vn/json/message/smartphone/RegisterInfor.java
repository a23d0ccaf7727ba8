/*
 * Defines six int registration result codes and holds a status flag with its text.
 */
package iwin.vn.json.message.smartphone;

public class RegisterInfor {
	public static final int USER_REG_EXIST = 100502;
	public static final int USER_REG_SUCCESS = 100500;
	public static final int USER_REG_FAIL = 100501;
	public static final int USER_REG_SMS_SUCCESS = 100603;
	public static final int USER_REG_SMS_FAIL = 100604;
	public static final int USER_REG_SMS_EXIST = 100605;
	
	/**
	 * Boxed Boolean, so it can be null as well as true or false.
	 */
	Boolean registerStatus;
	String infor;
}
