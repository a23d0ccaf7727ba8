/*
 * Holds the profile fields of a Google account. toString passes the field names and then the
 * values in the same order, so both lists must change together.
 */
package vn.quaratra.social.google;

import vn.quaratra.screens.TextUtils2;

public class GoogleAccount {
	public String id;
	public String name;
	public String given_name;
	public String link;
	public String picture;
	public String gender;
	public String locale;
	public String email;

	@Override
	public String toString() {
		return TextUtils2.describeFields("GoogleAccount", "id", "name","given_name","link", "picture", "gender", "locale", "email", id, name, given_name, link, picture, gender, locale, email);
	}
}
