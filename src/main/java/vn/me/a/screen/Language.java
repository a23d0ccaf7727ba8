/*
 * Supported languages, each carrying its two-letter code string.
 */
package vn.me.a.screen;

public enum Language {
	vi("vi"), en("en");

	private final String code;

	Language(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
