/*
 * Groups a username, access token and code with a nested SdklibMap.
 */
package iwin.vn.json.message.sdklib;

public class SdklibData {
	String usernameIwin;
	String accessToken;
	String code;
	SdklibMap sdklibMap;
}
