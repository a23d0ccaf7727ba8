/*
 * Plain holder for the chosen server's and character's ids and names.
 */
package vn.me.sdklib;

public class SdklibGameInfo {

	public int server_id;
	public String server_name;
	public int character_id;
	public String character_name;

}
