/*
 * Holds a GUI link and its version string.
 */
package iwin.vn.json.message.smartphone;

public class GetGui {
	public String guiLink;
	public String guiVersion;
}
