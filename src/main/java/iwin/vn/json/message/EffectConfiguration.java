/*
 * Holds an effect id and two image names, image and imagePhomSolo; toString shows only the two
 * names.
 */
package iwin.vn.json.message;

public class EffectConfiguration {
	public String image;
	public String imagePhomSolo;
	public int effectId;

	@Override
	public String toString() {
		return "EffectConfiguration [image=" + image + "[imagePhomSolo="
				+ imagePhomSolo;
	}

}
